/*
 * Feeds a grid of plain color swatches, one per entry of colorsBG, 45 in all. Each cell is a bare
 * View 48dp tall, filled with the color resolved from that entry's resource id. getItem hands back
 * the resource id itself, which a caller must still resolve to a color.
 */
package com.braterex.texteffect.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.braterex.texteffect.R;
import com.braterex.texteffect.utils.DisplayUtil;

/**
 * 背景颜色网格（DialogPlus 的 GridHolder 用），每格一个色块；点击时由调用方按位置读取 colorsBG
 */
public class ColorGridAdapter extends BaseAdapter {

    /**
     * 颜色资源 id（不是颜色值）
     */
    public static int[] colorsBG = {R.color.white, R.color.black,
            R.color.color_1, R.color.color_2, R.color.color_3, R.color.color_4, R.color.color_5,
            R.color.color_6, R.color.color_7, R.color.color_8, R.color.color_9, R.color.color_10,
            R.color.color_11, R.color.color_12, R.color.color_13, R.color.color_14, R.color.color_15,
            R.color.color_16, R.color.color_17, R.color.color_18, R.color.color_19, R.color.color_20,
            R.color.color_21, R.color.color_22, R.color.color_23, R.color.color_24, R.color.color_25,
            R.color.color_26, R.color.color_27, R.color.color_28, R.color.color_29, R.color.color_30,
            R.color.color_31, R.color.color_32, R.color.color_33, R.color.color_34, R.color.color_35,
            R.color.color_36, R.color.color_37, R.color.color_38, R.color.color_39, R.color.color_40,
            R.color.color_41, R.color.color_42, R.color.color_43};

    private Context context;

    public ColorGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return colorsBG.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed resource id, not a color value; for example, position 0 gives
        // R.color.white.
        return colorsBG[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Only a newly made cell gets layout params; a recycled one already has them.
        if (view == null) {
            view = new View(context);
            view.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 48)));
        }
        // Set on every call, since a recycled cell still shows the color of its old position.
        view.setBackgroundColor(ContextCompat.getColor(context, colorsBG[position]));
        return view;
    }
}
