package net.bravalin.tv.guide.australia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.TimeZone;

import net.bravalin.tv.guide.australia.api.data.Events;
import net.bravalin.tv.guide.australia.data.StaticData;
import net.bravalin.tv.guide.australia.plugin.GlobalMethods;

import org.joda.time.DateTime;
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
    public void nowIsTheRegionsWallClockAndOnAirExcludesBothEnds() {
        StaticData.regionData = TestSupport.region("Perth");
        Calendar perth = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
        assertEquals(perth.get(Calendar.HOUR_OF_DAY), GlobalMethods.getNow().getHourOfDay());

        long now = GlobalMethods.getNowJavaDate().getTime();
        assertTrue(event(now - 60000, 2).isOnAir());
        assertFalse(event(now + 60000, 2).isOnAir());
        assertFalse(event(now - 120000, 1).isOnAir());
        assertFalse(event(now - 60000, 0).isOnAir());
    }

    @Test
    public void dateTextNamesNearDaysAndFormatsOthers() {
        StaticData.regionData = TestSupport.region("Sydney");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DateTime now = GlobalMethods.getNow();
        assertEquals("Today", GlobalMethods.dateText(now, "dd MMM", activity));
        assertEquals("Yesterday", GlobalMethods.dateText(now.minusDays(1), "dd MMM", activity));
        assertEquals("Tomorrow", GlobalMethods.dateText(now.plusDays(1), "dd MMM", activity));
        assertEquals("05 Mar", GlobalMethods.dateText(new DateTime(2001, 3, 5, 10, 0), "dd MMM", activity));
    }

    @Test
    public void badgesOptionalTextsAndResults() {
        assertEquals("ABC", GlobalMethods.getChannelShortCode("ABC"));
        assertEquals("SN", GlobalMethods.getChannelShortCode("Seven  Network"));
        assertEquals("HOM", GlobalMethods.getChannelShortCode("Harbour One Metro Seven"));

        TextView view = new TextView(Robolectric.buildActivity(Activity.class).setup().get());
        GlobalMethods.showTextOrHide(view, "3", "S");
        assertEquals("S3", view.getText().toString());
        assertEquals(View.VISIBLE, view.getVisibility());
        GlobalMethods.showTextOrHide(view, " ", "S");
        assertEquals(View.GONE, view.getVisibility());

        assertTrue(GlobalMethods.activityResult(99, Activity.RESULT_OK));
        assertTrue(GlobalMethods.activityResult(98, Activity.RESULT_OK));
        assertFalse(GlobalMethods.activityResult(98, Activity.RESULT_CANCELED));
        assertFalse(GlobalMethods.activityResult(999, Activity.RESULT_OK));
    }

    private static Events event(long start, int minutes) {
        Events e = new Events();
        e.setScheduledDate(start);
        e.setDuration(minutes);
        return e;
    }
}
