// Stand-in for the Facebook Audience Network SDK's InterstitialAd: no ad network is reached here.
// A load with a placement id succeeds at once, one without fails; show() only logs and uses the
// ad up; destroy() unloads it.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (placementId.isEmpty()) {
            listener.onError(this, new AdError("No placement id"));
            return;
        }
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        Log.i("ads", "facebook interstitial shown: " + placementId);
        return true;
    }

    public void destroy() {
        loaded = false;
    }
}
