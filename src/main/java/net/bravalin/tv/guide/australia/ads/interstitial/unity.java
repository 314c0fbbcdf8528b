/*
 * Shows a Unity Ads video if one is ready, and polls otherwise. When isReady is true, show() sets
 * a listener and calls UnityAds.show. If not, it ends at once when StaticData.unity_init_error is
 * set; otherwise it retries every milis_wait ms while counter lasts. end() dismisses the dialog,
 * then finishes the activity or calls going_to.
 */
package net.bravalin.tv.guide.australia.ads.interstitial;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.unity3d.ads.UnityAds;

import net.bravalin.tv.guide.australia.ads.listener.Contract;
import net.bravalin.tv.guide.australia.ads.listener.UnityAdsListener;
import net.bravalin.tv.guide.australia.data.StaticData;

public class unity extends Contract {
    Activity activity;
    Context context;
    Boolean is_end;
    ProgressDialog pd;
    /**
     * With 3 retries at 3000 ms, isReady is checked up to four times over about 9 seconds before
     * end() runs.
     */
    int counter = 3;
    int milis_wait = 3000;
    public unity(Activity activity, Context context, Boolean is_end, ProgressDialog pd){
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
        if(UnityAds.isReady()){
            // This anonymous UnityAdsListener overrides onUnityAdsError without calling super. An
            // error here therefore ends the flow but does not set StaticData.unity_init_error.
            UnityAds.setListener(new UnityAdsListener() {
                @Override
                public void onUnityAdsReady(String placementId) {

                }

                @Override
                public void onUnityAdsStart(String placementId) {

                }

                @Override
                public void onUnityAdsClick(String placementId) {

                }

                @Override
                public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                    end();
                }

                @Override
                public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                    // Ends on every finish state, whether the ad was completed or skipped.
                    end();
                }
            });
            UnityAds.show(activity);
        } else {
            // The flag, set by UnityAdsListener, skips the polling once the SDK has reported an
            // error.
            if(StaticData.unity_init_error){
                end();
            } else {
                // not ready yet: retry after a delay until the retries run out
                if(counter == 0){
                    end();
                } else {
                    counter--;
                    new Handler().postDelayed(this::show, milis_wait);
                }
            }
        }
    }
}
