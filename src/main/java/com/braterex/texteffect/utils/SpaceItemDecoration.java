/*
 * Insets every RecyclerView cell by the same pixel amount on all four sides, computed from one
 * fixed value.
 */
package com.braterex.texteffect.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项四周各留 space / 2，相邻两项之间共 space
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division: an odd space such as 5 gives 2 per side, so two neighbours end up 4
        // apart, not 5.
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
