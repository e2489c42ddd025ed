// Stands in for the fork of the photo-editor library (ja.burhanrashid52.photoeditor).
package ja.burhanrashid52.photoeditor;

import android.graphics.Bitmap;

/**
 * How PhotoEditor.saveAsFile writes the picture.
 */
public class SaveSettings {

    private final boolean isTransparencyEnabled;
    private final Bitmap.CompressFormat compressFormat;

    private SaveSettings(Builder builder) {
        isTransparencyEnabled = builder.isTransparencyEnabled;
        compressFormat = builder.compressFormat;
    }

    boolean isTransparencyEnabled() {
        return isTransparencyEnabled;
    }

    Bitmap.CompressFormat getCompressFormat() {
        return compressFormat;
    }

    public static class Builder {
        private boolean isTransparencyEnabled;
        private Bitmap.CompressFormat compressFormat;

        /** True leaves the editor's own background out, so uncovered parts stay transparent. */
        public Builder setTransparencyEnabled(boolean transparencyEnabled) {
            isTransparencyEnabled = transparencyEnabled;
            return this;
        }

        /**
         * Accepted for the callers, which pass false. The stand-in never removes stickers on save;
         * it leaves the selection frame out of the picture in every case.
         */
        public Builder setClearViewsEnabled(boolean clearViewsEnabled) {
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            this.compressFormat = compressFormat;
            return this;
        }

        public SaveSettings build() {
            return new SaveSettings(this);
        }
    }
}
