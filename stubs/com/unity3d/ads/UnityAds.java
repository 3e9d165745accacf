// Stand-in for the Unity Ads SDK's UnityAds: no ad network is reached here. A game initialised
// with an id has the two placements every Unity game starts with, both ready at once; show()
// only logs and reports the placement finished, or failed when it is not ready.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

public class UnityAds {

    public enum FinishState { COMPLETED, SKIPPED, ERROR }

    public enum UnityAdsError { INVALID_ARGUMENT }

    private static final List<String> placements = Arrays.asList("video", "rewardedVideo");
    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        if (gameId.isEmpty()) {
            listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "No game id");
            return;
        }
        UnityAds.listener = listener;
        for (String placement : placements) {
            listener.onUnityAdsReady(placement);
        }
    }

    public static boolean isReady(String placementId) {
        return listener != null && placements.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (listener == null) {
            return;
        }
        if (!isReady(placementId)) {
            listener.onUnityAdsFinish(placementId, FinishState.ERROR);
            return;
        }
        Log.i("ads", "unity placement shown: " + placementId);
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
