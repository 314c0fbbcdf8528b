/*
 * Tests the region choice and the data sync under Robolectric, against the stub server that
 * TestSupport starts. The location screen is driven through its own search box and rows, with the
 * sync screen's result fed back by hand. The sync itself is mostly run through TestSupport.sync,
 * which stores the Region row and StaticData.regionData, builds SyncDataActivity and waits until
 * it finishes. The later checks read what the sync left in Realm, including after a run with the
 * server stopped and after a screen is rebuilt mid-sync.
 */
package net.bravalin.tv.guide.australia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import net.bravalin.tv.guide.australia.api.ApiClient;
import net.bravalin.tv.guide.australia.api.data.Channel;
import net.bravalin.tv.guide.australia.api.data.Events;
import net.bravalin.tv.guide.australia.api.data.Region;
import net.bravalin.tv.guide.australia.data.LanguageData;
import net.bravalin.tv.guide.australia.data.StaticData;
import net.bravalin.tv.guide.australia.plugin.GlobalMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** The region choice with its filter, and the sync with its failure path. */
@RunWith(RobolectricTestRunner.class)
public class RegionTest {

    /**
     * startApp runs the splash to its end with StaticData reset, so the location screen opens on
     * the state a fresh launch leaves; TestSupport.launch then builds it from the explicit intent
     * and idles the main looper once.
     */
    private LocationActivity location() {
        TestSupport.startApp();
        return TestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class));
    }

    /** Types text into the search box and waits for the list to hold count rows. */
    private static RecyclerView type(LocationActivity activity, String text, int count) {
        ((EditText) activity.findViewById(R.id.txtSearch)).setText(text);
        // The wait polls the adapter's item count rather than the attached children, because the
        // filtered list can arrive after setText returns; the rows are only read by child index
        // once the count matches.
        RecyclerView rv = activity.findViewById(R.id.recycler_view);
        // Fails after 15 s, so a filter that never reaches exactly count rows ends the test here
        // rather than at a later index.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == count);
        return ChannelProgrammeTest.laidOut(rv);
    }

    /**
     * Reads by child index, not adapter position, so i counts only attached rows; this holds for
     * the short filtered lists these tests use.
     */
    private static String name(RecyclerView rv, int i) {
        return ((TextView) rv.getChildAt(i).findViewById(R.id.txtName)).getText().toString();
    }

    @Test
    public void typingFiltersAndTapStoresRegionAndStartsSync() {
        LocationActivity activity = location();
        // Only one region in the list may match "Syd", or the wait for a count of 1 times out.
        RecyclerView rv = type(activity, "Syd", 1);
        assertEquals("Sydney", name(rv, 0));

        // The tap must leave exactly one Region row in Realm, the chosen one with its region id,
        // before the sync screen is started.
        rv.getChildAt(0).performClick();
        List<Region> stored = Realm.getDefaultInstance().where(Region.class).findAll();
        assertEquals(1, stored.size());
        assertEquals(8336, stored.get(0).getRegionId());
        // Pops the recorded intent, so the sync screen is never actually run in this test; its
        // outcome is supplied below through receiveResult.
        IntentForResult sync = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SyncDataActivity.class.getName(), sync.intent.getComponent().getClassName());
        // The location screen must start the sync screen for a result with this exact request
        // code.
        assertEquals(999, sync.requestCode);

        // A failed sync leaves the screen open; a good one closes it with RESULT_OK.
        shadowOf(activity).receiveResult(sync.intent, Activity.RESULT_CANCELED, null);
        // The cancel comes first so that the later isFinishing check can only pass because of the
        // RESULT_OK answer.
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(sync.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void syncStoresRegionDayAndFailureKeepsIt() throws Exception {
        TestSupport.startApp();
        // Runs a full Sydney sync to its end; the screen must finish with RESULT_OK.
        SyncDataActivity sync = TestSupport.sync(TestSupport.region("Sydney"));
        assertEquals(Activity.RESULT_OK, shadowOf(sync).getResultCode());
        // Sydney has four channels, so the progress line reads 4 of 4 and the percentage reaches
        // 100.
        assertEquals("4 / 4 Channels", ((TextView) sync.findViewById(R.id.txtProgress)).getText().toString());
        assertEquals("100%", ((TextView) sync.findViewById(R.id.txtPercent)).getText().toString());
        Realm realm = Realm.getDefaultInstance();
        List<Integer> ids = new ArrayList<>();
        for (Channel c : realm.where(Channel.class).findAll()) {
            ids.add(c.getId());
            // Every stored channel needs at least one event; the channel name is the failure
            // message, so a failure names the channel without events.
            assertTrue(c.getName(), realm.where(Events.class).equalTo("channelId", c.getId()).findFirst() != null);
        }
        // Compares as an ordered list, so Realm's result order must give these ids in exactly this
        // sequence.
        assertEquals(List.of(101, 102, 103, 105), ids);
        List<Events> events = realm.where(Events.class).findAll();
        for (Events e : events) {
            assertTrue(ids.contains(e.getChannelId()));
            // An event counts as today if either its start or its stop falls today, so a programme
            // running across midnight passes; clearOfChange in startApp keeps the day from turning
            // during the run.
            assertTrue(GlobalMethods.isToday(e.DateTimeStart()) || GlobalMethods.isToday(e.DateTimeStop()));
        }
        // The event count is kept so the failed sync below can be shown to leave it unchanged.
        int stored = events.size();

        // Server down: "error", RESULT_CANCELED, and the Sydney data stays as it was.
        TestSupport.serverDown(() -> {
            // Runs while the server is stopped; the result code is checked inside the body, before
            // serverDown starts the server again.
            SyncDataActivity failed = TestSupport.sync(TestSupport.region("Melbourne"));
            assertEquals(Activity.RESULT_CANCELED, shadowOf(failed).getResultCode());
        });
        // Read after serverDown returns; the failed Melbourne sync must have shown the latest
        // toast.
        assertEquals("error", ShadowToast.getTextOfLatestToast());
        assertEquals(4, realm.where(Channel.class).findAll().size());
        // Both channel and event counts match the Sydney run, so the failed Melbourne sync must
        // not remove or replace any stored rows.
        assertEquals(stored, realm.where(Events.class).findAll().size());
    }

    @Test
    public void syncEndsWithNoChannelsAnErrorAnswerAndAnArabicScreen() {
        TestSupport.startApp();
        Realm realm = Realm.getDefaultInstance();
        // A region built here rather than taken from RegionData; the server returns no channels
        // for it, and the sync must still finish as RESULT_OK with no Channel rows stored.
        SyncDataActivity none = TestSupport.sync(new Region(1, "Nowhere", 1, "XX", 666, 1, "GMT+10:00"));
        assertEquals(Activity.RESULT_OK, shadowOf(none).getResultCode());
        assertEquals(0, realm.where(Channel.class).count());

        // Katherine's Outback Radio TV has no schedule: its 404 counts as done, with no events.
        SyncDataActivity katherine = TestSupport.sync(TestSupport.region("Katherine"));
        // Katherine has three channels, and all three count as done even though one of them has no
        // schedule.
        assertEquals("3 / 3 Channels", ((TextView) katherine.findViewById(R.id.txtProgress)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(katherine).getResultCode());
        // Channel 106 ends with no events while channel 101 still gets its events, so one missing
        // schedule does not stop the others.
        assertNull(realm.where(Events.class).equalTo("channelId", 106).findFirst());
        assertNotNull(realm.where(Events.class).equalTo("channelId", 101).findFirst());

        // An Arabic screen writes its clock in Arabic digits; the day asked for is still today.
        StaticData.language = LanguageData.getLanguageFromCode("ar");
        SyncDataActivity arabic = TestSupport.sync(TestSupport.region("Sydney"));
        assertEquals(Activity.RESULT_OK, shadowOf(arabic).getResultCode());
        // The same four channels as the English run, showing the Arabic clock text still asks the
        // server for the right day.
        assertEquals(4, realm.where(Channel.class).count());
    }

    /** Waits, without running the main looper, until every TV API answer is posted to it. */
    private static void answersPosted() throws InterruptedException {
        // Polls the TV API's OkHttp dispatcher until no call is running or queued; unlike waitFor
        // it never idles the main looper and has no time limit, so every Retrofit callback stays
        // queued on that looper.
        okhttp3.Dispatcher d = ((okhttp3.OkHttpClient) ApiClient.getTVApi().callFactory()).dispatcher();
        while (d.runningCallsCount() + d.queuedCallsCount() > 0) {
            Thread.sleep(10);
        }
    }

    @Test
    public void syncScreenBuiltAgainLeavesTheOldScreensAnswerToTheNewOne() throws Exception {
        TestSupport.startApp();
        StaticData.regionData = TestSupport.region("Sydney");
        // Destroyed and built again, as on rotation, while its channel answer waits on the main
        // thread, with the new screen's answer behind it.
        ActivityController<SyncDataActivity> old = Robolectric.buildActivity(SyncDataActivity.class).create();
        // After create, the old screen's channel request completes and its answer is left waiting
        // on the main looper.
        answersPosted();
        // The old screen is destroyed before its queued answer runs.
        old.destroy();
        ActivityController<SyncDataActivity> sync = Robolectric.buildActivity(SyncDataActivity.class).create();
        // The new screen's answer now sits on the looper behind the old one.
        answersPosted();
        // waitFor idles the looper, so the old screen's answer runs first and then the new one's;
        // the new screen must still end with RESULT_OK and four channels, so an answer for the
        // destroyed screen cannot decide the outcome.
        TestSupport.waitFor(() -> sync.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sync.get()).getResultCode());
        assertEquals(4, Realm.getDefaultInstance().where(Channel.class).count());
    }
}
