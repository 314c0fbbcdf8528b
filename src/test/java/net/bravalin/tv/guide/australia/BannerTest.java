package net.bravalin.tv.guide.australia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import net.bravalin.tv.guide.australia.ads.interstitial.admob;
import net.bravalin.tv.guide.australia.api.data.Config;
import net.bravalin.tv.guide.australia.data.StaticData;
import net.bravalin.tv.guide.australia.plugin.GlobalMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Banners of the page's network and the ad rules they and the interstitials rest on. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void nonSubscriberSeesThePagesNetworkBanner() {
        MainActivity main = OfferTest.home(false);
        ViewGroup box = main.findViewById(R.id.banner_container);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertTrue(box.getChildAt(0) instanceof com.facebook.ads.AdView);

        // the channel list is page 3, which names AdMob
        main.findViewById(R.id.btnChannels).performClick();
        ChannelListActivity list = TestSupport.launch(TestSupport.started(main));
        box = list.findViewById(R.id.banner_container);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertTrue(box.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void subscriberHasNoBanner() {
        MainActivity main = OfferTest.home(true);
        ViewGroup box = main.findViewById(R.id.banner_container);
        assertEquals(View.GONE, box.getVisibility());
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void globalTypesAndAdmobFallback() {
        SplashActivity splash = TestSupport.startApp();
        // a page without a row takes the global types; a global "0" turns off that slot alone
        Config c = StaticData.config;
        assertEquals(1, c.getAds(6).getInterstitial());
        c.setBanner_type("0");
        assertEquals(0, c.getAds(4).getBanner());
        assertEquals(7, c.getAds(4).getInterstitial());

        // AdMob has no fill, so Appodeal polls 3 x 3 s before the flow goes on, once
        MainActivity main = TestSupport.launch(TestSupport.started(splash));
        int[] went = {0};
        new admob(main, main, false, GlobalMethods.showDialogLoading(main)) {
            @Override
            protected void going_to() {
                went[0]++;
            }
        }.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(0, went[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, went[0]);
    }
}
