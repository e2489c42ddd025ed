/*
 * Builds the paths of the app's folders under a TextEffect root on external storage, and copies
 * streams into files or media store rows. The path helpers only compute names; only
 * createBitmapFile also creates its folder. copy is the shared loop behind copyToUri, and it
 * leaves closing the streams to its caller.
 */
package com.braterex.texteffect.fontUtil;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 应用在外部存储上的文件夹：TextEffect/data（特效数据）、img（特效图片）、font（字体）、save（保存的图片）
 */
public class FileUtil {

    private static File getRootDir() {
        return new File(Environment.getExternalStorageDirectory(), "TextEffect");
    }

    /**
     * 名为 name 的特效数据所在的文件夹，例如 .../TextEffect/data/wenli
     */
    public static String getDataDirByName(String name) {
        return getRootDir() + "/data/" + name;
    }

    /**
     * 特效数据里 img 字段所指图片所在的文件夹
     */
    public static String getImgDir() {
        return getRootDir() + "/img";
    }

    /**
     * 下载的字体所在的文件夹
     */
    public static File getFontDir() {
        return new File(getRootDir(), "font");
    }

    /**
     * 新的保存路径：.../TextEffect/save/IMG_时间.png（PNG）或 .jpg（其他格式），文件夹已创建
     */
    public static String createBitmapFile(Bitmap.CompressFormat format) {
        File dir = new File(getRootDir(), "save");
        dir.mkdirs();
        // Every format other than PNG, JPEG and WEBP alike, gets the .jpg extension.
        String ext = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
        String name = "IMG_" + System.currentTimeMillis();
        File file = new File(dir, name + ext);
        // Picks a free name: if IMG_<millis>.png exists, it tries IMG_<millis>_1.png, then _2, and
        // so on.
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, name + "_" + i + ext);
        }
        return file.getAbsolutePath();
    }

    /**
     * 把 path 处文件的内容写进媒体库 uri 那一行，图库从这一行打开的就是这张图片
     */
    public static void copyToUri(ContentResolver resolver, String path, Uri uri) {
        try (InputStream in = new FileInputStream(path); OutputStream out = resolver.openOutputStream(uri)) {
            copy(in, out);
        } catch (IOException e) {
            // The IOException is printed and not rethrown, so the method returns normally either
            // way.
            e.printStackTrace();
        }
    }

    /**
     * 把 in 的内容全部写进 out
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        // Reads up to 8192 bytes per pass until read returns -1 at the end of the stream; neither
        // stream is closed here.
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
