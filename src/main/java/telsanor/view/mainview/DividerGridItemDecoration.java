package telsanor.view.mainview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the cells of a grid evenly and draws a thin divider line in the middle of each gap. The
 * span count is read from the GridLayoutManager.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    /**
     * Gap between cells in px.
     */
    private int space;
    /**
     * Thickness of the divider line drawn in a gap, in px; never more than the gap.
     */
    private int dividerSize;
    /**
     * When true the outer edges of the grid get a gap too.
     */
    private boolean includeEdge;

    public DividerGridItemDecoration(Context context, int space, int dividerSize, boolean includeEdge) {
        // The theme's list divider, or a light grey line when the theme has none.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        if (divider == null) {
            divider = new ColorDrawable(0xFFDDDDDD);
        }
        this.space = space;
        this.dividerSize = Math.min(dividerSize, space);
        this.includeEdge = includeEdge;
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).getSpanCount();
        }
        return 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) return;
        int spanCount = getSpanCount(parent);
        int column = position % spanCount;
        // Each column gives up the same width, so all cells stay equally wide.
        if (includeEdge) {
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            if (position < spanCount) outRect.top = space;
            outRect.bottom = space;
        } else {
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            if (position >= spanCount) outRect.top = space;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (dividerSize <= 0) return;
        int spanCount = getSpanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            // A line under each cell, centred in the gap below it.
            int top = child.getBottom() + params.bottomMargin + (space - dividerSize) / 2;
            divider.setBounds(left, top, right, top + dividerSize);
            divider.draw(c);
            // A line right of each cell but the last of its row, centred in the gap.
            if (position % spanCount < spanCount - 1) {
                int x = child.getRight() + params.rightMargin + (space - dividerSize) / 2;
                divider.setBounds(x, child.getTop() - params.topMargin, x + dividerSize,
                        child.getBottom() + params.bottomMargin);
                divider.draw(c);
            }
        }
    }
}
