// Stand-in for the Google Mobile Ads library, for running the app without it.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner view that never shows an ad: it only keeps what it is given. */
public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdRequest request) {
        // No ad server here: nothing is loaded.
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
