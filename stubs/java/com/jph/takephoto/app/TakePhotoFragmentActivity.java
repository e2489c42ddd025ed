// Stand-in for TakePhoto's TakePhotoFragmentActivity: picks a picture with the system's pick screen and cuts it itself.
package com.jph.takephoto.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoFragmentActivity extends FragmentActivity {
    private static final int RC_PICK = 1; // kept clear of the app's own request codes

    private TakePhoto takePhoto;
    private Uri cropOutput; // null: the picked picture is answered as it is
    private CropOptions cropOptions;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhoto() {
                @Override
                public void onPickFromGallery() {
                    pick(null, null);
                }

                @Override
                public void onPickFromGalleryWithCrop(Uri imageUri, CropOptions options) {
                    pick(imageUri, options);
                }
            };
        }
        return takePhoto;
    }

    public void takeSuccess(TResult result) {
    }

    public void takeFail(TResult result, String msg) {
    }

    private void pick(Uri output, CropOptions options) {
        cropOutput = output;
        cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, RC_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike the library, a cancel here calls nothing, while the library reports it through
        // takeCancel.
        if (requestCode != RC_PICK || resultCode != RESULT_OK) return; // a cancelled pick does nothing
        if (data == null || data.getData() == null) {
            takeFail(new TResult(null), "没有选择图片");
            return;
        }
        String path;
        try {
            path = localPath(data.getData());
            if (cropOutput != null) {
                // The library hands the picture to a crop screen where the user frames the cut.
                // This stub shows no screen and cuts the centred piece itself.
                path = crop(path);
            }
        } catch (IOException e) {
            takeFail(new TResult(null), e.getMessage());
            return;
        }
        takeSuccess(new TResult(new TImage(path)));
    }

    /** A file: Uri is its path; a content: Uri is copied into the cache folder first. */
    private String localPath(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File copy = new File(getCacheDir(), "pick_" + System.currentTimeMillis());
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) throw new FileNotFoundException(uri.toString());
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return copy.getPath();
    }

    /** Cuts the largest centred piece of aspectX:aspectY out of the picture and writes it to cropOutput. */
    private String crop(String path) throws IOException {
        Bitmap picture = BitmapFactory.decodeFile(path);
        if (picture == null) throw new IOException("图片无法读取：" + path);
        int w = picture.getWidth(), h = picture.getHeight();
        int cutW = w, cutH = h;
        int ax = cropOptions.getAspectX(), ay = cropOptions.getAspectY();
        if (ax > 0 && ay > 0) {
            cutH = (int) Math.max(1, Math.min(h, (long) w * ay / ax));
            cutW = (int) Math.max(1, Math.min(w, (long) cutH * ax / ay));
        }
        Bitmap cut = Bitmap.createBitmap(picture, (w - cutW) / 2, (h - cutH) / 2, cutW, cutH);
        File file = new File(cropOutput.getPath());
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        Bitmap.CompressFormat format = file.getName().toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            if (!cut.compress(format, 90, out)) throw new IOException("图片无法保存：" + file);
        }
        return file.getPath();
    }
}
