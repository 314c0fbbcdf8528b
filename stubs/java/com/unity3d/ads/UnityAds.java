// Stand-in for the Unity Ads SDK (com.unity3d.ads): no ad network here, so no ad is ever ready;
// only the members this app calls.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    public enum UnityAdsError { NOT_INITIALIZED, INITIALIZE_FAILED, SHOW_ERROR, INTERNAL_ERROR }

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum PlacementState { READY, NOT_AVAILABLE, DISABLED, WAITING, NO_FILL }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
    }

    public static boolean isReady() {
        return false;
    }

    public static void setListener(IUnityAdsListener listener) {
    }

    public static void show(Activity activity) {
    }
}
