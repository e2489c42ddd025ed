/*
 * Stands a horizontal SeekBar upright by giving the parent swapped sizes and a rotated canvas, and
 * turns vertical touch positions into progress itself. Measuring, size changes and drawing all
 * swap or rotate in step, so the parent's horizontal track spans the view's height. Any progress
 * change also re-runs the size hook, so the thumb follows the new value.
 */
package com.braterex.texteffect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 竖直的 SeekBar：旋转 270° 绘制，底部为 0，顶部为 max，上下拖动改变进度
 */
public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 宽高互换，父类按横向布局轨道和滑块
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the two specs swapped, then swaps the result back, so the view is tall
        // while the parent has measured a wide bar.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        // After the -90° turn the content would lie above the view; shifting by the height brings
        // it back. Bar x = 0 then lands at the bottom and x = height at the top.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    /**
     * Passing the real width and height makes onSizeChanged swap them once more, so the parent
     * recomputes the thumb for its horizontal size.
     */
    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // 重新计算滑块位置
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar does not consume touches, so they go on to other views.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Top is max and bottom is 0: with max 100 and height 400, a touch at y = 100
                // gives 100 - 25 = 75. Touches outside the bar are clamped to 0..max by
                // SeekBar.setProgress.
                if (getHeight() > 0) {
                    // setProgress 会通知 OnSeekBarChangeListener
                    setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                }
                // During a drag, scrolling parents are kept from stealing the gesture; on UP they
                // may intercept again.
                getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
                break;
        }
        // Every event of an enabled bar is consumed, including ones the switch ignores, so the
        // rest of the gesture keeps arriving here.
        return true;
    }
}
