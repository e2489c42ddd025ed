/*
 * Static helpers that read the display size from a Context's resources, format a colour int as hex
 * text, and read an image file's size from its header without decoding its pixels.
 */
package com.braterex.texteffect.utils;

import android.content.Context;
import android.graphics.BitmapFactory;

/**
 * 屏幕尺寸、颜色字符串和图片尺寸工具
 */
public class Utils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 颜色转为 "#AARRGGBB"，例如 0xFFFF0000 得到 "#FFFF0000"
     */
    public static String colorToString(int color) {
        // %08X pads to eight uppercase hex digits and prints a negative int unsigned, so alpha is
        // kept: 0x0000FF00 gives "#0000FF00".
        return String.format("#%08X", color);
    }

    /**
     * 只读图片头得到宽高 {width, height}；读不出时为 {0, 0}
     */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // BitmapFactory sets the bounds to -1 when the file cannot be decoded; Math.max clamps
        // that to 0.
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }
}
