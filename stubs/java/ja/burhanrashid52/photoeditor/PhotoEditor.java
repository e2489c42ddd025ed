// Stands in for the fork of the photo-editor library (ja.burhanrashid52.photoeditor).
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the text stickers of a PhotoEditorView. A sticker is the all_bg frame of
 * view_photo_editor_text holding the tvPhotoEditorText text. A tap selects a sticker, a double
 * tap asks the listener to edit its text, one finger drags it and, when pinch scaling is on, two
 * fingers resize it.
 */
public class PhotoEditor {

    private static final float MIN_SCALE = 0.3f;
    private static final float MAX_SCALE = 8f;

    private final Context context;
    private final PhotoEditorView editorView;
    private final boolean pinchTextScalable;
    private final List<View> stickers = new ArrayList<>();
    private OnPhotoEditorListener listener;
    private View currentSelectView;

    private PhotoEditor(Builder builder) {
        context = builder.context;
        editorView = builder.editorView;
        pinchTextScalable = builder.pinchTextScalable;
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener onPhotoEditorListener) {
        listener = onPhotoEditorListener;
    }

    /** Adds a text sticker in the middle of the editor and selects it. */
    public void addText(String text, int textColor) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_photo_editor_text, editorView, false);
        TextView textView = (TextView) rootView.findViewById(R.id.tvPhotoEditorText);
        textView.setText(text);
        textView.setTextColor(textColor);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select(view);
            }
        });
        rootView.setOnTouchListener(new StickerTouchListener(rootView));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        editorView.addView(rootView, params);
        stickers.add(rootView);
        select(rootView);
        if (listener != null) {
            listener.onAddViewListener(ViewType.TEXT, stickers.size());
        }
    }

    /** Puts new text and colour in a sticker of this editor. */
    public void editText(View rootView, String content, int textColor) {
        if (rootView == null || !stickers.contains(rootView)) {
            return;
        }
        TextView textView = (TextView) rootView.findViewById(R.id.tvPhotoEditorText);
        if (textView != null) {
            textView.setText(content);
            textView.setTextColor(textColor);
        }
    }

    /** The selected sticker's root (its all_bg frame), or null when none is selected. */
    public View getCurrentSelectView() {
        return currentSelectView;
    }

    /**
     * Draws the editor into a file. The selection frame is taken off while the picture is drawn and
     * then put back; the selection stays. The picture is drawn here on the main thread, compressed
     * on a worker thread, and onSaveListener is answered on the main thread.
     */
    public void saveAsFile(final String imagePath, final SaveSettings saveSettings, final OnSaveListener onSaveListener) {
        FrameLayout selected = (FrameLayout) currentSelectView;
        Drawable frame = selected == null ? null : selected.getForeground();
        if (selected != null) {
            selected.setForeground(null);
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(editorView.getWidth(), editorView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            if (saveSettings.isTransparencyEnabled()) {
                editorView.drawContent(canvas);
            } else {
                // A JPEG has no alpha: parts the editor leaves uncovered come out white, not black.
                canvas.drawColor(Color.WHITE);
                editorView.draw(canvas);
            }
        } catch (final RuntimeException e) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onSaveListener.onFailure(e);
                }
            });
            return;
        } finally {
            if (selected != null) {
                selected.setForeground(frame);
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Exception error = null;
                try (FileOutputStream out = new FileOutputStream(imagePath)) {
                    if (!bitmap.compress(saveSettings.getCompressFormat(), 100, out)) {
                        throw new IOException("Could not compress the picture to " + imagePath);
                    }
                } catch (Exception e) {
                    error = e;
                }
                final Exception result = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            onSaveListener.onSuccess(imagePath);
                        } else {
                            onSaveListener.onFailure(result);
                        }
                    }
                });
            }
        }, "PhotoEditor-save").start();
    }

    /** Moves the selection (and its dashed frame) to the view, or clears it for null. */
    private void select(View view) {
        if (view == currentSelectView) {
            return;
        }
        if (currentSelectView != null) {
            ((FrameLayout) currentSelectView).setForeground(null);
        }
        currentSelectView = view;
        if (view != null) {
            float density = context.getResources().getDisplayMetrics().density;
            GradientDrawable frame = new GradientDrawable();
            frame.setColor(Color.TRANSPARENT);
            frame.setStroke(Math.max(1, (int) density), Color.GRAY, 4 * density, 3 * density);
            ((FrameLayout) view).setForeground(frame);
        }
        if (listener != null) {
            listener.onViewFocusChange();
        }
    }

    /**
     * Touch handling of one sticker. A touch that ends without moving past the touch slop is a tap:
     * it clicks the sticker (which selects it), and a second tap whose down comes within the
     * double-tap timeout of the first tap's up asks for the text edit. Moves are read in screen
     * coordinates, so the sticker's own translation, rotation and scale do not feed back.
     */
    private class StickerTouchListener implements View.OnTouchListener {
        private final View view;
        private final ScaleGestureDetector scaleDetector;
        private final int touchSlop;
        private float downX, downY, lastX, lastY;
        private boolean tracking;   // lastX/lastY hold the one finger's last place
        private boolean changing;   // a drag or pinch is under way
        private long lastTapUpTime = -1;

        StickerTouchListener(View view) {
            this.view = view;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            if (pinchTextScalable) {
                scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScaleBegin(ScaleGestureDetector detector) {
                        startChange();
                        return true;
                    }

                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, view.getScaleX() * detector.getScaleFactor()));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                        return true;
                    }
                });
                scaleDetector.setQuickScaleEnabled(false);
            } else {
                scaleDetector = null;
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (scaleDetector != null) {
                // The fingers are given in the parent's coordinates, so the scale being changed
                // does not shrink the span it is measured from.
                MotionEvent inParent = MotionEvent.obtain(event);
                inParent.transform(view.getMatrix());
                scaleDetector.onTouchEvent(inParent);
                inParent.recycle();
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getRawX();
                    downY = lastY = event.getRawY();
                    tracking = true;
                    changing = false;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_UP:
                    tracking = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() > 1) {
                        break;
                    }
                    if (!tracking) {
                        // Back to one finger after a pinch: start from where it is now.
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        tracking = true;
                        break;
                    }
                    if (!changing && Math.hypot(event.getRawX() - downX, event.getRawY() - downY) < touchSlop) {
                        break;
                    }
                    startChange();
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    if (changing) {
                        stopChange();
                    } else {
                        onTap(event.getDownTime(), event.getEventTime());
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (changing) {
                        stopChange();
                    }
                    break;
            }
            return true;
        }

        private void onTap(long downTime, long upTime) {
            view.performClick();
            if (lastTapUpTime >= 0 && downTime - lastTapUpTime <= ViewConfiguration.getDoubleTapTimeout()) {
                lastTapUpTime = -1;
                TextView textView = (TextView) view.findViewById(R.id.tvPhotoEditorText);
                if (listener != null && textView != null) {
                    listener.onEditTextChangeListener(view, textView.getText().toString(), textView.getCurrentTextColor());
                }
            } else {
                lastTapUpTime = upTime;
            }
        }

        private void startChange() {
            if (changing) {
                return;
            }
            changing = true;
            select(view);
            if (listener != null) {
                listener.onStartViewChangeListener(ViewType.TEXT);
            }
        }

        private void stopChange() {
            changing = false;
            lastTapUpTime = -1;
            if (listener != null) {
                listener.onStopViewChangeListener(ViewType.TEXT);
            }
        }
    }

    /** Answers saveAsFile on the main thread. */
    public interface OnSaveListener {
        void onSuccess(String imagePath);

        void onFailure(Exception exception);
    }

    public static class Builder {
        private final Context context;
        private final PhotoEditorView editorView;
        private boolean pinchTextScalable = true;

        public Builder(Context context, PhotoEditorView photoEditorView) {
            this.context = context;
            editorView = photoEditorView;
        }

        /** Whether two fingers resize a text sticker (on by default). */
        public Builder setPinchTextScalable(boolean pinchTextScalable) {
            this.pinchTextScalable = pinchTextScalable;
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }
}
