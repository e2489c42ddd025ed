/*
 * Screenshot run: it builds and resumes each of four activities under Robolectric with native
 * graphics and lets posted work run. It then measures and lays out the decor view at a fixed pixel
 * size, draws it into a bitmap and writes that bitmap as a PNG named after the activity. The xhdpi
 * 360×640 dp configuration matches the 720×1280 px canvas.
 */
package com.braterex.texteffect;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.braterex.texteffect.activity.DiyTextSpecialActivity;
import com.braterex.texteffect.activity.StaticActivity;
import com.braterex.texteffect.activity.TextPosterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import telsanor.view.mainview.MainPosterActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches each launcher activity in Robolectric, the app's host, and writes a picture
 * of its screen to target/screens/<Activity>.png. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Screens {

    @Test
    public void start() throws Exception {
        Class<?>[] launchers = {StaticActivity.class, DiyTextSpecialActivity.class,
                MainPosterActivity.class, TextPosterActivity.class};
        File dir = new File("target/screens");
        // If the directory already exists mkdirs returns false, which is ignored; FileOutputStream
        // then overwrites the older pictures.
        dir.mkdirs();
        for (Class<?> c : launchers) {
            // The cast is unchecked because the array is typed Class<?>; every entry listed is an
            // Activity subclass.
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) c).setup().get();
            // The Bmob stand-in and Glide answer later on the main thread.
            for (int i = 0; i < 20; i++) {
                // Twenty rounds of 100 ms give background work about two seconds to post its
                // answers before the picture is taken.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = activity.getWindow().getDecorView();
            // At xhdpi one dp is 2 px, so the configured 360×640 dp becomes 720×1280 px.
            int w = 720, h = 1280;
            // An exact measure and layout at the target size keeps the picture independent of
            // whatever size the window had.
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // The NATIVE graphics mode set on the class is what makes this draw produce real
            // pixels.
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(dir, c.getSimpleName() + ".png"))) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
