// Stand-in for the FreeFont core library (com.lltvcn.freefont.core).
package com.lltvcn.freefont.core.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.lltvcn.freefont.core.data.DrawData;
import com.lltvcn.freefont.core.data.LayerData;
import com.lltvcn.freefont.core.data.ShaderBitmapParam;
import com.lltvcn.freefont.core.data.ShaderLinearParam;
import com.lltvcn.freefont.core.data.ShaderParam;
import com.lltvcn.freefont.core.data.ShadowParam;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A TextView that draws its text once per layer of its DrawData, each pass with that layer's
 * colour, stroke, blur, shadow and shader. Sizes in the data are relative to the text size,
 * gradient points relative to the text's box (the view less the room around it). Without layers
 * it draws as a plain TextView.
 */
public class STextView extends TextView {
    public DrawData drawData;
    private boolean vertical;
    private String localSourcePath;
    // Decoded images named by bitmapParam.img, by path (null when unreadable).
    private final Map<String, Bitmap> images = new HashMap<>();

    public STextView(Context context) {
        super(context);
    }

    public STextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(DrawData drawData) {
        this.drawData = drawData;
        requestLayout();
        invalidate();
    }

    /**
     * The folder that bitmapParam.img names are read from.
     */
    public void setLocalSourcePath(String path) {
        localSourcePath = path;
        images.clear();
        invalidate();
    }

    /**
     * The stand-in's DrawData holds no animation, so there is none to start.
     */
    public Animator getTAnimation() {
        return null;
    }

    public boolean isVertical() {
        return vertical;
    }

    /**
     * Vertical text stacks the characters one per line, top to bottom.
     */
    public void setVertical(boolean vertical) {
        this.vertical = vertical;
        requestLayout();
        invalidate();
    }

    /**
     * What the view shows, background included.
     */
    public Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    // The text is measured and drawn inside these paddings, so the room is kept on every side.
    @Override
    public int getCompoundPaddingLeft() {
        return super.getCompoundPaddingLeft() + room();
    }

    @Override
    public int getCompoundPaddingRight() {
        return super.getCompoundPaddingRight() + room();
    }

    @Override
    public int getCompoundPaddingTop() {
        return super.getCompoundPaddingTop() + room();
    }

    @Override
    public int getCompoundPaddingBottom() {
        return super.getCompoundPaddingBottom() + room();
    }

    /**
     * Room in px around the text for the layers' strokes, blurs and shadows, so they are not cut at
     * the view's edge: the widest layer's stroke width, twice its blur and shadow radius (a blur
     * fades out within about that) and its shadow's offset.
     */
    private int room() {
        if (drawData == null || drawData.layers == null) return 0;
        float room = 0;
        for (LayerData layer : drawData.layers) {
            LayerData.PaintParam param = layer == null ? null : layer.paintParam;
            if (param == null) continue;
            float r = 0;
            if (param.stokeParam != null) r += param.stokeParam.width;
            if (param.blurParam != null && param.blurParam.radius > 0) r += 2 * param.blurParam.radius;
            if (param.shadowParam != null) {
                r += 2 * param.shadowParam.radius + Math.max(Math.abs(param.shadowParam.x), Math.abs(param.shadowParam.y));
            }
            room = Math.max(room, r);
        }
        return (int) Math.ceil(room * getTextSize());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!vertical) return;
        TextPaint paint = getPaint();
        float charWidth = 0;
        List<String> chars = verticalChars();
        for (String c : chars) {
            charWidth = Math.max(charWidth, paint.measureText(c));
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        int width = (int) Math.ceil(charWidth) + getCompoundPaddingLeft() + getCompoundPaddingRight();
        int height = (int) Math.ceil((fm.descent - fm.ascent) * chars.size())
                + getCompoundPaddingTop() + getCompoundPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<LayerData> layers = drawData == null ? null : drawData.layers;
        boolean noLayers = layers == null || layers.isEmpty();
        if (noLayers && !vertical) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        TextPaint saved = new TextPaint(paint);
        if (noLayers) {
            paint.setColor(getCurrentTextColor());
            drawText(canvas, paint);
        } else {
            for (LayerData layer : layers) {
                paint.set(saved);
                applyLayer(paint, layer == null ? null : layer.paintParam);
                drawText(canvas, paint);
            }
        }
        paint.set(saved);
    }

    private void applyLayer(TextPaint paint, LayerData.PaintParam param) {
        float size = paint.getTextSize();
        paint.setColor(parseColor(param == null ? null : param.color, getCurrentTextColor()));
        if (param == null) return;
        if (param.stokeParam != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(param.stokeParam.width * size);
            paint.setStrokeJoin(enumOf(Paint.Join.class, param.stokeParam.join, Paint.Join.MITER));
        }
        if (param.blurParam != null && param.blurParam.radius > 0) {
            paint.setMaskFilter(new BlurMaskFilter(param.blurParam.radius * size,
                    enumOf(BlurMaskFilter.Blur.class, param.blurParam.blur, BlurMaskFilter.Blur.NORMAL)));
        }
        ShadowParam shadow = param.shadowParam;
        if (shadow != null) {
            // A radius of 0 would remove the shadow, so a sharp shadow keeps a tiny radius.
            paint.setShadowLayer(Math.max(shadow.radius * size, 0.1f), shadow.x * size, shadow.y * size,
                    parseColor(shadow.color, paint.getColor()));
        }
        if (param.shaderParam != null) {
            paint.setShader(createShader(param.shaderParam));
        }
    }

