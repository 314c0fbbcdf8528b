/*
 * Loads and shows one Audience Network interstitial from the Facebook SDK, using the placement
 * from StaticData.config. The ad is shown as soon as it loads, and dismissing it ends the flow.
 * Any error hands over to appodeal with the same activity, flag and dialog. end() dismisses the
 * dialog, then finishes the activity or calls going_to.
 */
package net.bravalin.tv.guide.australia.ads.interstitial;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import net.bravalin.tv.guide.australia.ads.listener.Contract;
import net.bravalin.tv.guide.australia.data.StaticData;

public class facebook extends Contract {
    Activity activity;
    Context context;
    Boolean is_end;
    ProgressDialog pd;

    public facebook(Activity activity, Context context, Boolean is_end, ProgressDialog pd) {
        this.activity = activity;
        this.context = context;
        this.is_end = is_end;
        this.pd = pd;
    }

    public void end() {
        pd.dismiss();
        if (is_end) {
            activity.finish();
        } else {
            going_to();
        }
    }

    /**
     * Each call creates its own InterstitialAd. The listener goes in through the load config, so
     * it is in place before any load callback fires.
     */
    public void show() {
        InterstitialAd interstitialAd = new InterstitialAd(activity, StaticData.config.getFacebook_interstitial_placement());
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                end();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // fall back to Appodeal on any Facebook error
                new appodeal(activity, context, is_end, pd) {
                    // Sends the fallback's continue path to this facebook object's going_to, so
                    // the caller's override still runs after the fallback ends.
                    @Override
                    public void going_to() {
                        facebook.this.going_to();
                    }
                }.show();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is shown at once and end() is not called here, so the flow waits for the
                // dismiss or error callback.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        }).build());
    }
}
