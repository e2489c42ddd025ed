package com.braterex.texteffect.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

/**
 * 词组视图: draws the given words at random sizes and places on a plain background. Each word keeps
 * an index into the current colour set, so a new set recolours the words without moving them.
 */
public class WordGroupView extends View {

    /**
     * Told when a random layout starts and when it has ended.
     */
    public interface WordGroupViewStatusListener {
        void start();

        void end();
    }

    /**
     * One placed word: its text, text size, colour index, box and baseline.
     */
    private static class Word {
        String text;
        float size;
        int colorIndex;
        RectF rect;
        float baseline;
    }

    /**
     * Total words placed per layout; words are repeated at a smaller size until this count.
     */
    private static final int MAX_WORDS = 40;
    private static final int TRIES = 30;

    private ArrayList<String> words;
    /**
     * Replaced as a whole on each layout, so createViewBitmap can read it from another thread.
     */
    private volatile ArrayList<Word> placed = new ArrayList<>();
    private int[] colors = {0xFFE91E63, 0xFF3F51B5, 0xFF009688, 0xFFFF9800, 0xFF9C27B0};
    private int bgColor = Color.WHITE;
    private boolean fluorescence, gradient, blur, shadow;
    /**
     * Set when a layout was asked for before the view had a size, or when its size changed.
     */
    private boolean needLayout = true;
    private WordGroupViewStatusListener statusListener;
    private final Random random = new Random();

    public WordGroupView(Context context) {
        this(context, null);
    }

    public WordGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Mask filters (glow, blur) are drawn only by the software pipeline.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setWords(ArrayList<String> words) {
        this.words = words;
        relayout();
    }

    public void setStatusListener(WordGroupViewStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    //重新随机排列
    public void random() {
        if (statusListener != null) statusListener.start();
        relayout();
        if (statusListener != null) statusListener.end();
    }

    /**
     * Removes every word; the next layout pass (after a size change) places them again.
     */
    public void clearCanvas() {
        placed = new ArrayList<>();
        needLayout = true;
        invalidate();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setColors(int[] colors) {
        if (colors == null || colors.length == 0) return;
        this.colors = colors;
        invalidate();
    }

    public void setFluorescence(boolean fluorescence) {
        this.fluorescence = fluorescence;
        invalidate();
    }

    public void setGradient(boolean gradient) {
        this.gradient = gradient;
        invalidate();
    }

    public void setBlur(boolean blur) {
        this.blur = blur;
        invalidate();
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
        invalidate();
    }

    /**
     * A bitmap of the view's size with the background and the words; safe off the main thread.
     */
    public Bitmap createViewBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        drawContent(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        needLayout = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (needLayout) {
            relayout();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
    }

    private void relayout() {
        if (getWidth() > 0 && getHeight() > 0) {
            layoutWords(getWidth(), getHeight());
        } else {
            needLayout = true;
        }
        invalidate();
    }

    //随机生成每个词的大小、位置和颜色
    private void layoutWords(int w, int h) {
        needLayout = false;
        ArrayList<Word> result = new ArrayList<>();
        if (words == null || words.isEmpty()) {
            placed = result;
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float base = Math.min(w, h);
        int count = Math.max(words.size(), MAX_WORDS);
        for (int i = 0; i < count; i++) {
            String text = words.get(i % words.size());
            if (text == null || text.trim().isEmpty()) continue;
            // Every word once at a large size first, then repeats at a smaller one.
            float size = base * (i < words.size() ? 0.09f + random.nextFloat() * 0.09f
                    : 0.035f + random.nextFloat() * 0.045f);
            paint.setTextSize(size);
            float textWidth = paint.measureText(text);
            if (textWidth > w * 0.9f) {
                size *= w * 0.9f / textWidth;
                paint.setTextSize(size);
                textWidth = paint.measureText(text);
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            float textHeight = fm.descent - fm.ascent;
            if (textHeight > h) continue;
            float gap = size * 0.1f;
            for (int t = 0; t < TRIES; t++) {
                float left = random.nextFloat() * (w - textWidth);
                float top = random.nextFloat() * (h - textHeight);
                RectF rect = new RectF(left, top, left + textWidth, top + textHeight);
                RectF padded = new RectF(rect.left - gap, rect.top - gap, rect.right + gap, rect.bottom + gap);
                boolean free = true;
                for (Word other : result) {
                    if (RectF.intersects(padded, other.rect)) {
                        free = false;
                        break;
                    }
                }
                if (free) {
                    Word word = new Word();
                    word.text = text;
                    word.size = size;
                    word.colorIndex = random.nextInt(1000);
                    word.rect = rect;
                    word.baseline = top - fm.ascent;
                    result.add(word);
                    break;
                }
            }
        }
        placed = result;
    }

    //绘制背景和所有词,以及选中的特效
    private void drawContent(Canvas canvas) {
        canvas.drawColor(bgColor);
        int[] set = colors;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (Word word : placed) {
            int color = set[word.colorIndex % set.length];
            paint.reset();
            paint.setAntiAlias(true);
            paint.setTextSize(word.size);
            paint.setColor(color);
            if (gradient) {
                // Across the word from its colour to the next colour of the set.
                paint.setShader(new LinearGradient(word.rect.left, word.rect.top, word.rect.right,
                        word.rect.bottom, color, set[(word.colorIndex + 1) % set.length],
                        Shader.TileMode.CLAMP));
            }
            if (blur) {
                paint.setMaskFilter(new BlurMaskFilter(word.size / 8f, BlurMaskFilter.Blur.NORMAL));
            } else if (fluorescence) {
                // Solid text with a glow of its own colour around it.
                paint.setMaskFilter(new BlurMaskFilter(word.size / 4f, BlurMaskFilter.Blur.SOLID));
                paint.setShadowLayer(word.size / 5f, 0, 0, color);
            }
            if (shadow) {
                paint.setShadowLayer(word.size / 10f, word.size / 12f, word.size / 12f, 0x99000000);
            }
            canvas.drawText(word.text, word.rect.left, word.baseline, paint);
        }
    }
}
