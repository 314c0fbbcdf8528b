/*
 * Robolectric tests that drive the channel list, a channel's day pages and the programme detail
 * pages against fixed data. They check row contents, watchlist toggling, gating on
 * StaticData.isSubcribed, reminders, notifications and web search. Every test first calls
 * TestSupport.startAndSync. The helpers share one path: launch an activity, switch its ViewPager
 * page, idle the main looper, wait for the adapter to fill, then lay the RecyclerView out so view
 * holders exist.
 */
package net.bravalin.tv.guide.australia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import io.realm.Realm;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;

import net.bravalin.tv.guide.australia.adapter.holder.ChannelHolder;
import net.bravalin.tv.guide.australia.adapter.holder.ProgrammeHolder;
import net.bravalin.tv.guide.australia.api.data.Channel;
import net.bravalin.tv.guide.australia.data.StaticData;
import net.bravalin.tv.guide.australia.services.NotifService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/** The channel list, a channel's day pages and the programme pages (Sydney, channel HBR1 of the stub). */
@RunWith(RobolectricTestRunner.class)
public class ChannelProgrammeTest {
    /**
     * Titles of channel HBR1's programmes in adapter order. Each day page is expected to list
     * exactly these eight.
     */
    static final String[] HBR1 = {"Overnight Music", "Harbour Breakfast", "Garden Rescue", "Test Cricket Live",
            "Quiz Hour", "Harbour News", "Ocean Doctors", "The Long Voyage"};
    /**
     * Start of each programme in minutes after midnight, parallel to HBR1. For example, 540 is
     * 09:00 (Garden Rescue, matching the asserted "09:00 - 11:00") and 660 is 11:00 (Test Cricket
     * Live).
     */
    static final int[] STARTS = {0, 360, 540, 660, 960, 1080, 1140, 1230};
    /**
     * Fixed offset of +11 hours. The tests take "now" and "today" at this offset.
     */
    static final ZoneOffset SYDNEY = ZoneOffset.ofHours(11);

