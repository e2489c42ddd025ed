/*
 * Holds fixed color palettes and resource id lists. Each of the fifteen combinationColors arrays
 * holds five ARGB ints. circleDrawableColors and fontColors are parallel arrays of eight, so index
 * i of one pairs with index i of the other; for example, index 2 pairs circle_red with color_1.
 * jianBianDrawableArray pairs the same way with jianBianColorArray, eight entries each, and
 * textBgs lists six drawables. An entry added to only one array of a pair shifts the pairing.
 */
package com.braterex.texteffect.utils;

import com.braterex.texteffect.R;

/**
 * 颜色、背景等常量
 */
public class AppConstants {

    /**
     * 词云配色：每组 5 个颜色（ARGB），与 item_comb 的 5 格一一对应
     */
    public static final int[] combinationColorsOne = {0xFFE53935, 0xFFFB8C00, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA};
    /**
     * Like the first group, every following group has exactly five entries; a group of any other
     * size would no longer map one to one onto the five cells.
     */
    public static final int[] combinationColorsTwo = {0xFF26C6DA, 0xFF66BB6A, 0xFFFFA726, 0xFFEF5350, 0xFFAB47BC};
    public static final int[] combinationColorsThree = {0xFF0D47A1, 0xFF1976D2, 0xFF42A5F5, 0xFF90CAF9, 0xFFE3F2FD};
    public static final int[] combinationColorsFour = {0xFFB71C1C, 0xFFE57373, 0xFFFFCDD2, 0xFF880E4F, 0xFFF06292};
    public static final int[] combinationColorsFive = {0xFF1B5E20, 0xFF4CAF50, 0xFFA5D6A7, 0xFF827717, 0xFFCDDC39};
    public static final int[] combinationColorsSix = {0xFFFF6F00, 0xFFFFB300, 0xFFFFEE58, 0xFFBF360C, 0xFFFF8A65};
    public static final int[] combinationColorsSeven = {0xFF4A148C, 0xFF7E57C2, 0xFFB39DDB, 0xFF311B92, 0xFF9575CD};
    public static final int[] combinationColorsEight = {0xFF212121, 0xFF616161, 0xFF9E9E9E, 0xFFBDBDBD, 0xFF424242};
    public static final int[] combinationColorsNine = {0xFF006064, 0xFF00ACC1, 0xFF80DEEA, 0xFF004D40, 0xFF26A69A};
    public static final int[] combinationColorsTen = {0xFF3E2723, 0xFF795548, 0xFFBCAAA4, 0xFFD7CCC8, 0xFF5D4037};
    public static final int[] combinationColors11 = {0xFFFF4081, 0xFF536DFE, 0xFF69F0AE, 0xFFFFD740, 0xFFE040FB};
    public static final int[] combinationColors12 = {0xFF263238, 0xFF546E7A, 0xFF90A4AE, 0xFFFF5722, 0xFFFFC107};
    public static final int[] combinationColors13 = {0xFFF8BBD0, 0xFFE1BEE7, 0xFFBBDEFB, 0xFFC8E6C9, 0xFFFFF9C4};
    public static final int[] combinationColors14 = {0xFFD50000, 0xFFFFD600, 0xFF00C853, 0xFF2962FF, 0xFFAA00FF};
    public static final int[] combinationColors15 = {0xFF000000, 0xFFFFFFFF, 0xFFFF1744, 0xFF00E5FF, 0xFFFFEA00};

    /**
     * 圆形色块，与 fontColors 一一对应
     */
    public static final int[] circleDrawableColors = {
            R.drawable.circle_black, R.drawable.circle_white, R.drawable.circle_red, R.drawable.circle_orange,
            R.drawable.circle_yellow, R.drawable.circle_green, R.drawable.circle_blue, R.drawable.circle_purple};

    /**
     * 色块对应的颜色（R.color）
     */
    public static final int[] fontColors = {
            R.color.black, R.color.white, R.color.color_1, R.color.color_2,
            R.color.color_3, R.color.color_5, R.color.color_8, R.color.color_11};

    /**
     * 文字背景
     */
    public static final int[] textBgs = {
            R.drawable.text_bg_1, R.drawable.text_bg_2, R.drawable.text_bg_3,
            R.drawable.text_bg_4, R.drawable.text_bg_5, R.drawable.text_bg_6};

    /**
     * 渐变色块，与 jianBianColorArray 一一对应
     */
    public static final int[] jianBianDrawableArray = {
            R.drawable.jianbian_1, R.drawable.jianbian_2, R.drawable.jianbian_3, R.drawable.jianbian_4,
            R.drawable.jianbian_5, R.drawable.jianbian_6, R.drawable.jianbian_7, R.drawable.jianbian_8};

    /**
     * 渐变颜色（字符串数组，如 "#FFFF0000"），给线性渐变的 colors
     */
    public static final int[] jianBianColorArray = {
            R.array.jianbian_colors_1, R.array.jianbian_colors_2, R.array.jianbian_colors_3, R.array.jianbian_colors_4,
            R.array.jianbian_colors_5, R.array.jianbian_colors_6, R.array.jianbian_colors_7, R.array.jianbian_colors_8};
}
