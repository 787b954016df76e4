// Stand-in for the Appnext SDK's interstitial ad (no ad server here): loading reports an error to
// the error callback, nothing loads, and showing shows nothing.
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class Interstitial {
    private OnAdError onAdError;

    public Interstitial(Context context, String placementId) {
    }

    public void setOnAdLoadedCallback(OnAdLoaded onAdLoaded) {
    }

    public void setOnAdErrorCallback(OnAdError onAdError) {
        this.onAdError = onAdError;
    }

    public void setOnAdClosedCallback(OnAdClosed onAdClosed) {
    }

    public void setOnAdClickedCallback(OnAdClicked onAdClicked) {
    }

    public void setBackButtonCanClose(boolean canClose) {
    }

    public void loadAd() {
        if (onAdError != null) {
            onAdError.adError("No ad server");
        }
    }

    public void showAd() {
    }
}
