// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        request.answer(context, listener, () -> loaded = true);
    }

    public boolean isLoaded() {
        return loaded;
    }

    // Shows the loaded ad, which the user closes at once.
    public void show() {
        if (!loaded) return;
        loaded = false;
        listener.onAdClosed();
    }
}