    private Shader createShader(ShaderParam param) {
        ShaderBitmapParam bp = param.bitmapParam;
        Bitmap bitmap = bp == null ? null : bp.bitmap != null ? bp.bitmap : loadImage(bp.img);
        if (bitmap != null) {
            return new BitmapShader(bitmap, enumOf(Shader.TileMode.class, bp.tileModeX, Shader.TileMode.REPEAT),
                    enumOf(Shader.TileMode.class, bp.tileModeY, Shader.TileMode.REPEAT));
        }
        ShaderLinearParam lp = param.linearParam;
        if (lp == null || lp.colors == null || lp.colors.length < 2) return null;
        int[] colors = new int[lp.colors.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = parseColor(lp.colors[i], Color.BLACK);
        }
        // The gradient spans the text's box, the view less the room; horizontal text is drawn with
        // the canvas moved to that box's corner (see drawText), vertical text is not.
        float left = vertical ? getCompoundPaddingLeft() : 0, top = vertical ? getCompoundPaddingTop() : 0;
        float w = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        float h = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        return new LinearGradient(left + lp.x0 * w, top + lp.y0 * h, left + lp.x1 * w, top + lp.y1 * h, colors, null,
                enumOf(Shader.TileMode.class, lp.tileMode, Shader.TileMode.CLAMP));
    }

    private Bitmap loadImage(String img) {
        if (img == null || localSourcePath == null) return null;
        String path = new File(localSourcePath, img).getPath();
        if (!images.containsKey(path)) {
            Bitmap bitmap = null;
            try (InputStream in = new FileInputStream(path)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // a missing image leaves the layer without a bitmap
            }
            images.put(path, bitmap);
        }
        return images.get(path);
    }

    /**
     * Draws the text with paint: the TextView's own layout, or one character a line when vertical.
     */
    private void drawText(Canvas canvas, Paint paint) {
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical) {
            List<String> chars = verticalChars();
            Paint.FontMetrics fm = paint.getFontMetrics();
            float lineHeight = fm.descent - fm.ascent;
            float left = getCompoundPaddingLeft();
            float boxWidth = getWidth() - left - getCompoundPaddingRight();
            float boxHeight = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
            float y = getCompoundPaddingTop() + verticalOffset(gravity, boxHeight, lineHeight * chars.size())
                    - fm.ascent;
            for (String c : chars) {
                canvas.drawText(c, left + (boxWidth - paint.measureText(c)) / 2, y, paint);
                y += lineHeight;
            }
            return;
        }
        Layout layout = getLayout();
        if (layout == null) return;
        int top = getExtendedPaddingTop();
        float boxHeight = getHeight() - top - getExtendedPaddingBottom();
        canvas.save();
        canvas.translate(getCompoundPaddingLeft(), top + verticalOffset(gravity, boxHeight, layout.getHeight()));
        // The layout draws with the TextView's paint, which is the paint set up for this layer.
        layout.draw(canvas);
        canvas.restore();
    }

    private static float verticalOffset(int gravity, float boxHeight, float textHeight) {
        if (textHeight >= boxHeight) return 0;
        if (gravity == Gravity.BOTTOM) return boxHeight - textHeight;
        return gravity == Gravity.CENTER_VERTICAL ? (boxHeight - textHeight) / 2 : 0;
    }

    private List<String> verticalChars() {
        String text = getText().toString();
        List<String> chars = new ArrayList<>();
        for (int i = 0; i < text.length(); ) {
            int end = text.offsetByCodePoints(i, 1);
            if (text.charAt(i) != '\n') chars.add(text.substring(i, end));
            i = end;
        }
        return chars;
    }

    /**
     * Hex colour with or without '#': RRGGBB (opaque) or AARRGGBB; otherwise def.
     */
    static int parseColor(String color, int def) {
        if (color == null) return def;
        String hex = color.trim();
        if (hex.startsWith("#")) hex = hex.substring(1);
        try {
            long value = Long.parseLong(hex, 16);
            if (hex.length() == 6) return (int) (0xFF000000L | value);
            if (hex.length() == 8) return (int) value;
        } catch (NumberFormatException e) {
            // falls through to the default
        }
        return def;
    }

    private static <E extends Enum<E>> E enumOf(Class<E> type, String name, E def) {
        if (name == null) return def;
        try {
            return Enum.valueOf(type, name.trim().toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return def;
        }
    }
}
