/*
 * Tests the preference screen inside SettingsActivity after a Sydney sync. It covers the summaries
 * and their refresh on return from another sync, the two subscription rows as the test billing
 * store answers, the intents the other rows start, and the language picker. open() keeps the
 * controller and activity in fields, so a test can cycle the lifecycle and pop started intents.
 * TestStore, reset by startApp, decides which products billing reports as owned.
 */
package net.bravalin.tv.guide.australia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;

import com.anjlab.android.iab.v3.TestStore;

import io.realm.Realm;

import java.util.List;

import net.bravalin.tv.guide.australia.api.data.Language;
import net.bravalin.tv.guide.australia.data.StaticData;
import net.bravalin.tv.guide.australia.plugin.GlobalMethods;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Kept so a test can pause, stop, restart and resume the same screen rather than build a new
     * one.
     */
    private ActivityController<SettingsActivity> controller;
    private SettingsActivity activity;

    /** Synced Sydney, then the settings screen (MainActivity's settings button opens it). */
    private PreferenceFragmentCompat open() {
        TestSupport.startAndSync();
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        activity = controller.get();
        // The preference fragment is looked up by its container id in the activity's layout.
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    private static String summary(PreferenceFragmentCompat f, String key) {
        return f.findPreference(key).getSummary().toString();
    }

    @Test
    public void summariesShowVersionRegionChannelsAndFollowANewRegionOnReturn() {
        PreferenceFragmentCompat f = open();
        assertEquals("Version 1.0", summary(f, "about"));
        assertEquals("NSW - Sydney (GMT+11:00)", summary(f, "location"));
        assertEquals("4 channels", summary(f, "sync"));
        // startApp cleared StaticData.isSubcribed and TestStore, so only the unsubscribed row is
        // visible at first.
        assertTrue(f.findPreference("no_premium").isVisible());
        assertFalse(f.findPreference("premium").isVisible());

        // The screen is stopped before the Darwin sync and resumed after it, so the new summaries
        // must come from a refresh on return, not from creation.
        controller.pause().stop();
        TestSupport.sync(TestSupport.region("Darwin"));
        controller.restart().resume();
        assertEquals("NT - Darwin (GMT+9:30)", summary(f, "location"));
        // Darwin has three channels against Sydney's four, so this line fails if the sync summary
        // was not refreshed.
        assertEquals("3 channels", summary(f, "sync"));
    }

    @Test
    public void noPremiumChecksBillingAndToastsNoSubscription() {
        PreferenceFragmentCompat f = open();
        f.findPreference("no_premium").performClick();
        // The click shows a loading dialog while billing answers on the main looper; the wait
        // lasts until that dialog closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !loading.isShowing());
        assertEquals("No subscription found", ShadowToast.getTextOfLatestToast());
        assertFalse(StaticData.isSubcribed);
        // With nothing owned, the subscription flag stays false and the unsubscribed row stays.
        assertTrue(f.findPreference("no_premium").isVisible());
    }

    @Test
    public void ownedSubscriptionTurnsToPremiumWhichOpensItsPlayPage() {
        PreferenceFragmentCompat f = open();
        // Marks the yearly product as owned before the click, so the billing check finds a
        // subscription.
        TestStore.own("subscribe_yearly");
        f.findPreference("no_premium").performClick();
        // Waits on the flag because billing posts its answer to the main looper rather than giving
        // it inside the call.
        TestSupport.waitFor(() -> StaticData.isSubcribed);
        assertEquals("You are a premium subscriber", ShadowToast.getTextOfLatestToast());
        assertFalse(f.findPreference("no_premium").isVisible());
        assertTrue(f.findPreference("premium").isVisible());

        f.findPreference("premium").performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !loading.isShowing());
        // The Play subscriptions page is opened for the owned product and this app's package, both
        // as query parameters.
        assertEquals("https://play.google.com/store/account/subscriptions?sku=subscribe_yearly&package="
                + activity.getPackageName(), TestSupport.started(activity).getDataString());
    }

    @Test
    public void preferencesOpenLocationSyncAndMoreCountries() {
        PreferenceFragmentCompat f = open();
        f.findPreference("location").performClick();
        // Each started() call pops one intent, so the three rows are checked in the order they
        // were clicked.
        assertEquals(LocationActivity.class.getName(), TestSupport.started(activity).getComponent().getClassName());
        f.findPreference("sync").performClick();
        assertEquals(SyncDataActivity.class.getName(), TestSupport.started(activity).getComponent().getClassName());
        f.findPreference("country").performClick();
        Intent more = TestSupport.started(activity);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // The more-countries row opens a plain web address with ACTION_VIEW rather than a screen
        // in the app.
        assertEquals("https://example.com/more-apps", more.getDataString());
    }

    @Test
    public void pickedLanguageIsStoredAloneAsksRestartAndSetsTheScreensLocale() {
        PreferenceFragmentCompat f = open();
        f.findPreference("language").performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's list is taken as the first child of the dialog's content view.
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        int fr = 0;
        // Finds the row by its label rather than a fixed index, so the check still works if the
        // language list is reordered.
        while (!"Français".equals(list.getAdapter().getItem(fr))) {
            fr++;
        }
        // performItemClick needs a row view; one is built from the adapter for that position.
        list.performItemClick(list.getAdapter().getView(fr, null, list), fr, fr);
        assertFalse(picker.isShowing());

        List<Language> rows = Realm.getDefaultInstance().where(Language.class).findAll();
        // Only one Language row is left, so a new choice replaces the stored language rather than
        // adding to it.
        assertEquals(1, rows.size());
        assertEquals("fr", rows.get(0).getCode());
        assertEquals("Français", summary(f, "language"));
        // The latest dialog is now the restart prompt, shown after the picker has closed.
        Dialog restart = ShadowDialog.getLatestDialog();
        assertTrue(restart.isShowing());
        assertEquals("The app restarts to use the new language.",
                ((TextView) restart.findViewById(android.R.id.message)).getText().toString());

        // After the restart the splash reads the stored language back; the next screen uses it.
        MainActivity main = TestSupport.launch(TestSupport.started(TestSupport.startApp()));
        // French day and month abbreviations in the result show the main screen uses the stored
        // locale.
        assertEquals("lun. 01/mars", GlobalMethods.dateText(new DateTime(2021, 3, 1, 20, 0), "E dd/MMM", main));
    }
}
