/*
 * Shows one AdMob interstitial and, whatever the outcome, hands control back through end(). end()
 * dismisses the caller's progress dialog, then either finishes the activity or calls the going_to
 * hook. show() builds a fresh ad on each call, loads it, and displays it from the load callback. A
 * load failure switches to an appodeal instance built from the same activity, flag and dialog.
 */
package net.bravalin.tv.guide.australia.ads.interstitial;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import net.bravalin.tv.guide.australia.ads.listener.Contract;
import net.bravalin.tv.guide.australia.data.StaticData;

public class admob extends Contract {
    Activity activity;
    Context context;
    Boolean is_end;
    ProgressDialog pd;
    public admob(Activity activity, Context context, Boolean is_end, ProgressDialog pd) {
        this.activity = activity;
        this.context = context;
        this.is_end = is_end;
        this.pd = pd;
    }

    /**
     * Runs once the ad flow is over. pd and is_end must both be non-null, because pd is dismissed
     * here and is_end is unboxed.
     */
    public void end() {
        pd.dismiss();

        if (is_end) {
            activity.finish();
        } else {
            going_to();
        }
    }

    public void show(){
        InterstitialAd mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(StaticData.config.getAdmob_interstitial());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // isLoaded is checked again inside the load callback. If it reports false, end()
                // runs so the dialog is not left on screen.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    end();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // fall back to Appodeal when AdMob has no ad
                new appodeal(activity, context, is_end, pd) {
                    // Overriding going_to to call admob.this.going_to sends the fallback's
                    // continue path to the going_to the caller gave this admob object. Without it,
                    // the fallback would run Contract's empty hook and nothing would follow once
                    // the dialog closes.
                    @Override
                    public void going_to() {
                        admob.this.going_to();
                    }
                }.show();
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                // Closing the shown ad is the normal exit from the flow.
                end();
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeftApplication() {

            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
