/*
 * Robolectric tests of the custom text effect screen. Each test opens a bottom panel, works its
 * buttons, sliders or colour dialog, and checks the layer parameters in the STextView's draw data.
 * The texture and font tests write Bmob tables into a temporary folder through TestSupport and
 * wait for the background loads. The save tests check the PNG, its media store entry and the path
 * taken without permission. Shared helpers open panels, pick one fixed hue from the colour wheel,
 * and scroll a list to both ends so that paging is triggered.
 */
package com.braterex.texteffect.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.braterex.texteffect.R;
import com.braterex.texteffect.TestSupport;
import com.braterex.texteffect.fontUtil.FileUtil;
import com.braterex.texteffect.utils.SharedPreferencesUtil;
import com.braterex.texteffect.utils.Utils;
import com.lltvcn.freefont.core.data.LayerData;
import com.lltvcn.freefont.core.view.STextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiyTextSpecialActivityTest {
    /**
     * A new folder for each test holds the JSON tables and the files they point to; JUnit deletes
     * it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set by start(), and every helper below reads it, so start() must run first in each test.
     */
    private DiyTextSpecialActivity a;

    private DiyTextSpecialActivity start() {
        // ButterKnife's listener ignores clicks while its static enabled flag is false and only
        // resets the flag from a posted runnable. A flag left false by an earlier test would
        // swallow this test's first click.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        a = Robolectric.buildActivity(DiyTextSpecialActivity.class).setup().get();
        return a;
    }

    private STextView text() {
        return a.findViewById(R.id.edit_input);
    }

    private LayerData.PaintParam layer(int i) {
        // Layer 0 is what the blur, shadow and stroke tests read; layer 1 carries the font colour,
        // the gradient and the texture.
        return text().drawData.layers.get(i).paintParam;
    }

    /**
     * Runs only the main-looper tasks already due; delayed messages need TestSupport.settle.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The tapped toolbar button puts its panel in as the first child of bottom_all; that panel is
     * returned so views can be looked up by id.
     */
    private View panel(int button) {
        a.findViewById(button).performClick();
        idle();
        return ((ViewGroup) a.findViewById(R.id.bottom_all)).getChildAt(0);
    }

    private int color(int res) {
        return a.getResources().getColor(res);
    }

    /**
     * Progress is set in code, but the panel's change listener still fires, which the slider
     * assertions depend on.
     */
    private static void slide(View panel, int id, int progress) {
        ((SeekBar) panel.findViewById(id)).setProgress(progress);
    }

    /** Opens the colour dialog from the view, taps the wheel's swatch at 90 degrees, confirms; gives the colour. */
    private static String pick(View opener) {
        opener.performClick();
        idle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        View wheel = shadowOf(d).getView();
        // Aims at a point straight below the centre, at 35% of the smaller side; the check below
        // confirms the wheel reads it as hue 90 at full saturation and value.
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f + Math.min(wheel.getWidth(), wheel.getHeight()) * 0.35f;
        long t = SystemClock.uptimeMillis();
        // Only an UP event is sent; the wheel takes its colour from that event alone.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        int c = Color.HSVToColor(new float[]{90, 1, 1});
        // The opener's GradientDrawable background takes the picked colour, which shows the dialog
        // result reached the panel.
        assertEquals(c, ((GradientDrawable) opener.getBackground()).getColor().getDefaultColor());
        // Returned as "#AARRGGBB" text, the same form the layer parameters store colours in.
        return Utils.colorToString(c);
    }

    /**
     * Builds n Bmob rows with ids w0, w1 and so on, titles t0 and on, distinct createdAt seconds
     * and the same t.jpg thumbnail. The seconds run from 00 to n-1, so n must stay at or below 60
     * to keep the times valid.
     */
    private static String rows(int n) {
        StringBuilder s = new StringBuilder("[");
        for (int i = 0; i < n; i++) {
            s.append(i == 0 ? "" : ",").append("{\"objectId\":\"w").append(i)
                    .append("\",\"createdAt\":\"2020-01-01 00:00:").append(String.format("%02d", i))
                    .append("\",\"title\":\"t").append(i).append("\",\"thumbUrl\":{\"filename\":\"t.jpg\",\"url\":\"t.jpg\"}}");
        }
        return s.append("]").toString();
    }

    private RecyclerView textures() throws Exception {
        // Every row names t.jpg as its thumbnail, so a real JPEG from the assets is copied under
        // that name next to the tables.
        Files.copy(Paths.get("src/main/assets/img/1.jpg"), tmp.getRoot().toPath().resolve("t.jpg"), StandardCopyOption.REPLACE_EXISTING);
        start();
        RecyclerView list = panel(R.id.wenli).findViewById(R.id.recycler_view);
        // The first page arrives from a background thread; 200 ms gives it time to post its rows.
        TestSupport.settle(200);
        return list;
    }

    private static void scroll(RecyclerView list) {
        // Scrolling to the top and then to the bottom brings the last row into view, which the
        // paging tests rely on to ask for the next page.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        TestSupport.settle(200);
    }

    // 14: size, colour and direction from the text panel
    @Test
    public void textPanelSetsSizeColourAndDirection() {
        start();
        View p = panel(R.id.text_setting);
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottom_all).getVisibility());
        assertSame(Typeface.defaultFromStyle(Typeface.BOLD), ((TextView) ((ViewGroup) p.findViewById(R.id.font_size_all)).getChildAt(2)).getTypeface());
        ((ViewGroup) p.findViewById(R.id.font_size_all)).getChildAt(4).performClick();
        assertEquals("36pt", ((TextView) p.findViewById(R.id.font_size_number)).getText().toString());
        // The size is given in pt but scaled by scaledDensity, so 36 becomes 36 × scaledDensity
        // px, for example 72 px at a scale of 2.
        assertEquals(36 * a.getResources().getDisplayMetrics().scaledDensity, text().getTextSize(), 0.01);
        ((ViewGroup) p.findViewById(R.id.font_color_all)).getChildAt(2).performClick();
        // The third swatch is color_1, and it lands on layer 1 as hex text.
        assertEquals(Utils.colorToString(color(R.color.color_1)), layer(1).color);
        ViewGroup dir = p.findViewById(R.id.font_direction_all);
        dir.getChildAt(0).performClick();
        assertFalse(text().isVertical());
        dir.getChildAt(1).performClick();
        dir.getChildAt(1).performClick();
        assertTrue(text().isVertical());
        // The selected direction button shows its label in white.
        assertEquals(color(R.color.white), ((TextView) dir.getChildAt(1)).getCurrentTextColor());
        dir.getChildAt(0).performClick();
        assertFalse(text().isVertical());
        // Switching direction leaves the default text unchanged.
        assertEquals("点击输入文字", text().getText().toString());
    }

    // 15: blur colour, style and radius
    @Test
    public void blurPanelSetsColourStyleAndRadius() {
        start();
        View p = panel(R.id.blur);
        assertEquals(0.05f, layer(0).blurParam.radius, 1e-6);
        assertEquals("OUTER", layer(0).blurParam.blur);
        ((ViewGroup) p.findViewById(R.id.blur_color_all)).getChildAt(2).performClick();
        assertEquals(color(R.color.color_1), text().getCurrentTextColor());
        ((ViewGroup) p.findViewById(R.id.font_blur_style_all)).getChildAt(0).performClick();
        assertEquals("SOLID", layer(0).blurParam.blur);
        slide(p, R.id.blur_radius, 60);
        // Slider 60 gives 0.1, so the radius is progress / 600.
        assertEquals(0.1f, layer(0).blurParam.radius, 1e-6);
    }

    // 16: gradient colours through the colour dialog, and the sliders
    @Test
    public void gradientPanelSetsColoursAndSliders() {
        start();
        View p = panel(R.id.gradient);
        // Layer 1 already holds a gradient when the panel opens, and its first colour is #FFF886.
        assertEquals("#FFF886", layer(1).shaderParam.linearParam.colors[0]);
        ViewGroup styles = p.findViewById(R.id.font_gradient_style_all);
        String start = pick(styles.getChildAt(0));
        assertEquals(start, layer(1).shaderParam.linearParam.colors[0]);
        assertEquals(pick(styles.getChildAt(1)), layer(1).shaderParam.linearParam.colors[1]);
        // The two gradient sliders are progress / 20: down-up 40 gives y1 = 2 and left-right 10
        // gives x1 = 0.5.
        slide(p, R.id.gradient_down_up, 40);
        slide(p, R.id.gradient_left_right, 10);
        assertEquals(2f, layer(1).shaderParam.linearParam.y1, 1e-6);
        assertEquals(0.5f, layer(1).shaderParam.linearParam.x1, 1e-6);
    }

    // 17: shadow colour, radius, x and y
    @Test
    public void shadowPanelSetsColourRadiusAndOffsets() {
        start();
        View p = panel(R.id.shadow);
        assertEquals("#FF000000", layer(0).shadowParam.color);
        assertEquals(pick(p.findViewById(R.id.shadow_color)), layer(0).shadowParam.color);
        slide(p, R.id.shadow_ridaus, 30);
        slide(p, R.id.shadow_down_up, 10);
        slide(p, R.id.shadow_left_right, 4);
        // Each shadow value is progress / 20: radius 30 gives 1.5, y 10 gives 0.5 and x 4 gives
        // 0.2.
        assertEquals(1.5f, layer(0).shadowParam.radius, 1e-6);
        assertEquals(0.5f, layer(0).shadowParam.y, 1e-6);
        assertEquals(0.2f, layer(0).shadowParam.x, 1e-6);
    }

    // 18: the texture list pages from Bmob, and a tap puts the texture on layer 1
    @Test
    public void textureListPagesAndTapAppliesTexture() throws Exception {
        TestSupport.table(tmp.getRoot(), "WenLiInfo", rows(35));
        RecyclerView list = textures();
        // The counts grow from 20 to 30 to 35: a first page of 20, then further rows only once the
        // end of the list is reached.
        assertEquals(20, list.getAdapter().getItemCount());
        // The loading indicator is hidden once the first page is in.
        assertEquals(View.GONE, a.findViewById(R.id.progress).getVisibility());
        scroll(list);
        assertEquals(30, list.getAdapter().getItemCount());
        scroll(list);
        assertEquals(35, list.getAdapter().getItemCount());
        // The last row tapped comes from the final page.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        // The texture is fetched in the background; 500 ms gives it time to finish and be applied.
        TestSupport.settle(500);
        Bitmap texture = layer(1).shaderParam.bitmapParam.bitmap;
        assertNotNull(texture);
        assertEquals("REPEAT", layer(1).shaderParam.bitmapParam.tileModeX);
    }

    // 19: stroke colour and width
    @Test
    public void strokePanelSetsColourAndWidth() {
        start();
        View p = panel(R.id.stroke);
        assertEquals(0.03f, layer(0).stokeParam.width, 1e-6);
        // The stroke colour is stored as layer 0's colour, not in the stroke parameters.
        assertEquals(pick(p.findViewById(R.id.stoke_color)), layer(0).color);
        slide(p, R.id.stroke_width, 10);
        // The default width is 0.03, and slider 10 gives 0.1, so the width is progress / 100.
        assertEquals(0.1f, layer(0).stokeParam.width, 1e-6);
        assertEquals("MITER", layer(0).stokeParam.join);
        slide(p, R.id.stroke_join, 1);
        // At step 1 the join changes from the MITER default to ROUND.
        assertEquals("ROUND", layer(0).stokeParam.join);
    }

    // 20: a tap on the text opens the input dialog and confirm sets the text
    @Test
    public void tapOnTextEditsIt() {
        start();
        // A panel is opened first so the test can see the tap on the text hide it.
        panel(R.id.blur);
        text().performClick();
        idle();
        assertEquals(View.GONE, a.findViewById(R.id.bottom_all).getVisibility());
        View d = dialogView();
        EditText edit = d.findViewById(R.id.edit_text);
        assertEquals("点击输入文字", edit.getText().toString());
        edit.setText("你好");
        d.findViewById(R.id.dialog_confirm).performClick();
        idle();
        assertEquals("你好", text().getText().toString());
        // Confirm dismisses the bottom dialog fragment, so it can no longer be found by its tag.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog"));
    }

    private View dialogView() {
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog")).getView();
    }

    // 21: font_layout opens the font list; the font downloaded there is on the text on return
    @Test
    public void fontChosenInFontListIsApplied() throws Exception {
        // A system TrueType file serves as the downloadable font, so this path must exist on the
        // machine running the test.
        Files.copy(Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"), tmp.getRoot().toPath().resolve("DejaVuSans.ttf"));
        // One FontInfo row whose fontUrl names that file in the folder.
        TestSupport.table(tmp.getRoot(), "FontInfo", "[{\"objectId\":\"f1\",\"createdAt\":\"2020-01-01 00:00:00\","
                + "\"title\":\"DejaVu\",\"fontUrl\":{\"filename\":\"DejaVuSans.ttf\",\"url\":\"DejaVuSans.ttf\"}}]");
        start();
        panel(R.id.font_layout);
        // The font list is started for a result, which is handed back by hand below.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(FontActivity.class.getName(), started.intent.getComponent().getClassName());
        FontActivity fonts = Robolectric.buildActivity(FontActivity.class, started.intent).setup().get();
        TestSupport.settle(300);
        RecyclerView list = fonts.findViewById(R.id.recycler_view);
        TextView download = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.download);
        download.performClick();
        // Downloading and installing run in the background; one second gives the button time to
        // switch to its in-use label.
        TestSupport.settle(1000);
        assertEquals("正在使用", download.getText().toString());
        fonts.findViewById(R.id.back).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(fonts).getResultCode());
        // The result is not carried between the two separately built activities, so it is
        // delivered to the editor by hand.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null);
        ShadowLegacyTypeface tf = Shadow.extract(text().getTypeface());
        // The text's typeface was created from the downloaded file.
        assertEquals("DejaVuSans.ttf", tf.getFontDescription().getFamilyName());
        // The copy in the app's font folder is the whole font, larger than 100 kB.
        assertTrue(new File(FileUtil.getFontDir(), "DejaVuSans.ttf").length() > 100000);
    }

    // 22: save writes a PNG of the text and opens SaveSuccessActivity with its path; with a
    // shadow and a stroke on, the gradient still reaches its last colour at the text's end
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveWritesPngAndOpensSaveSuccess() throws Exception {
        // Granting storage first sends save down the writing path; the last test covers the path
        // without permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start();
        // Opening the gradient, shadow and stroke panels turns each of those effects on with its
        // defaults before saving.
        panel(R.id.gradient);
        panel(R.id.shadow);
        panel(R.id.stroke);
        a.findViewById(R.id.save).performClick();
        TestSupport.settle(1000);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SaveSuccessActivity.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("image_path");
        assertTrue(path.endsWith(".png") && new File(path).length() > 0);
        // Exactly one row is inserted into the media store.
        assertEquals(1, shadowOf(a.getContentResolver()).getInsertStatements().size());
        TestSupport.assertMediaEntryOpensTo(a.getContentResolver(), path);
        Bitmap png = BitmapFactory.decodeFile(path);
        assertEquals(text().getWidth(), png.getWidth());
        // The corner pixel is fully transparent, so the image has no background fill.
        assertEquals(0, Color.alpha(png.getPixel(0, 0)));
        int inked = 0;
        // Counts inked pixels along the middle row to show that text was drawn.
        for (int x = 0; x < png.getWidth(); x++) {
            if (Color.alpha(png.getPixel(x, png.getHeight() / 2)) > 0) inked++;
        }
        assertTrue(inked > 0);
        // nearest starts at 255, the largest possible channel difference.
        int last = Color.parseColor(layer(1).shaderParam.linearParam.colors[1]), nearest = 255;
        for (int x = 0; x < png.getWidth(); x++) {
            for (int y = 0; y < png.getHeight(); y++) {
                int p = png.getPixel(x, y);
                // The distance is the largest of the three channel differences; alpha is ignored.
                nearest = Math.min(nearest, Math.max(Math.abs(Color.red(p) - Color.red(last)),
                        Math.max(Math.abs(Color.green(p) - Color.green(last)), Math.abs(Color.blue(p) - Color.blue(last)))));
            }
        }
        // A tolerance of 15 per channel is allowed for the pixel closest to the final gradient
        // colour.
        assertTrue(nearest < 16);
        assertEquals(a.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
    }

    // 15 rules: the clear style's marker radius holds slider moves back until the blur style restores them; 0 and reopening change nothing
    @Test
    public void blurRadiusMarkerRule() {
        start();
        View p = panel(R.id.blur);
        ViewGroup styles = p.findViewById(R.id.font_blur_style_all);
        styles.getChildAt(1).performClick();
        // The clear style sets the tiny marker radius 1e-13; the comparison is exact, with delta
        // 0.
        assertEquals(0.0000000000001f, layer(0).blurParam.radius, 0);
        slide(p, R.id.blur_radius, 90);
        slide(p, R.id.blur_radius, 0);
        // Both slider moves, to 90 and then to 0, are held back while the marker is set.
        assertEquals(0.0000000000001f, layer(0).blurParam.radius, 0);
        styles.getChildAt(0).performClick();
        // Back on the blur style the radius is 0.15, which is 90 / 600 from the held-back move;
        // the later 0 had no effect.
        assertEquals(0.15f, layer(0).blurParam.radius, 1e-6);
        panel(R.id.blur);
        // Reopening the panel keeps both the radius and the style.
        assertEquals(0.15f, layer(0).blurParam.radius, 1e-6);
        assertEquals("SOLID", layer(0).blurParam.blur);
    }

    // 14/16 rules: a font colour replaces layer 1, dropping the gradient; white gets a see-through ground; the gradient comes back with its picked colours and reset sliders
    @Test
    public void fontColourReplacesGradientLayer() {
        start();
        View g = panel(R.id.gradient);
        String picked = pick(((ViewGroup) g.findViewById(R.id.font_gradient_style_all)).getChildAt(0));
        // Moving left-right to 60 makes the later reset visible.
        slide(g, R.id.gradient_left_right, 60);
        View p = panel(R.id.text_setting);
        ((ViewGroup) p.findViewById(R.id.font_color_all)).getChildAt(1).performClick();
        // The white swatch replaces layer 1: its shader is gone and it holds plain white.
        assertNull(layer(1).shaderParam);
        assertEquals("#FFFFFFFF", layer(1).color);
        assertEquals(2, text().drawData.layers.size());
        // With white text, the view's background becomes transparent2.
        assertEquals(color(R.color.transparent2), ((ColorDrawable) text().getBackground()).getColor());
        panel(R.id.gradient);
        assertEquals(picked, layer(1).shaderParam.linearParam.colors[0]);
        // x1 is back at 1, not the 3 that slider 60 would give (60 / 20).
        assertEquals(1f, layer(1).shaderParam.linearParam.x1, 0);
    }

    // 18 rules: a short page ends the paging, a row without thumbnail ignores taps, and an error on a later page stops it
    @Test
    public void textureListStopsAfterShortPageOrError() throws Exception {
        // The regex strips the thumbUrl from the final row only, leaving 25 rows of which one has
        // no thumbnail.
        TestSupport.table(tmp.getRoot(), "WenLiInfo", rows(25).replaceAll(",\"thumbUrl\":[^}]*}}]$", "}]"));
        RecyclerView list = textures();
        scroll(list);
        // 25 rows come as a page of 20 and then a short page of 5, after which paging stops.
        assertEquals(25, list.getAdapter().getItemCount());
        // Even after the table grows to 40 rows, no further page is requested, so the count stays
        // at 25.
        TestSupport.table(tmp.getRoot(), "WenLiInfo", rows(40));
        scroll(list);
        assertEquals(25, list.getAdapter().getItemCount());
        list.scrollBy(0, -100000);
        TestSupport.settle(100);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.settle(300);
        assertNull(text().drawData);

        // A fresh activity on the same folder now loads from the 40-row table and shows its first
        // page of 20.
        list = textures();
        assertEquals(20, list.getAdapter().getItemCount());
        // Deleting the table makes the next page request fail.
        assertTrue(new File(tmp.getRoot(), "WenLiInfo.json").delete());
        scroll(list);
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.progress).getVisibility());
        // Even with the table restored, paging stays stopped after the error.
        TestSupport.table(tmp.getRoot(), "WenLiInfo", rows(40));
        scroll(list);
        assertEquals(20, list.getAdapter().getItemCount());
    }

    // 21 rules: a "url" whose font file is missing is reset on return and the typeface stays
    @Test
    public void missingFontFileResetsUrl() {
        start();
        SharedPreferencesUtil prefs = new SharedPreferencesUtil(a);
        // A saved font url that points at a file which does not exist.
        prefs.put("url", "file:/nowhere/Gone.ttf");
        Typeface before = text().getTypeface();
        panel(R.id.font_layout);
        // The result is delivered directly, without opening the font list.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, null);
        // The stored url is reset to an empty string; the default "x" would appear only if the key
        // had been removed.
        assertEquals("", prefs.getSharedPreference("url", "x"));
        assertSame(before, text().getTypeface());
    }

    // 22 rules: without the storage permission nothing is written and nothing opens; the progress closes and the permission is asked for
    @Test
    public void saveWithoutPermissionWritesNothing() {
        start().findViewById(R.id.save).performClick();
        TestSupport.settle(500);
        // Without the grant, save starts the system permission request instead of writing a file.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivity().getAction());
        // Nothing else was started, so SaveSuccessActivity did not open.
        assertNull(shadowOf(a).getNextStartedActivity());
        // The progress dialog shown while saving has been closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        // The save folder under external storage either does not exist or holds no files.
        String[] saved = new File(Environment.getExternalStorageDirectory(), "TextEffect/save").list();
        assertTrue(saved == null || saved.length == 0);
    }
}
