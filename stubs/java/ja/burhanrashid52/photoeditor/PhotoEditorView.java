// Stands in for the fork of the photo-editor library (ja.burhanrashid52.photoeditor).
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The editing area: a source image filling the view, with the stickers PhotoEditor adds drawn
 * on top of it.
 */
public class PhotoEditorView extends RelativeLayout {

    private ImageView source;

    public PhotoEditorView(Context context) {
        this(context, null);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        source = new ImageView(context);
        source.setId(View.generateViewId());
        // The source image its layout names (android:src), if any.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
        source.setImageDrawable(a.getDrawable(0));
        a.recycle();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT, TRUE);
        // The source is the first child, so every sticker added later lies above it.
        addView(source, params);
    }

    /** The image under the stickers. */
    public ImageView getSource() {
        return source;
    }

    /** Draws the source image and the stickers without this view's own background. */
    void drawContent(Canvas canvas) {
        dispatchDraw(canvas);
    }
}
