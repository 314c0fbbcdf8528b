/*
 * Drives EPGActivity's time-table grid under Robolectric by tapping pixel positions computed from
 * EPG's dp constants. Each test launches the activity and sizes it to exactly W×H with laidOut. It
 * reads the grid's private epgData by reflection and sends down/up touch pairs through tap.
 * Subscription and favourites are set in StaticData and Realm before open(), so the grid is built
 * from them. Outcomes are read from the intents Robolectric records as started. tapEvent, rowY and
 * edge must stay in step with how EPG places rows and minutes, or the taps land on the wrong cell.
 */
package net.bravalin.tv.guide.australia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import net.bravalin.tv.guide.australia.api.data.Channel;
import net.bravalin.tv.guide.australia.api.data.Events;
import net.bravalin.tv.guide.australia.data.StaticData;
import net.bravalin.tv.guide.australia.epg.EPG;
import net.bravalin.tv.guide.australia.epg.EPGData;
import net.bravalin.tv.guide.australia.epg.domain.EPGEvent;
import net.bravalin.tv.guide.australia.plugin.GlobalMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** The time table grid, tapped at points computed from EPG's documented layout rules. */
@RunWith(RobolectricTestRunner.class)
public class EPGTest {
    /**
     * Screen size in pixels for every layout and tap; the scroll and centring arithmetic below
     * assumes the grid fills exactly this area.
     */
    private static final int W = 1080, H = 1920;

    @Test
    public void unsubscribedGridHoldsEveryChannelAndOffersTappedProgramme() throws Exception {
        TestSupport.startAndSync();
        EPGActivity a = open();
        EPGData d = data(a.epg);
        Realm realm = Realm.getDefaultInstance();
        List<Channel> stored = realm.where(Channel.class).findAll();
        // Unsubscribed, the grid holds all 4 synced channels, and row i must match the i-th
        // Channel of the Realm query, event by event, by title and by start time in milliseconds.
        assertEquals(4, d.getChannelCount());
        for (int i = 0; i < stored.size(); i++) {
            assertEquals(stored.get(i).getName(), d.getChannel(i).getName());
            List<Events> ps = realm.where(Events.class).equalTo("channelId", stored.get(i).getId()).findAll();
            assertEquals(ps.size(), d.getEvents(i).size());
            for (int j = 0; j < ps.size(); j++) {
                assertEquals(ps.get(j).getProgramTitle(), d.getEvent(i, j).getTitle());
                assertEquals(ps.get(j).p_start().getTime(), d.getEvent(i, j).getStart());
            }
        }
        // A non-subscriber tapping event 2 of row 1 gets the offer dialog for result (99), with
        // type 3 and the event index as position; StaticData.programmes must hold that row's
        // programmes at the same index.
        EPGEvent e = tapEvent(a.epg, 1, 2);
        IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(99, next.requestCode);
        assertEquals(OfferDialogActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(3, next.intent.getIntExtra("type", 0));
        assertEquals(2, next.intent.getIntExtra("position", -1));
        assertEquals("Coastline TV", next.intent.getStringExtra("channel_name"));
        assertEquals(e.getTitle(), StaticData.programmes.get(2).event.getProgramTitle());
    }

    @Test
    public void subscribedWithoutFavouritesShowsWatchlistDialogAndOkCloses() {
        TestSupport.startAndSync();
        // Set after the sync and before open(), so the activity is created as a subscriber; with
        // no favourite channels it shows an AlertDialog instead of a grid.
        StaticData.isSubcribed = true;
        EPGActivity a = open();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The OK click posts its work to the main looper, so the activity only finishes once the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void subscribedWithFavouritesShowsThemAndOpensTappedProgramme() throws Exception {
        TestSupport.startAndSync();
        StaticData.isSubcribed = true;
        // With channels 102 and 105 as favourites, a subscriber's grid holds just those two rows,
        // and the assertions expect row 1 to be Sunny Kids.
        favourites(102, 105);
        EPGActivity a = open();
        EPGData d = data(a.epg);
        assertEquals(2, d.getChannelCount());
        assertEquals("Sunny Kids", d.getChannel(1).getName());
        EPGEvent e = tapEvent(a.epg, 1, 3);
        // A subscriber's tap starts ProgrammeActivity directly rather than an offer for result,
        // with the event index as position.
        Intent next = TestSupport.started(a);
        assertEquals(ProgrammeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("position", -1));
        assertEquals("Sunny Kids", next.getStringExtra("channel_name"));
        assertEquals(e.getTitle(), StaticData.programmes.get(3).event.getProgramTitle());
    }

    /** Reset button, a channel cell (opens at the on-air programme), and a purchase from the offer. */
    @Test
    public void resetChannelCellAndPurchaseResult() throws Exception {
        TestSupport.startAndSync();
        EPGActivity a = open();
        EPG epg = a.epg;
        EPGData d = data(epg);
        long now = GlobalMethods.getNowJavaDate().getTime();
        // cw, m and s are the channel column width, reset button margin and reset button size in
        // pixels.
        int cw = px(EPG.CHANNEL_WIDTH_DP), m = px(EPG.RESET_MARGIN_DP), s = px(EPG.RESET_SIZE_DP);
        // nowX is now's x in content pixels: channel column plus elapsed minutes since the
        // timeline start times the minute width.
        int nowX = cw + (int) ((now - edge(d, false)) * px(EPG.MINUTE_WIDTH_DP) / 60000);
        // maxX is the largest scroll: content width minus the screen width.
        int maxX = cw + (int) ((edge(d, true) - edge(d, false)) * px(EPG.MINUTE_WIDTH_DP) / 60000) - W;
        // x is the scroll the reset should reach: now centred in the area right of the channel
        // column, clamped to [0, maxX]. For example, with cw 200 and nowX 2000, x = 2000 - 200 -
        // 440 = 1360.
        int x = Math.max(0, Math.min(nowX - cw - (W - cw) / 2, maxX));
        // Start at whichever end lies farther from x, so the reset has a visible distance to
        // scroll.
        epg.scrollTo(x > maxX / 2 ? 0 : maxX, 0);
        // The reset button is a square of side s inset by m from the bottom-right corner; tap its
        // centre.
        tap(epg, W - m - s / 2, H - m - s / 2);
        Canvas frame = new Canvas(Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms give the reset animation about 960 ms to settle within 8 px of x.
        for (int i = 0; i < 60; i++) {
            // Robolectric draws no frames: draw the window as the system does every 16 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            a.getWindow().getDecorView().draw(frame);
        }
        assertEquals(x, epg.getScrollX(), 8);

        // Tapping the channel column of row 3 should open that channel at its on-air programme.
        // The loop finds the first event that strictly contains now; the synced data is expected
        // to hold one.
        tap(epg, cw / 2, rowY(3));
        int onAir = 0;
        while (!(d.getEvent(3, onAir).getStart() < now && now < d.getEvent(3, onAir).getEnd())) {
            onAir++;
        }
        IntentForResult offer = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("Sunny Kids", offer.intent.getStringExtra("channel_name"));
        assertEquals(onAir, offer.intent.getIntExtra("position", -1));

        // Becoming a subscriber with two favourites before the OK result is delivered lets the
        // result rebuild the grid. epgData is read again so the grid's current data is what gets
        // counted.
        favourites(102, 105);
        StaticData.isSubcribed = true;
        shadowOf(a).receiveResult(offer.intent, Activity.RESULT_OK, null);
        assertEquals(2, data(epg).getChannelCount());
    }

    private static EPGActivity open() {
        return laidOut(TestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), EPGActivity.class)));
    }

