/*
 * Robolectric tests that drive FontShowDetailActivity and SaveSuccessActivity and judge the
 * results by reading pixels of rendered bitmaps. start() opens the detail screen with three words.
 * pick() opens a bottom tab, taps one of its items and re-renders the WordGroupView. count()
 * tallies pixels that match given colours under a bit mask. The save test runs twice in order:
 * first without the storage permission, checking that nothing happens except a permission request;
 * then with it granted, checking the file, the media entry, the JPEG header and the image size.
 */
package com.braterex.texteffect.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braterex.texteffect.R;
import com.braterex.texteffect.TestSupport;
import com.braterex.texteffect.utils.AppConstants;
import com.braterex.texteffect.view.WordGroupView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics make drawing, getPixel, sameAs, compress and decodeFile act on real pixels, and
 * every assertion here depends on that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontShowDetailActivityTest {
    /**
     * A fresh directory for each test, removed afterwards; only the SaveSuccessActivity test
     * writes into it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * setup() takes the activity through create, start and resume, and TestSupport.settle(100)
     * then runs before any caller reads views.
     */
    private FontShowDetailActivity start() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FontShowDetailActivity.class);
        i.putStringArrayListExtra(FontShowDetailActivity.WORDS, new ArrayList<>(Arrays.asList("Sun", "Rain", "Wind")));
        FontShowDetailActivity a = Robolectric.buildActivity(FontShowDetailActivity.class, i).setup().get();
        TestSupport.settle(100);
        return a;
    }

    /** Pixels of b equal to one of colors in the bits of mask. */
    private static int count(Bitmap b, int mask, int... colors) {
        // A pixel is counted once for each listed colour it matches, so overlapping colours can
        // count it more than once.
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                for (int c : colors) if (((b.getPixel(x, y) ^ c) & mask) == 0) n++;
        return n;
    }

    /** Opens the bottom tab, taps item i of its row and redraws. */
    private static Bitmap pick(FontShowDetailActivity a, int tab, int i) {
        // The tab click fills bottom_expand with that tab's row, so the child index in the next
        // line refers to the tab just opened.
        a.findViewById(tab).performClick();
        ((ViewGroup) a.findViewById(R.id.bottom_expand)).getChildAt(i).performClick();
        // Lets the choice take effect before the view is drawn again; each call returns a new
        // bitmap.
        TestSupport.settle(100);
        return ((WordGroupView) a.findViewById(R.id.wcv)).createViewBitmap();
    }

    // Job 26: the words are drawn; refresh, colour set, background, effect and size change the picture.
    @Test
    public void drawsWordsAndTakesEachSetting() {
        FontShowDetailActivity a = start();
        WordGroupView v = a.findViewById(R.id.wcv);
        Bitmap b0 = v.createViewBitmap();
        int all = b0.getWidth() * b0.getHeight();
        // Needs over 500 pixels that are not exactly opaque white, so the words have drawn
        // something.
        assertTrue(all - count(b0, -1, Color.WHITE) > 500);
        a.findViewById(R.id.right_btn).performClick();
        // settle(0) is enough for the refresh to finish: the bitmap changes and the progress view
        // is already INVISIBLE.
        TestSupport.settle(0);
        Bitmap b1 = v.createViewBitmap();
        assertFalse(b1.sameAs(b0));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.progress).getVisibility());
        int[] set = AppConstants.combinationColors14;
        // Before any colour set is chosen, no pixel exactly matches any colour of
        // combinationColors14; item 13 of the combination_color row then brings in over 100 such
        // pixels.
        assertEquals(0, count(b1, -1, set));
        assertTrue(count(pick(a, R.id.combination_color, 13), -1, set) > 100);
        int bg = a.getResources().getColor(R.color.color_1);
        Bitmap b2 = pick(a, R.id.bg, 2);
        // Background item 2 must cover more than half of the picture with color_1.
        assertTrue(count(b2, -1, bg) > all / 2);
        assertFalse(pick(a, R.id.special_effects, 3).sameAs(b2));
        // Effect 3 changes the picture, and effect 0 gives back exactly the picture seen before
        // any effect was picked.
        assertTrue(pick(a, R.id.special_effects, 0).sameAs(b2));
        Bitmap b3 = pick(a, R.id.size, 1);
        // Size item 1 makes the bitmap square, and the chosen colour set survives the size change.
        assertEquals(b3.getWidth(), b3.getHeight());
        assertTrue(count(b3, -1, set) > 100);
    }

    // Job 27: save writes the word picture as a JPEG and opens SaveSuccessActivity; without the permission nothing is
    // written, the progress closes and the permission is asked for.
    @Test
    public void saveWritesJpegAndOpensSaveSuccess() throws Exception {
        FontShowDetailActivity a = start();
        // The folder the save writes to, under external storage.
        File dir = new File(Environment.getExternalStorageDirectory(), "TextEffect/save");
        a.findViewById(R.id.save).performClick();
        TestSupport.settle(500);
        // The folder may not exist yet; either way the first click must leave no file in it.
        assertTrue(!dir.exists() || dir.list().length == 0);
        // Robolectric records a permission request as a started activity with this action, and the
        // following null shows that SaveSuccessActivity was not started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivity().getAction());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.save).performClick();
        // The dialog is captured straight after the click, before settling, so the same progress
        // dialog is the one checked afterwards.
        Dialog progress = ShadowDialog.getLatestDialog();
        TestSupport.settle(1500);
        assertFalse(progress.isShowing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SaveSuccessActivity.class.getName(), next.getComponent().getClassName());
        File f = new File(next.getStringExtra("image_path"));
        assertEquals(dir, f.getParentFile());
        assertTrue(f.getName().endsWith(".jpg"));
        // Exactly one media insert across both clicks, so the refused save inserted nothing.
        assertEquals(1, shadowOf(a.getContentResolver()).getInsertStatements().size());
        TestSupport.assertMediaEntryOpensTo(a.getContentResolver(), f.getPath());
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(f)) {
            assertEquals(2, in.read(head));
        }
        // Every JPEG begins with the start-of-image marker FF D8.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head);
        Bitmap saved = BitmapFactory.decodeFile(f.getPath());
        View v = a.findViewById(R.id.wcv);
        assertEquals(v.getWidth(), saved.getWidth());
        assertEquals(v.getHeight(), saved.getHeight());
        // The loose mask lets JPEG noise near white still count, and more than half the pixels
        // must be near white.
        assertTrue(count(saved, 0xF0F0F0, Color.WHITE) > saved.getWidth() * saved.getHeight() / 2);
    }

    // Job 28: SaveSuccessActivity shows the picture of "image_path"; a missing file gives no picture.
    @Test
    public void saveSuccessShowsImageOfPath() throws Exception {
        // A 40x30 solid red picture saved as a JPEG at quality 100, so its decoded colour stays
        // close to red.
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File f = tmp.newFile("x.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            red.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SaveSuccessActivity.class).putExtra("image_path", f.getPath());
        SaveSuccessActivity a = Robolectric.buildActivity(SaveSuccessActivity.class, i).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.save_image)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
        // Only the top nibble of red is checked at the centre, so any red value from 240 to 255
        // passes despite JPEG drift.
        assertEquals(0xF0, Color.red(shown.getPixel(20, 15)) & 0xF0);
        // The same intent is reused with a path that was never created, and the image view must
        // then have no drawable.
        i.putExtra("image_path", new File(tmp.getRoot(), "gone.jpg").getPath());
        a = Robolectric.buildActivity(SaveSuccessActivity.class, i).setup().get();
        assertNull(((ImageView) a.findViewById(R.id.save_image)).getDrawable());
    }
}
