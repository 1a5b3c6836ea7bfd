// Stand-in for the Google Mobile Ads SDK (an ad service, not on any registry here): a banner that never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements AdRequest.AdSource {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        request.answer(this);
    }

    @Override
    public AdListener listener() {
        return adListener;
    }
}
