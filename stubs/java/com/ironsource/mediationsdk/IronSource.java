// Stand-in for the ironSource SDK (com.ironsource.mediationsdk): no ad network here, so a load
// reports failure through onInterstitialAdLoadFailed on the main looper; only the members this app calls.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    public enum AD_UNIT { INTERSTITIAL, BANNER }

    private static InterstitialListener listener;

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void loadInterstitial() {
        InterstitialListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> l.onInterstitialAdLoadFailed(new IronSourceError(509, "No ads to show")));
    }

    public static void showInterstitial(String placementName) {
    }
}
