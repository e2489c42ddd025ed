/*
 * Full-screen viewer that loads one poster image with Glide and closes when the back view is
 * tapped.
 */
package telsanor.view.posterview;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.braterex.texteffect.R;
import com.bumptech.glide.Glide;

import telsanor.beans.PictureInfo;
import telsanor.view.mainview.MainPosterActivity;

/**
 * Shows the picture chosen on MainPosterActivity full screen; it is read from the static
 * selectPictureInfo, not from the Intent.
 */
public class PosterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImageView imageView = findViewById(R.id.poster_image);
        // When no picture was selected, or the record has no file, nothing is loaded and the image
        // view keeps what the layout gives it.
        PictureInfo info = MainPosterActivity.selectPictureInfo;
        if (info != null) {
            if (info.getPicture() != null) {
                Glide.with(this).load(info.getPicture().getUrl()).into(imageView);
            }
        }
        // Back only finishes this screen; the shared static selection is left unchanged.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
