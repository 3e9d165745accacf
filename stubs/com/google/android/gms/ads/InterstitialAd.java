// Stand-in for the Google Mobile Ads SDK's InterstitialAd: no ad network is reached here. A load
// with an ad unit id succeeds at once, one without fails; show() only logs and uses the ad up.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId = "";
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId.isEmpty()) {
            // 1: invalid request
            listener.onAdFailedToLoad(1);
            return;
        }
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("ads", "admob interstitial shown: " + adUnitId);
        }
    }
}
