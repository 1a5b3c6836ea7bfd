// Stand-in for the Google Mobile Ads SDK (an ad service, not on any registry here): an interstitial that never fills.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd implements AdRequest.AdSource {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        request.answer(this);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    @Override
    public AdListener listener() {
        return adListener;
    }
}
