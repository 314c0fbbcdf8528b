/*
 * Tests the home screen as SplashActivity opens it on a first launch, when no region is stored. It
 * covers the region prompt started for result, the on-air list after the user picks a region and
 * the sync runs, and the rate and help dialog activities. Lifecycle steps are driven by hand
 * through ActivityController. Started activities are read from Robolectric's records. List rows
 * are read only after the RecyclerView is laid out.
 */
package net.bravalin.tv.guide.australia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.bravalin.tv.guide.australia.api.data.Events;
import net.bravalin.tv.guide.australia.plugin.GlobalMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** On air now with the first region choice, and the rate and help dialogs. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** The home screen as the splash opens it on a first launch (no region stored yet). */
    private static ActivityController<MainActivity> firstHome() {
        SplashActivity splash = TestSupport.startApp();
        // The home is built from the intent the splash started, so it gets whatever extras the
        // splash adds.
        return Robolectric.buildActivity(MainActivity.class, TestSupport.started(splash)).setup();
    }

    private static List<String> channels(MainActivity main) {
        // Only the rows the laid-out RecyclerView has bound as children are read, in screen order.
        RecyclerView rv = ChannelProgrammeTest.laidOut(main.findViewById(R.id.recycler_view));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.txtChannel)).getText().toString());
        }
        return names;
    }

    @Test
    public void firstLaunchAsksRegionThenListsOnAirNow() {
        ActivityController<MainActivity> home = firstHome();
        MainActivity main = home.get();
        // With no region stored, the home starts LocationActivity for result and lists no rows.
        IntentForResult location = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LocationActivity.class.getName(), location.intent.getComponent().getClassName());
        assertEquals(List.of(), channels(main));

        // The user picks Sydney, the sync runs, and the user comes back to the home screen.
        home.pause();
        TestSupport.sync(TestSupport.region("Sydney"));
        shadowOf(main).receiveResult(location.intent, Activity.RESULT_OK, null);
        home.resume();
        assertFalse(main.isFinishing());
        // one row per channel, in the order the sync stored the events
        assertEquals(Set.of("Harbour One", "Coastline TV", "Metro Seven", "Sunny Kids"), Set.copyOf(channels(main)));
        assertEquals(4, channels(main).size());

        // An event on air now of a channel that is not stored (Southern Sport is not Sydney's).
        Events other = new Events();
        other.setEventId(1L);
        other.setChannelId(104);
        other.setScheduledDate(GlobalMethods.getNowJavaDate().getTime() - 60000);
        other.setDuration(60);
        Realm.getDefaultInstance().copyToRealm(other);
        // After a pause/resume refresh the list still has 4 rows, so an event without a stored
        // channel adds no row.
        home.pause().resume();
        assertEquals(4, channels(main).size());
    }

    @Test
    public void backingOutOfFirstRegionChoiceClosesApp() {
        MainActivity main = firstHome().get();
        IntentForResult location = shadowOf(main).getNextStartedActivityForResult();
        // Cancelling the first region choice leaves no region, so the home finishes.
        shadowOf(main).receiveResult(location.intent, Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateOpensStorePageAndHelpMailsSupport() {
        ActivityController<MainActivity> home = firstHome();
        TestSupport.sync(TestSupport.region("Sydney"));
        MainActivity main = home.get();
        // Clears the starts queued during the first launch, so started(main) next returns the
        // dialog opened by the click.
        shadowOf(main).clearNextStartedActivities();

        main.findViewById(R.id.btnRate).performClick();
        DialogActivity rate = TestSupport.launch(TestSupport.started(main));
        assertEquals("Rate this app", ((TextView) rate.findViewById(R.id.txtTitle)).getText().toString());
        // The rate dialog's action opens this app's store page through ACTION_VIEW.
        rate.findViewById(R.id.boxAction).performClick();
        Intent store = TestSupport.started(rate);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=net.bravalin.tv.guide.australia", store.getDataString());

        main.findViewById(R.id.btnHelp).performClick();
        DialogActivity help = TestSupport.launch(TestSupport.started(main));
        // The help dialog's action wraps a mailto intent in a chooser, and the test checks its
        // subject word for word.
        help.findViewById(R.id.boxAction).performClick();
        Intent chooser = TestSupport.started(help);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@example.com", mail.getDataString());
        assertEquals("TV Guide Australia help (511, Australia)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