    /**
     * Measures and lays the grid out at exactly W×H, so its size matches the tap arithmetic;
     * OfferTest relies on it too.
     */
    static EPGActivity laidOut(EPGActivity a) {
        a.epg.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        a.epg.layout(0, 0, W, H);
        return a;
    }

    /**
     * All ids are marked in one Realm transaction; an id with no stored channel makes findFirst
     * return null and the call throws.
     */
    private static void favourites(int... ids) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (int id : ids) {
            realm.where(Channel.class).equalTo("id", id).findFirst().setFavorite(true);
        }
        realm.commitTransaction();
    }

    /**
     * Reads EPG's private epgData field by reflection; renaming that field breaks every test here.
     */
    private static EPGData data(EPG epg) throws Exception {
        Field f = EPG.class.getDeclaredField("epgData");
        f.setAccessible(true);
        return (EPGData) f.get(epg);
    }

    private static int px(int dp) {
        return GlobalMethods.dpToPx(RuntimeEnvironment.getApplication(), dp);
    }

    /** The time line's start (or end): the earliest event start (latest end), or now. */
    private static long edge(EPGData d, boolean end) {
        // Starting from now keeps now inside the timeline: events 10:00–12:00 seen at 9:00 give a
        // start edge of 9:00.
        long t = GlobalMethods.getNowJavaDate().getTime();
        for (int i = 0; i < d.getChannelCount(); i++) {
            for (EPGEvent e : d.getEvents(i)) {
                t = end ? Math.max(t, e.getEnd()) : Math.min(t, e.getStart());
            }
        }
        return t;
    }

    static int rowY(int row) {
        // Pixel y of a row's centre below the time bar: with a 40 px bar and 80 px rows, row 3
        // gives 40 + 240 + 40 = 320.
        return px(EPG.TIME_BAR_HEIGHT_DP) + row * px(EPG.ROW_HEIGHT_DP) + px(EPG.ROW_HEIGHT_DP) / 2;
    }

    /** Scrolls so that event j of the row is mid-screen and taps the middle of its box. */
    private static EPGEvent tapEvent(EPG epg, int row, int j) throws Exception {
        EPGData d = data(epg);
        EPGEvent e = d.getEvent(row, j);
        // Whole minutes from the timeline start to the event's midpoint, truncated before scaling
        // by the minute width; a midpoint 90.5 minutes in gives 90 minute widths.
        int x = px(EPG.CHANNEL_WIDTH_DP) + (int) (((e.getStart() + e.getEnd()) / 2 - edge(d, false)) / 60000) * px(EPG.MINUTE_WIDTH_DP);
        // Scrolling by x - W/2 puts the midpoint at the screen centre, where the tap lands.
        epg.scrollTo(x - W / 2, 0);
        tap(epg, W / 2, rowY(row));
        return e;
    }

    static void tap(View v, float x, float y) {
        // Down and up at one point, 50 ms apart, so the grid sees a short tap with no movement.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
