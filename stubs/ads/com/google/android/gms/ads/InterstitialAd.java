// Stand-in for the ad service's InterstitialAd, compiled into the app: the real ad service can't
// be had here (see README). loadAd makes a blank ad ready at once; show() closes it at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    // The stand-in serves its blank ad for any ad unit.
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    // Shows the blank ad, which is closed at once.
    public void show() {
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

}
