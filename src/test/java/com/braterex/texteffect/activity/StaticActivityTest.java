/*
 * Robolectric tests of the StaticActivity sticker editor, together with FontActivity's font list
 * and BackDialog. The helpers act on a view and then idle the main looper, so that posted and
 * delayed work runs before anything is asserted. v() and last() search the whole window and return
 * the last matching view, which lets views added by dialogs win over the screen's own. text() and
 * layer() read the selected sticker's STextView and the paint parameters of its draw layers. The
 * tests share the "text_effect" preference file with the activity: they read "url" to observe font
 * choices and write "ads" and "ali" to steer BackDialog.
 */
package com.braterex.texteffect.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.braterex.texteffect.R;
import com.braterex.texteffect.TestSupport;
import com.braterex.texteffect.adapter.ColorGridAdapter;
import com.braterex.texteffect.fontUtil.FileUtil;
import com.braterex.texteffect.utils.AppConstants;
import com.braterex.texteffect.utils.Utils;
import com.lltvcn.freefont.core.data.DrawData;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Only the tests that compress, decode or read pixels turn on native graphics, each on its own
 * method.
 */
@RunWith(RobolectricTestRunner.class)
public class StaticActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE. These are the preferences the assertions read and the ad tests
     * write, keyed "url", "ads" and "ali".
     */
    private final SharedPreferences prefs = app.getSharedPreferences("text_effect", 0);

    /**
     * Moves the main looper's clock forward by ms and runs everything that falls due in that time;
     * delays such as BackDialog's 500 ms only pass through this.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static StaticActivity start() {
        StaticActivity a = Robolectric.buildActivity(StaticActivity.class).setup().get();
        idle(100);
        return a;
    }

    /** The last view with this id in the window: dialogs' views come after the screen's. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T v(Activity a, int id) {
        return (T) last(a.getWindow().getDecorView(), id, null);
    }

    private static View last(View view, int id, Class<?> type) {
        // When a type is given, the id is ignored and any instance of that type matches.
        View found = (type == null ? view.getId() == id : type.isInstance(view)) ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = last(((ViewGroup) view).getChildAt(i), id, type);
                // The search is depth-first, and each later match overwrites the earlier one, so
                // the result is the match that comes last in tree order.
                found = child != null ? child : found;
            }
        }
        return found;
    }

    private static void click(Activity a, int id) {
        // Goes through v(), so when a dialog repeats an id from the screen, the dialog's view is
        // clicked.
        v(a, id).performClick();
        idle(100);
    }

    private static void tap(RecyclerView rv, int pos, int id) {
        // Scrolling first makes the holder exist for rows far down, such as position 39.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        rv.scrollToPosition(pos);
        idle(100);
        View item = rv.findViewHolderForAdapterPosition(pos).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
        idle(100);
    }

    /** Taps a row of the newest DialogPlus list or grid. */
    private static void pick(Activity a, int pos) {
        // Searches by type only, so the id argument 0 is never compared.
        AbsListView list = (AbsListView) last(a.getWindow().getDecorView(), 0, AbsListView.class);
        // In a ListView, header rows come before the adapter rows, so position pos sits header
        // rows further down; a GridView has no headers.
        int header = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        list.performItemClick(null, pos + header, 0);
        idle(100);
    }

    private static STextView text(StaticActivity a) {
        // The editable text lives inside the sticker frame that stickerManager reports as
        // selected.
        return a.stickerManager.getCurrentSelectView().findViewById(R.id.tvPhotoEditorText);
    }

    private static LayerData.PaintParam layer(StaticActivity a, int i) {
        return text(a).drawData.layers.get(i).paintParam;
    }

    /** Background, then 颜色 or 图片 in the SweetAlert choice. */
    private static void background(StaticActivity a, boolean picture) {
        click(a, R.id.all_bg);
        // The confirm button leads to the picture choice and the cancel button to the colour grid.
        ShadowDialog.getLatestDialog().findViewById(picture ? R.id.confirm_button : R.id.cancel_button).performClick();
        idle(100);
    }

    private static void touch(View view, long down, int action) {
        // An ACTION_UP comes 10 ms after its down, and every event lands at (5, 5) inside the
        // view.
        long t = action == MotionEvent.ACTION_UP ? down + 10 : down;
        view.dispatchTouchEvent(MotionEvent.obtain(down, t, action, 5, 5, 0));
    }

    // Job 1: the screen opens with one selected placeholder sticker, its size on the size bar.
    @Test
    public void opensWithOneSelectedPlaceholder() {
        StaticActivity a = start();
        PhotoEditorView editor = a.findViewById(R.id.photoEditorView);
        // The sticker is child 1 of the editor, so the single placeholder is the only child added
        // after child 0.
        assertEquals(2, editor.getChildCount());
        assertSame(editor.getChildAt(1), a.stickerManager.getCurrentSelectView());
        assertEquals("双击输入文字", text(a).getText().toString());
        // Converts pixels back to sp: for example, 60 px at a scaledDensity of 3.0 gives 20, and
        // both the label and the seek bar must show that.
        int sp = Math.round(text(a).getTextSize() / app.getResources().getDisplayMetrics().scaledDensity);
        assertEquals(String.valueOf(sp), ((TextView) a.findViewById(R.id.text_size_label)).getText());
        assertEquals(sp, ((SeekBar) a.findViewById(R.id.vertical_text_size_seekbar)).getProgress());
    }

    // Job 2: add_text adds a second placeholder sticker and selects it.
    @Test
    public void addTextAddsSelectedSticker() {
        StaticActivity a = start();
        View first = a.stickerManager.getCurrentSelectView();
        click(a, R.id.add_text);
        PhotoEditorView editor = a.findViewById(R.id.photoEditorView);
        assertEquals(3, editor.getChildCount());
        assertSame(editor.getChildAt(2), a.stickerManager.getCurrentSelectView());
        assertNotSame(first, editor.getChildAt(2));
        assertEquals("双击输入文字", text(a).getText().toString());
    }

    // Job 3: a double tap opens InputTextDialog; empty text is refused with a toast, confirm sets the text.
    @Test
    public void doubleTapEditsText() {
        StaticActivity a = start();
        View sticker = a.stickerManager.getCurrentSelectView();
        long t = SystemClock.uptimeMillis();
        // The loop runs twice, with downs at t and t+100 and each up 10 ms after its down, which
        // gives a double tap.
        for (long down = t; down <= t + 100; down += 100) {
            touch(sticker, down, MotionEvent.ACTION_DOWN);
            touch(sticker, down, MotionEvent.ACTION_UP);
        }
        idle(100);
        // The input dialog is found through its fragment tag rather than through the view tree.
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                a.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog");
        EditText edit = dialog.getView().findViewById(R.id.edit_text);
        assertEquals("双击输入文字", edit.getText().toString());
        edit.setText("");
        dialog.getView().findViewById(R.id.dialog_confirm).performClick();
        idle(100);
        assertEquals(app.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast());
        assertEquals("双击输入文字", text(a).getText().toString());
        // An empty text leaves the sticker unchanged and the dialog still attached; only a
        // non-empty confirm closes it.
        assertTrue(dialog.isAdded());
        edit.setText("你好");
        dialog.getView().findViewById(R.id.dialog_confirm).performClick();
        idle(100);
        assertEquals("你好", text(a).getText().toString());
        assertFalse(dialog.isAdded());
    }

    // Job 4: a colour from the background grid colours the editor and clears its source image.
    @Test
    public void backgroundColourFromGrid() {
        StaticActivity a = start();
        background(a, false);
        pick(a, 3);
        PhotoEditorView editor = a.findViewById(R.id.photoEditorView);
        // Grid index 3 sets colorsBG[3] as the editor's ColorDrawable background and removes the
        // source image.
        assertEquals(app.getColor(ColorGridAdapter.colorsBG[3]), ((ColorDrawable) editor.getBackground()).getColor());
        assertNull(editor.getSource().getDrawable());
    }

    // Job 5: a picked picture becomes the background, as it is (2:1) and cropped to a square.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backgroundPictureAsIsAndSquare() throws Exception {
        File pic = tmp.newFile("p.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            // A 200x100 picture, so keeping it as it is gives a 2:1 shape and cropping to a square
            // gives 100x100.
            Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.RED);
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StaticActivity a = start();
        PhotoEditorView editor = a.findViewById(R.id.photoEditorView);
        int w = app.getResources().getDisplayMetrics().widthPixels;
        // Picture option 0 keeps the aspect ratio and option 2 crops to a square.
        for (int option : new int[]{0, 2}) {
            background(a, true);
            pick(a, option);
            ShadowActivity.IntentForResult picking = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, picking.intent.getAction());
            // The gallery result is delivered by hand with a file Uri, because the ACTION_PICK
            // request is only recorded.
            shadowOf(a).receiveResult(picking.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
            TestSupport.settle(300);
            assertEquals(w, editor.getLayoutParams().width);
            // For a screen width of 320, option 0 gives a height of 160 and option 2 gives 320.
            assertEquals(option == 0 ? w / 2 : w, editor.getLayoutParams().height);
            assertEquals(editor.getLayoutParams().height, editor.getSource().getLayoutParams().height);
        }
        // The square crop is written as a file under the external "temp" folder, and its size is
        // read back from there.
        File[] cut = new File(android.os.Environment.getExternalStorageDirectory(), "temp").listFiles();
        Bitmap square = BitmapFactory.decodeFile(cut[0].getPath());
        assertEquals(100, square.getWidth());
        assertEquals(100, square.getHeight());
        assertNotNull(editor.getSource().getDrawable());
    }

    // Job 6 with its rules: a failed download keeps 下载; FontActivity downloads a font (正在使用), back applies it; a deleted or missing font file resets "url".
    @Test
    public void fontDownloadedAndApplied() throws Exception {
        File dir = tmp.getRoot();
        File ttf = new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf");
        // A font file from the host system is copied into the temporary folder, which serves as
        // the download source.
        Files.copy(ttf.toPath(), new File(dir, "DejaVuSans.ttf").toPath());
        // Two rows: f2 points to the copied file and f1 to a file that does not exist; the
        // assertions show f2 at position 0 and f1 at position 1.
        TestSupport.table(dir, "FontInfo", "[{\"objectId\":\"f2\",\"createdAt\":\"2019-01-02 00:00:00\",\"title\":\"无衬线\","
                + "\"fontUrl\":{\"filename\":\"DejaVuSans.ttf\",\"url\":\"DejaVuSans.ttf\"}},"
                + "{\"objectId\":\"f1\",\"createdAt\":\"2019-01-01 00:00:00\",\"title\":\"丢失\","
                + "\"fontUrl\":{\"filename\":\"gone.ttf\",\"url\":\"gone.ttf\"}}]");
        StaticActivity a = start();
        Typeface before = text(a).getTypeface();
        click(a, R.id.font);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(FontActivity.class.getName(), started.intent.getComponent().getClassName());
        // Robolectric only records the started intent, so FontActivity is built here from that
        // same intent.
        FontActivity f = Robolectric.buildActivity(FontActivity.class, started.intent).setup().get();
        TestSupport.settle(300);
        RecyclerView rv = f.findViewById(R.id.recycler_view);
        tap(rv, 1, R.id.download);
        TestSupport.settle(500);
        assertEquals("下载出现问题", ShadowToast.getTextOfLatestToast());
        // After the failed download, the row keeps its "下载" label and "url" stays empty.
        assertEquals("下载", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.download)).getText());
        assertEquals("", prefs.getString("url", ""));
        tap(rv, 0, R.id.download);
        TestSupport.settle(500);
        assertEquals("正在使用", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.download)).getText());
        File font = new File(FileUtil.getFontDir(), "DejaVuSans.ttf");
        // The downloaded font in FileUtil.getFontDir() has the same length as the source, so it
        // was copied in full.
        assertEquals(ttf.length(), font.length());
        String url = prefs.getString("url", "");
        assertTrue(url.endsWith("DejaVuSans.ttf"));
        f.findViewById(R.id.back).performClick();
        assertTrue(f.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());
        // Delivering RESULT_OK applies the font saved in "url", which gives a new Typeface.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertNotNull(text(a).getTypeface());
        assertNotSame(before, text(a).getTypeface());
        assertTrue(font.delete());
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null);
        // With the font file deleted, the next result writes "" into "url"; a default of null
        // returns "", so the key is still present.
        assertEquals("", prefs.getString("url", null));
        prefs.edit().putString("url", url).commit();
        // A fresh launch with "url" pointing at the deleted file also resets it.
        start();
        assertEquals("", prefs.getString("url", null));
    }

    // Job 6 rule: a download that finishes after the list skipped rows marks its row in use.
    @Test
    public void downloadAfterSkippedRowsMarksItsRow() throws Exception {
        Files.copy(new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf").toPath(), new File(tmp.getRoot(), "DejaVuSans.ttf").toPath());
        StringBuilder rows = new StringBuilder("[");
        for (int i = 0; i < 40; i++) {
            // Forty rows, of which only f0 has a real file; every other row points at a missing
            // one.
            rows.append(i == 0 ? "" : ",").append(String.format("{\"objectId\":\"f%d\",\"createdAt\":\"2019-01-01 00:00:%02d\",\"title\":\"f%d\","
                    + "\"fontUrl\":{\"url\":\"%s\"}}", i, i, i, i == 0 ? "DejaVuSans.ttf" : "gone" + i + ".ttf"));
        }
        TestSupport.table(tmp.getRoot(), "FontInfo", rows + "]");
        FontActivity f = Robolectric.buildActivity(FontActivity.class).setup().get();
        TestSupport.settle(300);
        RecyclerView rv = f.findViewById(R.id.recycler_view);
        tap(rv, 39, R.id.download);
        TestSupport.settle(500);
        // The label can only read "正在使用" if position 39 is f0, the one row that downloads.
        // Reaching it after scrolling past the other rows recycles their holders.
        assertEquals("正在使用", ((TextView) rv.findViewHolderForAdapterPosition(39).itemView.findViewById(R.id.download)).getText());
    }

    // Job 7: a text background goes on the selected sticker's frame; cancel clears it.
    @Test
    public void textBackgroundAndCancel() {
        StaticActivity a = start();
        click(a, R.id.text_bg);
        // The dialog's list repeats the id recycler_view, so v() returns the dialog's list; the
        // tap hits the text_bg child of item 1.
        tap(v(a, R.id.recycler_view), 1, R.id.text_bg);
        View frame = a.stickerManager.getCurrentSelectView();
        // The selected frame's background is built from the resource textBgs[1].
        assertEquals(AppConstants.textBgs[1], shadowOf(frame.getBackground()).getCreatedFromResId());
        click(a, R.id.cancel);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) frame.getBackground()).getColor());
    }

    // Job 8: a texture from the texture dialog fills the text with that image.
    @Test
    public void textureFromDialog() {
        StaticActivity a = start();
        click(a, R.id.wenli);
        tap(v(a, R.id.recycler_view), 2, R.id.viewAll);
        // Texture item 2 puts the image "3.jpg" into layer 0's shader and sets layer 1 to
        // #FF333333.
        assertEquals("3.jpg", layer(a, 0).shaderParam.bitmapParam.img);
        assertEquals("#FF333333", layer(a, 1).color);
    }

    // Job 9 with a missing effect file: effects, their colour row (2, 4, 5, hidden for others), and cancel restoring the earlier data.
    @Test
    public void effectsColourRowAndCancel() {
        StaticActivity a = start();
        click(a, R.id.texiao);
        RecyclerView list = v(a, R.id.recycler_view), colours = v(a, R.id.recycler_view_color);
        tap(list, 2, R.id.viewAll);
        // Effect 2 shows the colour row, as do effects 4 and 5; effect 0 hides it.
        assertEquals(View.VISIBLE, colours.getVisibility());
        tap(colours, 0, 0);
        String c1 = Utils.colorToString(app.getColor(R.color.color_1));
        // Colour 0 under effect 2 sets both the fill and the shadow of layer 0 to color_1 in
        // Utils.colorToString form, while layer 1 keeps the string "FFFFFF" with no '#'.
        assertEquals(c1, layer(a, 0).color);
        assertEquals(c1, layer(a, 0).shadowParam.color);
        assertEquals("FFFFFF", layer(a, 1).color);
        tap(list, 4, R.id.viewAll);
        assertEquals("#FFFFFFFF", layer(a, 1).color);
        tap(colours, 1, 0);
        assertEquals(Utils.colorToString(app.getColor(R.color.color_2)), layer(a, 0).color);
        tap(list, 5, R.id.viewAll);
        tap(colours, 1, 0);
        // Under effect 5, colour 1 sets the linear gradient of layer 0 to string array 1 of
        // jianBianColorArray.
        assertArrayEquals(app.getResources().getStringArray(AppConstants.jianBianColorArray[1]),
                layer(a, 0).shaderParam.linearParam.colors);
        // Captured before the effect-0 tap; cancel must bring back this very object.
        DrawData gradient = text(a).drawData;
        tap(list, 0, R.id.viewAll);
        assertEquals(View.GONE, colours.getVisibility());
        DrawData douyin = text(a).drawData;
        assertEquals("#FF00F2EA", layer(a, 0).shadowParam.color);
        // Deleting effect 4's data file makes the next tap on effect 4 leave the current DrawData
        // object in place.
        assertTrue(new File(FileUtil.getDataDirByName("描边"), "描边.txt").delete());
        tap(list, 4, R.id.viewAll);
        assertSame(douyin, text(a).drawData);
        click(a, R.id.cancel);
        assertSame(gradient, text(a).drawData);
    }

    // Job 10: text_direction turns the text vertical and back to horizontal.
    @Test
    public void verticalAndBack() {
        StaticActivity a = start();
        STextView t = text(a);
        click(a, R.id.text_direction);
        assertTrue(t.isVertical());
        // One em per line stacks the characters vertically; horizontal mode goes back to 30.
        assertEquals(1, t.getMaxEms());
        assertEquals("双击输入文字", t.getText().toString());
        click(a, R.id.text_direction);
        assertFalse(t.isVertical());
        assertEquals(30, t.getMaxEms());
    }

    // Job 11: the size and rotation bars change the selected sticker and their labels.
    @Test
    public void sizeAndRotationBars() {
        StaticActivity a = start();
        ((SeekBar) a.findViewById(R.id.vertical_text_size_seekbar)).setProgress(40);
        // Progress 40 becomes a text size of 40 sp in pixels, and the label shows "40".
        assertEquals(40 * app.getResources().getDisplayMetrics().scaledDensity, text(a).getTextSize(), 0.01f);
        assertEquals("40", ((TextView) a.findViewById(R.id.text_size_label)).getText());
        ((SeekBar) a.findViewById(R.id.vertical_text_rotation_seekbar)).setProgress(50);
        // Progress 50 on the rotation bar turns the selected sticker to 90 degrees.
        assertEquals(90f, a.stickerManager.getCurrentSelectView().getRotation(), 0.01f);
        assertEquals("90", ((TextView) a.findViewById(R.id.text_rotation_label)).getText());
    }

    // Job 12: save writes a transparent PNG, and after a background a JPEG; SaveSuccessActivity shows the saved image.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveWritesPngThenJpeg() throws Exception {
        // The permission is granted before launch, so the very first save goes through.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StaticActivity a = start();
        click(a, R.id.save);
        TestSupport.settle(500);
        Intent shown = shadowOf(a).getNextStartedActivity();
        assertEquals(SaveSuccessActivity.class.getName(), shown.getComponent().getClassName());
        String png = shown.getStringExtra("image_path");
        assertTrue(png.endsWith(".png"));
        assertEquals(1, shadowOf(a.getContentResolver()).getInsertStatements().size());
        TestSupport.assertMediaEntryOpensTo(a.getContentResolver(), png);
        Bitmap saved = BitmapFactory.decodeFile(png);
        // With no background, the corner pixel is fully transparent, and hasOpaque shows that the
        // text was drawn.
        assertEquals(0, Color.alpha(saved.getPixel(0, 0)));
        assertTrue(hasOpaque(saved));
        background(a, false);
        pick(a, 3);
        click(a, R.id.save);
        TestSupport.settle(500);
        shown = shadowOf(a).getNextStartedActivity();
        String jpg = shown.getStringExtra("image_path");
        assertTrue(jpg.endsWith(".jpg"));
        saved = BitmapFactory.decodeFile(jpg);
        // After background colour 3 the save is a JPEG; red and blue must be within 8 of the
        // chosen colour to allow for compression.
        int want = app.getColor(ColorGridAdapter.colorsBG[3]), got = saved.getPixel(0, 0);
        assertEquals(Color.red(want), Color.red(got), 8);
        assertEquals(Color.blue(want), Color.blue(got), 8);
        SaveSuccessActivity s = Robolectric.buildActivity(SaveSuccessActivity.class, shown).setup().get();
        Bitmap image = ((BitmapDrawable) ((ImageView) s.findViewById(R.id.save_image)).getDrawable()).getBitmap();
        assertEquals(saved.getWidth(), image.getWidth());
        // SaveSuccessActivity must show the same decoded pixels as the saved file.
        assertEquals(got, image.getPixel(0, 0));
    }

    /**
     * Stops at the first pixel with alpha 255, scanning column by column.
     */
    private static boolean hasOpaque(Bitmap b) {
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                if (Color.alpha(b.getPixel(x, y)) == 255) return true;
            }
        }
        return false;
    }

    // Rule: a save keeps the sticker selected: the size bar keeps its size and an effect picked next is applied.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveKeepsTheStickerSelected() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StaticActivity a = start();
        View sticker = a.stickerManager.getCurrentSelectView();
        ((SeekBar) a.findViewById(R.id.vertical_text_size_seekbar)).setProgress(30);
        click(a, R.id.save);
        TestSupport.settle(500);
        // The same sticker is still selected after the save, and the size bar still reads 30.
        assertSame(sticker, a.stickerManager.getCurrentSelectView());
        assertEquals(30, ((SeekBar) a.findViewById(R.id.vertical_text_size_seekbar)).getProgress());
        click(a, R.id.texiao);
        tap(v(a, R.id.recycler_view), 0, R.id.viewAll);
        // The effect picked after the save lands on that sticker, so its layer 0 shadow takes the
        // effect-0 colour.
        assertEquals("#FF00F2EA", layer(a, 0).shadowParam.color);
    }

    // Rule: without the storage permission save writes and opens nothing, closes its progress and asks for the
    // permission; once it is granted the next save saves.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveWithoutPermission() {
        StaticActivity a = start();
        click(a, R.id.save);
        TestSupport.settle(500);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivity().getAction());
        assertNull(shadowOf(a).getNextStartedActivity());
        File[] files = new File(android.os.Environment.getExternalStorageDirectory(), "TextEffect/save").listFiles();
        // listFiles() returns null when the folder does not exist, which counts as no files.
        assertEquals(0, files == null ? 0 : files.length);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.save);
        TestSupport.settle(500);
        assertEquals(SaveSuccessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // Job 13: back shows BackDialog after 500 ms, and ok finishes.
    @Test
    public void backShowsDialogThenFinishes() {
        StaticActivity a = start();
        click(a, R.id.back);
        // Together with the 100 ms inside click(), 400 ms have now passed, so OK is not there yet;
        // the next 100 ms reaches 500 and the dialog appears.
        idle(300);
        assertNull(v(a, R.id.ok));
        idle(100);
        click(a, R.id.ok);
        assertTrue(a.isFinishing());
    }

    // Rule: BackDialog shows the banner only when "ads" is set and "ali" is not true.
    @Test
    public void backDialogAdSwitch() {
        StaticActivity a = start();
        int[] banners = new int[3];
        for (int i = 0; i < 3; i++) {
            // Round 0 has neither key, round 1 sets "ads", and round 2 also sets "ali"; only round
            // 1 adds a banner view.
            if (i == 1) prefs.edit().putBoolean("ads", true).commit();
            if (i == 2) prefs.edit().putBoolean("ali", true).commit();
            click(a, R.id.back);
            idle(500);
            // Each round waits 600 ms in total, counting the click's own 100 ms, which is past the
            // 500 ms dialog delay, before the banner container's children are counted.
            banners[i] = ((ViewGroup) v(a, R.id.ads)).getChildCount();
            click(a, R.id.cancel);
            idle(500);
        }
        assertArrayEquals(new int[]{0, 1, 0}, banners);
        // Closing BackDialog with cancel leaves the activity running.
        assertFalse(a.isFinishing());
    }
}
