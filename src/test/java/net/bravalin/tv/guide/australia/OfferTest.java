/*
 * Tests a non-subscriber's routes to the premium offer (OfferActivity, request 98) and to the
 * offer dialog (OfferDialogActivity, request 99), and what each choice leads to. TestStore's paid
 * flag decides whether a purchase succeeds. Watch-ad goes through the interstitial set for the
 * current page. Because ad callbacks and timeouts are posted, the main looper is idled or advanced
 * by set durations before results are checked. home, next and tapGrid reach each screen and are
 * shared with other tests.
 */
package net.bravalin.tv.guide.australia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.TestStore;
import com.appodeal.ads.MrecView;

import java.time.Duration;

import net.bravalin.tv.guide.australia.adapter.holder.OnAirHolder;
import net.bravalin.tv.guide.australia.data.StaticData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The premium offer and the offer dialog with its interstitials. */
@RunWith(RobolectricTestRunner.class)
public class OfferTest {

    /** The home screen a synced user sees (page 2). */
    static MainActivity home(boolean subscriber) {
        SplashActivity splash = TestSupport.startApp();
        TestSupport.sync(TestSupport.region("Sydney"));
        // Set after the sync and before the home launches, so the home is created with this
        // subscription state.
        StaticData.isSubcribed = subscriber;
        return TestSupport.launch(TestSupport.started(splash));
    }

    static <T extends Activity> T next(Activity from, int requestCode, Class<T> cls) {
        IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
        // Also drains this start from the plain started-activity queue, so later reads of that
        // queue see only newer starts.
        shadowOf(from).getNextStartedActivity();
        assertEquals(requestCode, r.requestCode);
        assertEquals(cls.getName(), r.intent.getComponent().getClassName());
        // After checking the request code and target class, the recorded intent is launched so the
        // test can drive the opened activity.
        return TestSupport.launch(r.intent);
    }

    @Test
    public void subscriptionFailsUnpaidAndPaidReturnsOkAndHidesNoAds() {
        MainActivity main = home(false);
        shadowOf(main).clickMenuItem(R.id.noads);
        OfferActivity offer = next(main, 98, OfferActivity.class);

        offer.findViewById(R.id.btnMonthly).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // While TestStore is unpaid, the purchase shows the billing-error toast, and the offer
        // stays open, cancelled, with the user still unsubscribed.
        assertEquals(offer.getString(R.string.offer_billing_error), ShadowToast.getTextOfLatestToast());
        assertFalse(StaticData.isSubcribed);
        assertFalse(offer.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(offer).getResultCode());

        // Once paid, the yearly purchase finishes the offer with RESULT_OK. Delivering that result
        // to the home hides the no-ads menu item.
        TestStore.setPaid(true);
        offer.findViewById(R.id.btnYearly).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(offer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(offer).getResultCode());
        shadowOf(main).receiveResult(offer.getIntent(), Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar bar = main.findViewById(androidx.appcompat.R.id.action_bar);
        assertFalse(bar.getMenu().findItem(R.id.noads).isVisible());
    }

    @Test
    public void watchAdWaitsOutPageTwosInterstitialThenOpensChannel() {
        MainActivity main = home(false);
        RecyclerView rv = ChannelProgrammeTest.laidOut(main.findViewById(R.id.recycler_view));
        OnAirHolder row = (OnAirHolder) rv.findViewHolderForAdapterPosition(0);
        // Tapping the first on-air row offers the channel to a non-subscriber through the dialog
        // for result.
        row.boxOnAir.performClick();
        // page 2 names Facebook; with no fill it falls back to Appodeal, which polls 3 x 3 s
        OfferDialogActivity dialog = next(main, 99, OfferDialogActivity.class);

        dialog.findViewById(R.id.btnWatchAd).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The fallback polls 3 times at 3 s, about 9 s in all. At 8 s nothing has started and the
        // loading dialog still shows; by 10 s the dialog is gone and the channel list has opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertNull(shadowOf(dialog).getNextStartedActivity());
        assertTrue(loading.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(loading.isShowing());
        Intent opened = TestSupport.started(dialog);
        assertEquals(ProgrammeListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(row.txtChannel.getText(), opened.getStringExtra("channel_name"));
        // The channel id passes through unchanged from the dialog's own intent.
        assertEquals(dialog.getIntent().getStringExtra("channel_id"), opened.getStringExtra("channel_id"));
        assertTrue(dialog.isFinishing());
    }

    /** The channel column of the grid's first row, tapped. */
    static OfferDialogActivity tapGrid(EPGActivity epg) {
        // An x of 10 px lands in the channel column of row 0.
        EPGTest.tap(EPGTest.laidOut(epg).epg, 10, EPGTest.rowY(0));
        return next(epg, 99, OfferDialogActivity.class);
    }

    @Test
    public void gridOfferPremiumResultIronSourceAdAndDisabledSlot() {
        MainActivity main = home(false);
        main.findViewById(R.id.btnTimeTable).performClick();
        EPGActivity epg = TestSupport.launch(TestSupport.started(main));

        OfferDialogActivity dialog = tapGrid(epg);
        dialog.findViewById(R.id.btnPremium).performClick();
        // Premium from the dialog opens the offer for result 98. An OK purchase makes the dialog
        // finish with OK too, handing the result on to the grid.
        OfferActivity offer = next(dialog, 98, OfferActivity.class);
        shadowOf(dialog).receiveResult(offer.getIntent(), Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertTrue(dialog.isFinishing());

        // page 3 names ironSource, whose failed load ends the flow
        dialog = tapGrid(epg);
        dialog.findViewById(R.id.btnWatchAd).performClick();
        // Nothing starts until the looper runs the failed-load callback; after that,
        // ProgrammeActivity opens with the dialog's position.
        assertNull(shadowOf(dialog).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = TestSupport.started(dialog);
        assertEquals(ProgrammeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Harbour One", opened.getStringExtra("channel_name"));
        assertEquals(dialog.getIntent().getIntExtra("position", -1), opened.getIntExtra("position", -2));
        // its pages are page 4, whose banner is Appodeal's: the medium rectangle
        ProgrammeActivity page = TestSupport.launch(opened);
        // Page 4 uses the medium rectangle banner, so the banner container's first child is an
        // MrecView.
        assertTrue(((ViewGroup) page.findViewById(R.id.banner_container)).getChildAt(0) instanceof MrecView);

        // a global "0" disables the slot of every page: the dialog goes on at once
        StaticData.config.setInterstitial_type("0");
        dialog = tapGrid(epg);
        dialog.findViewById(R.id.btnWatchAd).performClick();
        assertEquals(ProgrammeActivity.class.getName(), TestSupport.started(dialog).getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
