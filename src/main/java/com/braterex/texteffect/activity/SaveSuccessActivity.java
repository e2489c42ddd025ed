/*
 * Shows a saved image full screen. The file path comes from the "image_path" Intent extra and is
 * decoded to a Bitmap for the image view. The back button just closes the page.
 */
package com.braterex.texteffect.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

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
        Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra(IMAGE_PATH));
        // If the file can't be decoded, the view keeps whatever the layout gave it.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
