// Stand-in for tvbarthel's BlurDialogFragment: a DialogFragment shown over a blurred copy of its activity.
package fr.tvbarthel.lib.blurdialogfragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * On start the activity's window is drawn into a bitmap getDownScaleFactor() times smaller, box
 * blurred by getBlurRadius() pixels, dimmed when isDimmingEnable(), and laid over the activity
 * (below the action bar unless isActionBarBlurred()) until the dialog is dismissed.
 */
public abstract class BlurDialogFragment extends DialogFragment {
    private static final String TAG = "BlurDialogFragment";
    private ImageView blurredView;

    protected abstract int getBlurRadius();

    protected abstract float getDownScaleFactor();

    protected abstract boolean isDimmingEnable();

    protected abstract boolean isActionBarBlurred();

    protected abstract boolean isDebugEnable();

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The blurred copy does the dimming itself.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        if (blurredView == null && getActivity() != null) {
            addBlurredView();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (blurredView != null && blurredView.getParent() != null) {
            ((ViewGroup) blurredView.getParent()).removeView(blurredView);
        }
        blurredView = null;
        super.onDismiss(dialog);
    }

    private void addBlurredView() {
        long start = System.currentTimeMillis();
        ViewGroup decor = (ViewGroup) getActivity().getWindow().getDecorView();
        int top = 0;
        if (!isActionBarBlurred()) {
            // Start where the content starts, leaving the bars above it sharp.
            int[] location = new int[2];
            decor.findViewById(android.R.id.content).getLocationInWindow(location);
            top = location[1];
        }
        float scale = Math.max(1f, getDownScaleFactor());
        int width = (int) (decor.getWidth() / scale), height = (int) ((decor.getHeight() - top) / scale);
        if (width < 1 || height < 1) return; // not laid out yet: nothing to copy

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / scale, 1f / scale);
        canvas.translate(0, -top);
        decor.draw(canvas);
        blur(bitmap, getBlurRadius());
        if (isDimmingEnable()) {
            new Canvas(bitmap).drawColor(0x66000000);
        }

        blurredView = new ImageView(getActivity());
        blurredView.setScaleType(ImageView.ScaleType.FIT_XY);
        blurredView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.topMargin = top;
        decor.addView(blurredView, params);
        if (isDebugEnable()) {
            Log.d(TAG, "blurred " + width + "x" + height + " in " + (System.currentTimeMillis() - start) + " ms");
        }
    }

    /** Box blur: each pixel becomes the mean of the (2 radius + 1) square around it, rows then columns. */
    private static void blur(Bitmap bitmap, int radius) {
        if (radius < 1) return;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] rows = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        blurLines(pixels, rows, w, h, 1, w, radius);
        blurLines(rows, pixels, h, w, w, 1, radius);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** Averages `lines` lines of `length` pixels each; pixels of a line lie `step` apart, lines start `lineStep` apart. */
    private static void blurLines(int[] in, int[] out, int length, int lines, int step, int lineStep, int radius) {
        int n = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0;
                for (int k = i - radius; k <= i + radius; k++) {
                    int p = in[base + Math.min(length - 1, Math.max(0, k)) * step]; // edges repeat
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
