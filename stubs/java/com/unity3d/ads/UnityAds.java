// Stand-in for the Unity Ads SDK (com.unity3d.ads): no ad network here, so no ad is ever ready;
// only the members this app calls.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    // The app only passes these types through its listeners and names none of their values.
    public enum UnityAdsError {}

    public enum FinishState {}

    public enum PlacementState {}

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
