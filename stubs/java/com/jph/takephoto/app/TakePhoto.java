// Stand-in for TakePhoto's TakePhoto: the picking requests an activity can make.
package com.jph.takephoto.app;

import android.net.Uri;

import com.jph.takephoto.model.CropOptions;

public interface TakePhoto {
    /** Picks a picture from the gallery and answers its path uncut. */
    void onPickFromGallery();

    /** Picks a picture from the gallery, cuts it to the options' aspect and writes it to imageUri (a file: Uri). */
    void onPickFromGalleryWithCrop(Uri imageUri, CropOptions options);
}
