/*
 * Loads and shows an ironSource interstitial through the SDK's static API, with no fallback
 * network. show() installs a listener first and only then starts the load, so the ready event
 * reaches this instance. Readiness triggers the show. A load failure, a show failure or a close
 * each call end(), which dismisses the dialog and then finishes the activity or calls going_to.
 */
package net.bravalin.tv.guide.australia.ads.interstitial;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import net.bravalin.tv.guide.australia.ads.listener.Contract;

public class ironsource extends Contract {
    Activity activity;
    Context context;
    Boolean is_end;
    ProgressDialog pd;
    public ironsource(Activity activity, Context context, Boolean is_end, ProgressDialog pd){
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

    public void show(){
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                // Shows with the fixed placement name DefaultInterstitial rather than a value from
                // StaticData.config.
                IronSource.showInterstitial("DefaultInterstitial");
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                // Ending on load failure keeps the dialog from staying up when no ad arrives.
                end();
            }

            @Override
            public void onInterstitialAdOpened() {

            }

            @Override
            public void onInterstitialAdClosed() {
                end();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                end();
            }

            @Override
            public void onInterstitialAdClicked() {

            }
        });

        IronSource.loadInterstitial();

    }
}
