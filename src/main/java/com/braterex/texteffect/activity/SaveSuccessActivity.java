package com.braterex.texteffect.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.braterex.texteffect.R;

/**
 * 保存成功页面: shows the saved picture whose path comes under the "image_path" extra.
 */
public class SaveSuccessActivity extends AppCompatActivity {
    private static final String IMAGE_PATH = "image_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_success);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageView imageView = findViewById(R.id.save_image);
        Bitmap bitmap = decode(getIntent().getStringExtra(IMAGE_PATH));
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decodes the file scaled down by a power of two to about the screen width; null when the path
     * is missing or unreadable.
     */
    private Bitmap decode(String path) {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0) return null;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= screenWidth) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
