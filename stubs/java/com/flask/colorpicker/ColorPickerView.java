// Stand-in for QuadFlask colorpicker's ColorPickerView: a ring of hue swatches around the chosen colour.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws density hues on a wheel and the selected colour in its centre; a tap on a swatch selects
 * it. The swatches are large and touch like petals (FLOWER).
 */
public class ColorPickerView extends View {
    /**
     * The library's enum also has CIRCLE; this stub offers only FLOWER, the one wheel it can draw.
     */
    public enum WHEEL_TYPE {
        FLOWER
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Integer[] colors = new Integer[0];
    private int selectedColor = Color.WHITE;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
        setDensity(10);
    }

    public void setInitialColor(int color) {
        selectedColor = color;
        invalidate();
    }

    /** Lays out density hues, evenly around the wheel. */
    public void setDensity(int density) {
        colors = new Integer[Math.max(1, density)];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.HSVToColor(new float[]{360f * i / colors.length, 1f, 1f});
        }
        invalidate();
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        // The library keeps a list and adds each listener to it; this stub holds one, so a second
        // call replaces the first listener.
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public Integer[] getAllColors() {
        return colors;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = resolveSize((int) (260 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        setMeasuredDimension(size, resolveSize(size, heightMeasureSpec));
    }

    private float wheelRadius() {
        return Math.min(getWidth(), getHeight()) * 0.35f;
    }

    private float swatchRadius() {
        float room = (float) (Math.PI * wheelRadius() / colors.length); // half the gap between centres
        return Math.min(room, wheelRadius() * 0.3f) * 0.95f;
    }

    private float swatchX(int i) {
        return getWidth() / 2f + wheelRadius() * (float) Math.cos(2 * Math.PI * i / colors.length);
    }

    private float swatchY(int i) {
        return getHeight() / 2f + wheelRadius() * (float) Math.sin(2 * Math.PI * i / colors.length);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = swatchRadius();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(selectedColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, wheelRadius() * 0.5f, paint);
        for (int i = 0; i < colors.length; i++) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colors[i]);
            canvas.drawCircle(swatchX(i), swatchY(i), r, paint);
            if (colors[i] == selectedColor) { // ring round the chosen swatch
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(r * 0.2f);
                paint.setColor(Color.DKGRAY);
                canvas.drawCircle(swatchX(i), swatchY(i), r * 1.1f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        float r = swatchRadius();
        for (int i = 0; i < colors.length; i++) {
            float dx = event.getX() - swatchX(i), dy = event.getY() - swatchY(i);
            if (dx * dx + dy * dy <= r * r) {
                selectedColor = colors[i];
                invalidate();
                if (listener != null) listener.onColorSelected(selectedColor);
                break;
            }
        }
        return true;
    }
}
