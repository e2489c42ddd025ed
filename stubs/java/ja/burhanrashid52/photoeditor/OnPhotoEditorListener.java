// Stands in for the fork of the photo-editor library (ja.burhanrashid52.photoeditor).
package ja.burhanrashid52.photoeditor;

import android.view.View;

/**
 * What the editor reports about its stickers. Every call comes on the main thread.
 */
public interface OnPhotoEditorListener {

    /** A sticker was double tapped: its root view, its text and its text colour. */
    void onEditTextChangeListener(View rootView, String text, int colorCode);

    /** A sticker was added; the count includes it. */
    void onAddViewListener(ViewType viewType, int numberOfAddedViews);

    /** A sticker was removed; the count is what is left. */
    void onRemoveViewListener(ViewType viewType, int numberOfAddedViews);

    /** A drag or pinch of a sticker has begun. */
    void onStartViewChangeListener(ViewType viewType);

    /** The drag or pinch has ended. */
    void onStopViewChangeListener(ViewType viewType);

    /** The selected sticker changed (it may now be none); read it with getCurrentSelectView(). */
    void onViewFocusChange();
}
