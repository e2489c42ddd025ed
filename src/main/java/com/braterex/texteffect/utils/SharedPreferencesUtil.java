/*
 * Wraps one private preferences file whose stored type follows the value passed in. Only Boolean
 * keeps its own type; any other value becomes a string. For example, put(key, 5) stores "5", which
 * must be read back with a String default.
 */
package com.braterex.texteffect.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 读写应用的偏好设置（一个文件），值的类型由传入的值决定
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "text_effect";
    private SharedPreferences sp;

    public SharedPreferencesUtil(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public boolean contain(String key) {
        return sp.contains(key);
    }

    /**
     * 按默认值的类型读取：String、Boolean；其他类型原样返回默认值
     */
    public Object getSharedPreference(String key, Object defaultObject) {
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        // Any other default type, Integer included, is returned without reading the file.
        return defaultObject;
    }

    /**
     * 按值的类型保存；其他类型存为 String.valueOf(object)
     */
    public void put(String key, Object object) {
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // A null value reaches putString as null, which the editor treats as removing the key.
            editor.putString(key, object == null ? null : String.valueOf(object));
        }
        editor.apply();
    }
}
