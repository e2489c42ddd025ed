package com.braterex.texteffect.gallery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.braterex.texteffect.R;
import com.braterex.texteffect.TestSupport;
import com.braterex.texteffect.activity.TextPosterActivity;
import com.braterex.texteffect.activity.TextPosterDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import telsanor.view.mainview.MainPosterActivity;
import telsanor.view.posterview.PosterActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric runs the activities on the JVM; the TemporaryFolder gives each test its own data
 * folder, so tables and copied pictures do not leak between tests.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** n rows named prefix0..prefix(n-1), written oldest first; prefix0 is the oldest. */
    private void table(String name, String prefix, int n, String files) throws Exception {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < n; i++) {
            // In files, each "#" becomes that row's name, so "#.jpg" gives p3.jpg for row p3, and
            // "t#.png" gives tw24.png for row w24; an empty string adds no columns.
            sb.append(i > 0 ? "," : "").append(String.format("{\"objectId\":\"%s%d\",\"createdAt\":\"2024-01-01 10:%02d:00\",\"title\":\"%s%d\"%s}",
                    prefix, i, i, prefix, i, files.replace("#", prefix + i)));
        }
        TestSupport.table(tmp.getRoot(), name, sb + "]");
    }

    /**
     * Every picture points at the relative url 1.jpg, which the query turns into a file: URL
     * inside the data folder.
     */
    private void pictures(int n) throws Exception {
        table("PictureInfo", "p", n, ",\"picture\":{\"filename\":\"#.jpg\",\"url\":\"1.jpg\"}");
    }

    /**
     * Going back to the top first makes the large scrollBy a real move to the bottom; the scroll
     * to the end is what asks for the next page.
     */
    private static RecyclerView scrollToEnd(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.scrollToPosition(0);
        TestSupport.settle(100);
        rv.scrollBy(0, 100000);
        TestSupport.settle(200);
        return rv;
    }

    /**
     * The list scrolls to the position before the lookup, because findViewHolderForAdapterPosition
     * returns null for a row that has no bound view; the click records the picture in the static
     * selectPictureInfo.
     */
    private static String tapPicture(MainPosterActivity a, int position) {
        RecyclerView rv = a.findViewById(R.id.main_recylerView);
        rv.scrollToPosition(position);
        TestSupport.settle(100);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        return MainPosterActivity.selectPictureInfo.getTitle();
    }

    // Job 23: MainPosterActivity pages PictureInfo newest first, 30 a page, and stops after a short page.
    @Test
    public void posterGridPagesNewestFirstUntilShortPage() throws Exception {
        // With 35 rows and pages of 30, position 0 is p34 and position 29 is p5 (34 - 29); the
        // second page skips 30 and gets 5, ending at p0.
        pictures(35);
        MainPosterActivity a = Robolectric.buildActivity(MainPosterActivity.class).setup().get();
        TestSupport.settle(300);
        RecyclerView rv = a.findViewById(R.id.main_recylerView);
        assertEquals(30, rv.getAdapter().getItemCount());
        assertEquals(android.view.View.VISIBLE, rv.getVisibility());
        assertEquals("p34", tapPicture(a, 0));
        assertEquals("p5", tapPicture(a, 29));
        assertEquals(35, scrollToEnd(a, R.id.main_recylerView).getAdapter().getItemCount());
        assertEquals("p0", tapPicture(a, 34));
        // The table grows to 50 rows, but the count stays 35 because the short second page ended
        // the paging, so no further query is made.
        pictures(50);
        assertEquals(35, scrollToEnd(a, R.id.main_recylerView).getAdapter().getItemCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    // Rule: when the rows end with a full page, the empty next page ends the paging without a dialog.
    @Test
    public void emptyPageAfterFullPagesEndsQuietly() throws Exception {
        // Sixty rows fill exactly two pages; the second scroll asks for skip 60, gets an empty
        // list and must not show the error dialog.
        pictures(60);
        MainPosterActivity a = Robolectric.buildActivity(MainPosterActivity.class).setup().get();
        TestSupport.settle(300);
        assertEquals(60, scrollToEnd(a, R.id.main_recylerView).getAdapter().getItemCount());
        scrollToEnd(a, R.id.main_recylerView);
        assertNull(ShadowDialog.getLatestDialog());
    }

    // Job 24: a tap on a cell opens PosterActivity showing that picture.
    @Test
    public void tapOpensPosterWithThatPicture() throws Exception {
        Files.copy(Paths.get("src/main/assets/img/1.jpg"), new File(tmp.getRoot(), "1.jpg").toPath());
        pictures(3);
        MainPosterActivity a = Robolectric.buildActivity(MainPosterActivity.class).setup().get();
        TestSupport.settle(300);
        RecyclerView rv = a.findViewById(R.id.main_recylerView);
        // With three rows newest first (p2, p1, p0), position 1 is p1.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PosterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p1", MainPosterActivity.selectPictureInfo.getTitle());
        PosterActivity p = Robolectric.buildActivity(PosterActivity.class, next).setup().get();
        TestSupport.settle(500);
        assertNotNull(((ImageView) p.findViewById(R.id.poster_image)).getDrawable());
    }

    /** Breaks the table, scrolls to the end (the next page fails), mends it and taps 重试. */
    private void failNextPageThenRetry(Activity a, int listId, String table, int shown) throws Exception {
        File t = new File(tmp.getRoot(), table + ".json");
        byte[] good = Files.readAllBytes(t.toPath());
        Files.write(t.toPath(), "[{broken".getBytes());
        scrollToEnd(a, listId);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(((SweetAlertDialog) d).getContentText().startsWith("数据读取失败"));
        // A failed page must leave the rows already shown untouched, for example 30 pictures or 10
        // text posters.
        assertEquals(shown, ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount());
        // The table is restored before the confirm button is clicked, so the retried query
        // succeeds and the dialog closes.
        Files.write(t.toPath(), good);
        d.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        TestSupport.settle(1000);
        assertFalse(d.isShowing());
    }

    // Rule: a later page's error shows the retry dialog with the error; retry asks for that page again and paging goes on.
    @Test
    public void laterPageErrorShowsRetryDialog() throws Exception {
        pictures(65);
        MainPosterActivity a = Robolectric.buildActivity(MainPosterActivity.class).setup().get();
        TestSupport.settle(300);
        // After the retry fetches the second page, position 59 is p5 (64 - 59) and the third page
        // brings the total to 65, ending at p0.
        failNextPageThenRetry(a, R.id.main_recylerView, "PictureInfo", 30);
        assertEquals(60, ((RecyclerView) a.findViewById(R.id.main_recylerView)).getAdapter().getItemCount());
        assertEquals("p5", tapPicture(a, 59));
        assertEquals(65, scrollToEnd(a, R.id.main_recylerView).getAdapter().getItemCount());
        assertEquals("p0", tapPicture(a, 64));
    }

    // Rule: the same for the text posters, ten rows a page.
    @Test
    public void textPosterRetryAsksForTheFailedPage() throws Exception {
        // An empty files string leaves the text rows without thumbUrl or detailUrl, since this
        // test only checks titles and counts.
        table("WenLiInfo", "w", 25, "");
        TextPosterActivity a = Robolectric.buildActivity(TextPosterActivity.class).setup().get();
        TestSupport.settle(300);
        failNextPageThenRetry(a, R.id.recycler_view, "WenLiInfo", 10);
        RecyclerView rv = scrollToEnd(a, R.id.recycler_view);
        assertEquals(25, rv.getAdapter().getItemCount());
        // With 25 rows newest first, position 10 is w14 (24 - 10) and position 24 is w0.
        assertEquals("w14", rowTitle(rv, 10));
        assertEquals("w0", rowTitle(rv, 24));
    }

    /**
     * Like tapPicture, it scrolls first so the view holder exists before its title view is read.
     */
    private static String rowTitle(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        TestSupport.settle(100);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.template_title)).getText().toString();
    }

    // Job 25: TextPosterActivity lists WenLiInfo (a page on each scroll); a tap opens the detail with its URLs; back leaves.
    @Test
    public void textPosterListOpensDetail() throws Exception {
        // Relative thumb and detail urls become absolute file: URLs under the data folder, which
        // is why the expected extras are built from tmp.getRoot().
        table("WenLiInfo", "w", 25, ",\"thumbUrl\":{\"url\":\"t#.png\"},\"detailUrl\":{\"url\":\"d#.png\"}");
        TextPosterActivity a = Robolectric.buildActivity(TextPosterActivity.class).setup().get();
        TestSupport.settle(300);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        assertEquals(10, rv.getAdapter().getItemCount());
        // Each scroll to the end adds one page of ten until the five-row page: 10, then 20, then
        // 25.
        assertEquals(20, scrollToEnd(a, R.id.recycler_view).getAdapter().getItemCount());
        assertEquals(25, scrollToEnd(a, R.id.recycler_view).getAdapter().getItemCount());
        rv.scrollToPosition(0);
        TestSupport.settle(100);
        android.view.View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("w24", ((TextView) row.findViewById(R.id.template_title)).getText().toString());
        row.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TextPosterDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("w24", next.getStringExtra(TextPosterDetailActivity.TITLE));
        assertEquals("file:" + new File(tmp.getRoot(), "dw24.png").getAbsolutePath(),
                next.getStringExtra(TextPosterDetailActivity.DETAIL_URL));
        assertEquals("file:" + new File(tmp.getRoot(), "tw24.png").getAbsolutePath(),
                next.getStringExtra(TextPosterDetailActivity.THUMB_URL));
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }

    // Job 25: the text-poster detail screen shows the picture of its DETAIL_URL.
    @Test
    public void textPosterDetailShowsItsPicture() throws Exception {
        File picture = new File(tmp.getRoot(), "d.jpg");
        Files.copy(Paths.get("src/main/assets/img/1.jpg"), picture.toPath());
        // Only DETAIL_URL is set, because this screen's image is checked against that extra alone.
        Intent intent = new Intent().putExtra(TextPosterDetailActivity.DETAIL_URL, "file:" + picture.getAbsolutePath());
        TextPosterDetailActivity d = Robolectric.buildActivity(TextPosterDetailActivity.class, intent).setup().get();
        TestSupport.settle(500);
        assertNotNull(((ImageView) d.findViewById(R.id.detail_image)).getDrawable());
    }
}
