/*
 * Unity Ads listener whose only effect is to record an SDK error in StaticData.unity_init_error;
 * every other callback is empty. unity.show reads that flag to stop waiting for an ad, and unity
 * subclasses this listener on each show.
 */
package net.bravalin.tv.guide.australia.ads.listener;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import net.bravalin.tv.guide.australia.data.StaticData;

public class UnityAdsListener implements IUnityAdsExtendedListener {
    /**
     * This only ever sets the flag to true, so later no-ad checks in unity.show end at once.
     */
    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        StaticData.unity_init_error = true;
    }

    @Override
    public void onUnityAdsStart(String placementId) {

    }

    @Override
    public void onUnityAdsClick(String placementId) {

    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

    }

    @Override
    public void onUnityAdsReady(String placementId) {

    }

    @Override
    public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {

    }
}
