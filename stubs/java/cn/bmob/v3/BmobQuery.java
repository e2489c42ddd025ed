// Stand-in for the Bmob SDK's BmobQuery: answers from local JSON tables instead of the server.
package cn.bmob.v3;

import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * A table is a JSON array in <bmob.data>/<row class simple name>.json (system property
 * bmob.data, default stubs/bmob-data). Rows are ordered, then skip and limit are applied, as
 * the server does.
 */
public class BmobQuery<T> {
    private int limit;
    private int skip = 0;
    private String order; // a column name, "-" in front for descending; null keeps file order

    public BmobQuery<T> setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public BmobQuery<T> setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    public BmobQuery<T> order(String order) {
        this.order = order;
        return this;
    }

    /**
     * Like the server, answers later on the main thread: the rows, or null and an exception when
     * the table is missing or broken.
     */
    public void findObjects(final FindListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<T> rows;
                try {
                    rows = read(listener);
                } catch (Exception e) {
                    listener.done(null, new BmobException("数据读取失败：" + e));
                    return;
                }
                listener.done(rows, null);
            }
        });
    }

    private List<T> read(FindListener<T> listener) throws IOException {
        // The row type is the type argument of the listener's anonymous subclass.
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) ((ParameterizedType) listener.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        File folder = new File(System.getProperty("bmob.data", "stubs/bmob-data"));
        Gson gson = new Gson();
        JsonArray table;
        try (Reader in = new InputStreamReader(
                new FileInputStream(new File(folder, type.getSimpleName() + ".json")), "UTF-8")) {
            table = gson.fromJson(in, JsonArray.class);
        }
        if (table == null) {
            throw new IOException("empty table " + type.getSimpleName());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table) {
            rows.add(row.getAsJsonObject());
        }
        if (order != null && order.length() > 0) {
            final boolean descending = order.startsWith("-");
            final String column = descending ? order.substring(1) : order;
            Collections.sort(rows, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    int c = text(a.get(column)).compareTo(text(b.get(column)));
                    return descending ? -c : c;
                }
            });
        }
        List<T> page = new ArrayList<>();
        for (int i = Math.max(skip, 0); i < rows.size() && page.size() < limit; i++) {
            JsonObject row = rows.get(i);
            // A file column with a relative url points into the data folder: answer a file: URL.
            for (Map.Entry<String, JsonElement> column : row.entrySet()) {
                if (!column.getValue().isJsonObject()) continue;
                JsonObject file = column.getValue().getAsJsonObject();
                JsonElement url = file.get("url");
                if (url != null && url.isJsonPrimitive()
                        && !url.getAsString().matches("[a-zA-Z][a-zA-Z0-9+.-]*:.*")) {
                    file.addProperty("url", "file:" + new File(folder, url.getAsString()).getAbsolutePath());
                }
            }
            page.add(gson.fromJson(row, type));
        }
        return page;
    }

    /** A column's value as text for ordering ("yyyy-MM-dd HH:mm:ss" sorts as dates); missing is "". */
    private static String text(JsonElement value) {
        if (value == null || value.isJsonNull()) return "";
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
