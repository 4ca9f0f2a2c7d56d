// A small stand-in for Google's InterstitialAd, written from this project's calls: it calls
// nothing remote and never serves an ad, so isLoaded() is false and every guarded flow goes on.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** Only a real ad service would use the unit id. */
    public void setAdUnitId(String adUnitId) {
    }

    /** No ad is ever served: a listener already set hears the failure (no fill). */
    public void loadAd(AdRequest request) {
        // This reports synchronously, unlike Google's, which calls back later.
        if (listener != null) {
            listener.onAdFailedToLoad(3);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    /** Nothing is loaded, so there is nothing to show. */
    public void show() {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
