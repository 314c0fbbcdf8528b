/*
 * Checks the shared GlobalMethods rules under Robolectric: the regional clock, on-air bounds,
 * near-day names, channel badges, hiding empty text and which activity results refresh a screen.
 * StaticData.regionData is set to a TestSupport region before any time-dependent call, because
 * getNow follows it.
 */
package net.bravalin.tv.guide.australia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import net.bravalin.tv.guide.australia.api.data.Events;
import net.bravalin.tv.guide.australia.data.StaticData;
import net.bravalin.tv.guide.australia.plugin.GlobalMethods;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.joda.time.Minutes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The shared rules the screens rest on: the region's wall clock, on-air bounds, day names, badges,
 * optional texts and which results refresh a screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalMethodsTest {

    @Test
    public void nowIsTheRegionsWallClockAndOnAirEndsAtTheEnd() {
        // Rockhampton keeps Queensland's GMT+10 all year (its offset once lacked the sign: GMT).
        StaticData.regionData = TestSupport.region("Rockhampton");
        // Compared in whole minutes, so the two clock reads only need to fall in the same minute.
        assertEquals(0, Minutes.minutesBetween(LocalDateTime.now(DateTimeZone.forOffsetHours(10)),
                GlobalMethods.getNow().toLocalDateTime()).getMinutes());

        long t = GlobalMethods.getNowJavaDate().getTime();
        // The event starts 1 minute ago and lasts 2, ending 1 minute from now, so it is on air;
        // one starting a minute ahead is not yet on air.
        assertTrue(event(t - 60000, 2).isOnAir());
        assertFalse(event(t + 60000, 2).isOnAir());
        // a programme ending now is off air
        assertFalse(event(t - 120000, 2).isOnAir());
    }

    @Test
    public void dateTextNamesNearDays() {
        TestSupport.clearOfChange();
        StaticData.regionData = TestSupport.region("Sydney");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DateTime now = GlobalMethods.getNow();
        // For today and the days on either side, dateText returns a day name instead of the "dd
        // MMM" date.
        assertEquals("Today", GlobalMethods.dateText(now, "dd MMM", activity));
        assertEquals("Yesterday", GlobalMethods.dateText(now.minusDays(1), "dd MMM", activity));
        assertEquals("Tomorrow", GlobalMethods.dateText(now.plusDays(1), "dd MMM", activity));
    }

    @Test
    public void badgesHiddenTextsAndResultsThatRefreshNothing() {
        assertEquals("ABC", GlobalMethods.getChannelShortCode("ABC"));
        // The double space yields no empty word, so "Seven  Network" gives SN; a single word such
        // as ABC stays whole, and the four-word name gives only three letters.
        assertEquals("SN", GlobalMethods.getChannelShortCode("Seven  Network"));
        assertEquals("HOM", GlobalMethods.getChannelShortCode("Harbour One Metro Seven"));

        TextView view = new TextView(Robolectric.buildActivity(Activity.class).setup().get());
        // Text of only whitespace counts as absent and hides the view.
        GlobalMethods.showTextOrHide(view, " ", "S");
        assertEquals(View.GONE, view.getVisibility());

        // RESULT_OK for 98 and 99 refreshes the screens (the offer tests); nothing else does.
        assertFalse(GlobalMethods.activityResult(98, Activity.RESULT_CANCELED));
        assertFalse(GlobalMethods.activityResult(999, Activity.RESULT_OK));
    }

    /**
     * An unsaved Events with start in epoch milliseconds and duration in minutes.
     */
    private static Events event(long start, int minutes) {
        Events e = new Events();
        e.setScheduledDate(start);
        e.setDuration(minutes);
        return e;
    }
}
