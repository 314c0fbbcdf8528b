/*
 * Drives the programme search end to end after a Sydney sync: the screen is opened from the home
 * menu, and each search sets the text and fires the keyboard's search action. The results are read
 * back from laid-out RecyclerView holders. A tapped result opens the programme details screen,
 * whose channel link opens that channel's programme list. The second test counts server requests
 * to show that blank text sends nothing, and uses serverDown to show that failed requests leave
 * the list and title in place.
 */
package net.bravalin.tv.guide.australia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.bravalin.tv.guide.australia.adapter.holder.SearchHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Starts and syncs Sydney, then opens search from the home screen's menu. */
    private static SearchActivity openSearch() {
        TestSupport.startAndSync();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu click only records the intent; TestSupport.launch builds the search screen from
        // it.
        shadowOf(main).clickMenuItem(R.id.search);
        return TestSupport.launch(TestSupport.started(main));
    }

    private static void search(SearchActivity s, String text) {
        EditText edt = s.findViewById(R.id.edtSearch);
        edt.setText(text);
        // Fires the keyboard's search action, the same path a user takes after typing.
        edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Row i of the laid-out results. */
    private static SearchHolder row(SearchActivity s, int i) {
        RecyclerView rv = ChannelProgrammeTest.laidOut(s.findViewById(R.id.recycler_view));
        // Returns null for a position that has not been laid out, so callers use only the first
        // rows.
        return (SearchHolder) rv.findViewHolderForAdapterPosition(i);
    }

    private static int count(SearchActivity s) {
        // The adapter count is readable before layout, which is why the waits poll this rather
        // than the rows.
        return ((RecyclerView) s.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void titleWordListsMatchesAndTapOpensDetailsThenChannel() {
        SearchActivity s = openSearch();
        search(s, "garden");
        // Two matches a day over the stub's five days.
        TestSupport.waitFor(() -> count(s) == 10);
        // Results are ordered by start time, so the 09:00 Harbour One match comes before the
        // Coastline TV one.
        assertEquals("Garden Rescue", row(s, 0).txtShow.getText().toString());
        assertEquals("On Harbour One", row(s, 0).txtChannel.getText().toString());
        assertEquals("09:00", row(s, 0).txtProgrammeStart.getText().toString());
        assertEquals("Secret Garden Stories", row(s, 1).txtShow.getText().toString());
        assertEquals("On Coastline TV", row(s, 1).txtChannel.getText().toString());

        row(s, 0).box.performClick();
        // Built from the intent the tap started, so the dialog gets the row's extras, just as a
        // real launch would.
        ActivityController<ProgrammeDialogActivity> dialog = Robolectric.buildActivity(ProgrammeDialogActivity.class, TestSupport.started(s)).setup();
        ProgrammeDialogActivity d = dialog.get();
        // The title is there at once, taken from the intent; the description needs its own
        // request, hence the wait on the next line.
        assertEquals("Garden Rescue", text(d, R.id.txtTitle));
        TestSupport.waitFor(() -> text(d, R.id.txtDescription).equals("The team brings an old orchard back to life."));
        assertEquals("Lifestyle", text(d, R.id.txtCategory));

        d.findViewById(R.id.txtChannel).performClick();
        Intent list = TestSupport.started(d);
        assertEquals(ProgrammeListActivity.class.getName(), list.getComponent().getClassName());
        // The channel link passes the channel's code and display name as string extras to the
        // programme list.
        assertEquals("HBR1", list.getStringExtra("channel_id"));
        assertEquals("Harbour One", list.getStringExtra("channel_name"));

        // Built again as on rotation, the restored details show the same programme.
        dialog.recreate();
        // recreate replaces the activity, so dialog.get() here returns the new instance, not d.
        assertEquals("Garden Rescue", text(dialog.get(), R.id.txtTitle));
    }

    @Test
    public void emptyTextSendsNothingNewSearchReplacesListAndFailuresShowError() throws Exception {
        SearchActivity s = openSearch();
        // Lets the previous test's requests land first, so the request count below counts only
        // this test's searches.
        TestSupport.settle();
        int requests = TestSupport.server().requestCount();
        // Text made only of spaces must send no request, so the count grows by exactly one for the
        // two searches.
        search(s, "  ");
        search(s, "garden");
        TestSupport.waitFor(() -> count(s) == 10);
        // Only the second search reached the server.
        assertEquals(requests + 1, TestSupport.server().requestCount());
        search(s, "news");
        // Fifteen rows, not twenty-five: a new search replaces the old results instead of adding
        // to them.
        TestSupport.waitFor(() -> count(s) == 15);

        TestSupport.serverDown(() -> {
            search(s, "kitchen");
            TestSupport.waitFor(() -> "error".equals(ShadowToast.getTextOfLatestToast()));
            // The failed search toasts "error" but keeps the fifteen news rows on screen.
            assertEquals(15, count(s));
            // The dialog's detail request fails too: the title stays, the spinner goes.
            row(s, 0).box.performClick();
            // Launched while the server is still down, so the dialog's detail request fails as
            // well.
            ProgrammeDialogActivity d = TestSupport.launch(TestSupport.started(s));
            // The spinner going to GONE shows the failed request has finished; the title from the
            // intent must survive it.
            TestSupport.waitFor(() -> d.findViewById(R.id.pbLoading).getVisibility() == View.GONE);
            assertEquals(row(s, 0).txtShow.getText().toString(), text(d, R.id.txtTitle));
        });
    }
}
