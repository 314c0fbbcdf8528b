/*
 * Shows an Appodeal interstitial that the SDK is expected to have cached already, polling for it
 * instead of requesting one. show() either registers callbacks and displays the ad, or schedules
 * itself again after milis_wait ms. The counter field caps those retries. end() closes the dialog,
 * then finishes the activity or calls going_to. admob and facebook both use this class as their
 * fallback.
 */
package net.bravalin.tv.guide.australia.ads.interstitial;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;

import net.bravalin.tv.guide.australia.ads.listener.Contract;

public class appodeal extends Contract{
    Activity activity;
    Context context;
    Boolean is_end;
    ProgressDialog pd;
    /**
     * Retries left. With 3 and 3000 ms, show checks up to four times over about 9 seconds: counter
     * goes 3→2, 2→1, 1→0, and the fourth check, at 0, calls end().
     */
    int counter = 3;
    int milis_wait = 3000;
    public appodeal(Activity activity, Context context, Boolean is_end, ProgressDialog pd) {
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
        if(Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
            // The callbacks are set globally on the SDK just before showing. A close or a failed
            // show ends the flow.
            Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                @Override
                public void onInterstitialLoaded(boolean isPrecache) {

                }

                @Override
                public void onInterstitialFailedToLoad() {

                }

                @Override
                public void onInterstitialShown() {

                }

                @Override
                public void onInterstitialShowFailed() {
                    end();
                }

                @Override
                public void onInterstitialClicked() {

                }

                @Override
                public void onInterstitialClosed() {
                    end();
                }

                @Override
                public void onInterstitialExpired() {

                }
            });
            Appodeal. show(activity, Appodeal.INTERSTITIAL);

        } else {
            // not loaded yet: retry after a delay until the retries run out
            if(counter == 0){
                end();
            } else {
                counter--;
                // this::show reuses this object, so the decremented counter carries across
                // retries. new Handler() binds to the calling thread's Looper, so show must run on
                // a Looper thread such as the main thread.
                new Handler().postDelayed(this::show, milis_wait);
            }
        }
    }
}
