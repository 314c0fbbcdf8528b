// Stand-in for the Appodeal SDK (com.appodeal.ads): no ad network here, so nothing is ever loaded
// or shown; only the members this app calls.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;

public class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int BANNER = 4;
    public static final int BANNER_VIEW = 64;
    public static final int MREC = 256;

    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
    }

    public static boolean isLoaded(int adType) {
        return false;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
    }

    public static boolean show(Activity activity, int adType) {
        return false;
    }

    public static BannerView getBannerView(Context context) {
        return new BannerView(context);
    }

    public static MrecView getMrecView(Context context) {
        return new MrecView(context);
    }
}