    /**
     * A RecyclerView creates view holders only after measure and layout. Without this call,
     * findViewHolderForAdapterPosition finds nothing. 1080x1920 px is the size used for every list
     * here.
     */
    static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** The view of the pager's page at pos, once the screen shows that page. */
    static View page(AppCompatActivity a, int pos) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        // The page's fragment exists only after the pager's transaction runs on the main looper.
        // Its tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" scheme.
        pager.setCurrentItem(pos);
        shadowOf(Looper.getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + pos).getView();
    }

    static RecyclerView dayRows(ProgrammeListActivity a, int day) {
        RecyclerView rv = page(a, day).findViewById(R.id.recycler_view);
        // Rows arrive asynchronously, so the test waits for items before laying the list out.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        return laidOut(rv);
    }

    static ProgrammeListActivity channel() {
        // Opens the channel page for HBR1 under the name Harbour One. The list and detail
        // expectations in these tests are built on this channel.
        return TestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), ProgrammeListActivity.class)
                .putExtra("channel_name", "Harbour One").putExtra("channel_id", "HBR1"));
    }

    /** Taps the row of the day page and opens the programme pages it starts. */
    static ProgrammeActivity open(ProgrammeListActivity list, int day, int row) {
        ((ProgrammeHolder) dayRows(list, day).findViewHolderForAdapterPosition(row)).boxProgramme.performClick();
        // The click only starts an intent. launch builds the next activity from the intent the
        // list activity started.
        return TestSupport.launch(TestSupport.started(list));
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String title(AppCompatActivity a) {
        // Screens show their title in a custom action bar view, so it is read from there.
        return text(a.getSupportActionBar().getCustomView(), R.id.txtTitle);
    }

    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void channelListShowsStoredChannelsTogglesWatchlistAndOpensChannel() {
        TestSupport.startAndSync();
        ChannelListActivity a = Robolectric.buildActivity(ChannelListActivity.class).setup().get();
        RecyclerView rv = laidOut(a.findViewById(R.id.recycler_view));
        String[] names = {"Harbour One", "Coastline TV", "Metro Seven", "Sunny Kids"};
        // The child count equals names.length, so exactly the four stored channels are laid out,
        // in this order.
        assertEquals(names.length, rv.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((ChannelHolder) rv.findViewHolderForAdapterPosition(i)).txtChannel.getText().toString());
        }
        ChannelHolder row = (ChannelHolder) rv.findViewHolderForAdapterPosition(0);
        // A managed Realm object reflects writes made on the same thread, so after each click its
        // favourite flag shows the stored state without a new query.
        Channel stored = Realm.getDefaultInstance().where(Channel.class).equalTo("id", 101).findFirst();
        row.imgBookmark.performClick();
        assertTrue(stored.isFavorite());
        assertEquals(a.getString(R.string.watchlist_added), ShadowToast.getTextOfLatestToast());
        row.imgBookmark.performClick();
        assertFalse(stored.isFavorite());
        assertEquals(a.getString(R.string.watchlist_removed), ShadowToast.getTextOfLatestToast());

        // Without a subscription, a channel tap opens the offer dialog for a result with request
        // code 99, carrying the channel's name and id.
        row.boxChannel.performClick();
        ShadowActivity.IntentForResult offer = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(99, offer.requestCode);
        assertEquals(OfferDialogActivity.class.getName(), offer.intent.getComponent().getClassName());
        assertEquals("Harbour One", offer.intent.getStringExtra("channel_name"));
        assertEquals("HBR1", offer.intent.getStringExtra("channel_id"));
        // Once the flag is set, the same tap opens the channel's programme list directly.
        StaticData.isSubcribed = true;
        row.boxChannel.performClick();
        Intent list = TestSupport.started(a);
        assertEquals(ProgrammeListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("HBR1", list.getStringExtra("channel_id"));
    }

    @Test
    public void channelPageShowsTodaysProgrammesOnAirRowAndDayPages() throws Exception {
        TestSupport.startAndSync();
        ProgrammeListActivity a = channel();
        assertEquals("Harbour One", title(a));
        RecyclerView rv = dayRows(a, 0);
        // onAir becomes the index of the last start at or before now, in minutes of the day. For
        // example, at 10:30 now is 630: STARTS[3] = 660 is greater than 630, so onAir stops at 2
        // (Garden Rescue). The bound 7 keeps STARTS[onAir + 1] inside the array.
        int now = LocalTime.now(SYDNEY).toSecondOfDay() / 60, onAir = 0;
        while (onAir < 7 && STARTS[onAir + 1] <= now) {
            onAir++;
        }
        assertEquals(HBR1.length, rv.getAdapter().getItemCount());
        for (int i = 0; i < HBR1.length; i++) {
            ProgrammeHolder h = (ProgrammeHolder) rv.findViewHolderForAdapterPosition(i);
            assertEquals(HBR1[i], h.txtTitle.getText().toString());
            // Only the on-air row shows the arrow.
            assertEquals(i == onAir ? View.VISIBLE : View.GONE, h.imgArrow.getVisibility());
        }
        ViewPager pager = a.findViewById(R.id.viewPager);
        // A non-subscriber gets a single day page.
        assertEquals(1, pager.getAdapter().getCount());

        // Buying "no ads" from the menu opens the other four days.
        shadowOf(a).clickMenuItem(R.id.noads);
        ShadowActivity.IntentForResult offer = shadowOf(a).getNextStartedActivityForResult();
        StaticData.isSubcribed = true;
        // An OK result from the offer, with the flag now set, rebuilds the pager with five days.
        // Page 4, the fifth day, again starts with HBR1[0].
        shadowOf(a).receiveResult(offer.intent, Activity.RESULT_OK, null);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(HBR1[0], ((ProgrammeHolder) dayRows(a, 4).findViewHolderForAdapterPosition(0)).txtTitle.getText().toString());

        // With the server unreachable, opening a channel page shows an "error" toast and finishes
        // that activity.
        TestSupport.serverDown(() -> {
            ProgrammeListActivity down = channel();
            TestSupport.waitFor(down::isFinishing);
            assertEquals("error", ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void channelAndProgrammeScreensBuiltAgainShowTheirPages() {
        TestSupport.startAndSync();
        // setup runs create, start and resume; recreate then destroys the activity and builds it
        // again from the same intent.
        ActivityController<ProgrammeListActivity> list = Robolectric.buildActivity(ProgrammeListActivity.class, channel().getIntent()).setup();
        // Built again as on rotation: the system restores each page through its empty constructor.
        list.recreate();
        assertEquals(HBR1[2], ((ProgrammeHolder) dayRows(list.get(), 0).findViewHolderForAdapterPosition(2)).txtTitle.getText().toString());
        ActivityController<ProgrammeActivity> p = Robolectric.buildActivity(ProgrammeActivity.class, open(list.get(), 0, 2).getIntent()).setup();
        p.recreate();
        // Tapping row 2 opens page 2 showing HBR1[2], so the programme pages follow the day's
        // order even after the screen is rebuilt.
        assertEquals("Garden Rescue", text(page(p.get(), 2), R.id.txtTitle));
    }

    @Test
    public void programmeOfAChannelNotStoredOpensUnderThePagesChannel() {
        TestSupport.startAndSync();
        // SOUTH is not one of the four stored channels. The started intent must still carry this
        // page's channel name.
        ProgrammeListActivity south = TestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), ProgrammeListActivity.class)
                .putExtra("channel_name", "Southern Sport").putExtra("channel_id", "SOUTH"));
        ((ProgrammeHolder) dayRows(south, 0).findViewHolderForAdapterPosition(0)).boxProgramme.performClick();
        assertEquals("Southern Sport", TestSupport.started(south).getStringExtra("channel_name"));
    }

    @Test
    public void reusedRowShowsSeasonEpisodeAndEpisodeTitleAgain() {
        TestSupport.startAndSync();
        RecyclerView rv = dayRows(channel(), 0);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        // Binding one holder twice acts like recycling. Views hidden for a programme without
        // season data must be shown again for the next one.
        ProgrammeHolder row = (ProgrammeHolder) adapter.createViewHolder(rv, 0);
        adapter.bindViewHolder(row, 0); // Overnight Music: no season, episode or episode title
        assertEquals(View.GONE, row.txtSeason.getVisibility());
        adapter.bindViewHolder(row, 2); // Garden Rescue S3 Ep5 The Old Orchard
        for (TextView t : new TextView[]{row.txtSeason, row.txtEpisode, row.txtEpisodeTitle}) {
            assertEquals(View.VISIBLE, t.getVisibility());
        }
        assertEquals("The Old Orchard", row.txtEpisodeTitle.getText().toString());
    }

    @Test
    public void programmePageShowsDetailsRemindsAndSearches() {
        TestSupport.startAndSync();
        ProgrammeActivity p = open(channel(), 0, 2);
        View page = page(p, 2);
        assertEquals("Harbour One", title(p));
        assertEquals("Garden Rescue", text(page, R.id.txtTitle));
        assertEquals("09:00 - 11:00", text(page, R.id.txtTime));
        assertEquals("120 min", text(page, R.id.txtDurations));
        assertEquals("S3", text(page, R.id.txtSeason));
        assertEquals("Ep.5", text(page, R.id.txtEpisode));
        // The category fills in later than the other fields, so the test waits for it before
        // reading the description.
        TestSupport.waitFor(() -> text(page, R.id.txtCategory).equals("Lifestyle"));
        assertEquals("The team brings an old orchard back to life.", text(page, R.id.txtDescription));

        // Without a subscription, the reminder icon opens the offer screen instead of setting an
        // alarm.
        page.findViewById(R.id.imgTimer).performClick();
        assertEquals(OfferActivity.class.getName(), TestSupport.started(p).getComponent().getClassName());
        StaticData.isSubcribed = true;
        page.findViewById(R.id.imgTimer).performClick();
        // The alarm's PendingIntent targets NotifService. Running the service with that saved
        // intent posts a notification on the splash screen's channel that names the programme.
        Intent alarm = shadowOf(alarms().getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(NotifService.class.getName(), alarm.getComponent().getClassName());
        Robolectric.buildIntentService(NotifService.class, alarm).create().handleIntent();
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(SplashActivity.CHANNEL_ID, n.getChannelId());
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Garden Rescue"));

        // The search icon opens the web screen titled "Google Search", loading a query with the
        // programme title URL-encoded (the space becomes %20).
        page.findViewById(R.id.imgGoogle).performClick();
        PrivacyPolicyActivity web = TestSupport.launch(TestSupport.started(p));
        assertEquals("Google Search", title(web));
        assertEquals("https://www.google.com/search?q=Garden%20Rescue", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void reminderAlarmsOnTheProgrammesDayAndNamesTheLastProgrammeSet() {
        TestSupport.startAndSync();
        StaticData.isSubcribed = true;
        // Page 1 is tomorrow's list, so both reminders below are for tomorrow's programmes.
        ProgrammeActivity p = open(channel(), 1, 2);
        // The two taps set reminders for rows 2 and 3: Garden Rescue at 09:00 and Test Cricket
        // Live at 11:00 (660 minutes).
        page(p, 2).findViewById(R.id.imgTimer).performClick();
        page(p, 3).findViewById(R.id.imgTimer).performClick();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // The expected trigger takes tomorrow's date at +11, sets 11:00, and converts it through
        // the device's default zone to epoch milliseconds. That is the start of row 3, the last
        // reminder set.
        assertEquals(LocalDate.now(SYDNEY).plusDays(1).atTime(11, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), alarm.triggerAtTime);
        assertTrue(shadowOf(alarm.operation).getSavedIntent().getStringExtra("description").contains(HBR1[3]));
    }
}
