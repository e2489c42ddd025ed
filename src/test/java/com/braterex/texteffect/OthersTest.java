/*
 * Robolectric tests for three pieces of the app: the font history list, the saved images list and
 * the poster text edit dialog. The list tests place an adapter in a RecyclerView on a blank
 * activity, click one row and read the Intent that the shadow activity recorded. The dialog test
 * passes in an array, checks the six fields, edits two of them and captures what the OK button
 * hands to the listener.
 */
package com.braterex.texteffect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braterex.texteffect.activity.FontShowDetailActivity;
import com.braterex.texteffect.activity.SaveSuccessActivity;
import com.braterex.texteffect.activity.TextPosterDetailActivity;
import com.braterex.texteffect.adapter.FontShowHistroyAdapter;
import com.braterex.texteffect.adapter.SavedAdapter;
import com.braterex.texteffect.fragment.EditTextPosterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OthersTest {

    private static Activity host() {
        // setup() runs create, start and resume, so the activity has a window that can take
        // content.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Shows the adapter in a list on the activity and returns the cell at position. */
    private static View cell(Activity a, RecyclerView.Adapter<?> adapter, int position) {
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        rv.setAdapter(adapter);
        a.setContentView(rv);
        // Without this wait no layout has run yet, and findViewHolderForAdapterPosition would
        // return null.
        TestSupport.settle(100);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    // Job 29: a history row shows its words and opens FontShowDetailActivity with that set's words.
    @Test
    public void historyRowOpensDetailWithItsWords() {
        Activity a = host();
        ArrayList<HashSet<String>> sets = new ArrayList<>();
        sets.add(new HashSet<>(Arrays.asList("x")));
        sets.add(new HashSet<>(Arrays.asList("春", "夏")));
        // Position 1 is used so the row's own set is checked rather than the first one.
        View row = cell(a, new FontShowHistroyAdapter(a, sets), 1);
        String shown = ((TextView) row.findViewById(R.id.sentence_content)).getText().toString();
        // A HashSet has no fixed order, so both joinings of the two words are accepted; each word
        // is followed by a slash.
        assertTrue(shown.equals("春/夏/") || shown.equals("夏/春/"));
        row.performClick();
        // getNextStartedActivity removes the recorded intent it returns, so a second call would
        // give the next one, or null.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FontShowDetailActivity.class.getName(), next.getComponent().getClassName());
        // The extra is compared as a set because it is a list built from a set with no fixed
        // order.
        assertEquals(sets.get(1), new HashSet<>(next.getStringArrayListExtra(FontShowDetailActivity.WORDS)));
    }

    // Job 30: a saved cell opens SaveSuccessActivity with its path.
    @Test
    public void savedCellOpensSaveSuccessWithItsPath() {
        Activity a = host();
        // The second path is used, so the test proves the cell sends its own path and not the
        // first one.
        View c = cell(a, new SavedAdapter(new ArrayList<>(Arrays.asList("/s/a.jpg", "/s/b.jpg")), a), 1);
        c.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SaveSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/s/b.jpg", next.getStringExtra("image_path"));
    }

    // Job 31: the edit dialog fills six lines from the array (not the placeholder) and OK hands back the non-empty lines.
    @Test
    public void editPosterFragmentFillsLinesAndReturnsNonEmpty() {
        // A real app activity hosts the dialog and supplies the placeholder string through
        // getString.
        Activity a = Robolectric.buildActivity(TextPosterDetailActivity.class).setup().get();
        final String[][] got = new String[1][];
        // Seven entries: the first is the double_click placeholder, which must appear as an empty
        // field, and the seventh has no field at all.
        EditTextPosterFragment f = EditTextPosterFragment.newInstance(
                new String[]{a.getString(R.string.double_click), "b", "", "d", "e", "f", "g"});
        f.setListener(new EditTextPosterFragment.OnFinishTextInputListener() {
            @Override
            public void onFinishTextInput(String[] texts) {
                got[0] = texts;
            }
        });
        f.show(a.getFragmentManager(), "edit");
        TestSupport.settle(100);
        Dialog d = f.getDialog();
        int[] ids = {R.id.first, R.id.second, R.id.third, R.id.four, R.id.five, R.id.six};
        // The placeholder becomes empty, the empty third entry stays empty, and "g" is dropped.
        String[] want = {"", "b", "", "d", "e", "f"};
        for (int i = 0; i < 6; i++) {
            assertEquals(want[i], ((EditText) d.findViewById(ids[i])).getText().toString());
        }
        ((EditText) d.findViewById(R.id.first)).setText("a");
        ((EditText) d.findViewById(R.id.five)).setText("");
        d.findViewById(R.id.ok).performClick();
        TestSupport.settle(100);
        // After the first field is set to "a" and the fifth is cleared, only the non-empty lines
        // come back, in field order: a, b, d, f.
        assertArrayEquals(new String[]{"a", "b", "d", "f"}, got[0]);
        // OK also dismisses the dialog.
        assertFalse(d.isShowing());
    }
}
