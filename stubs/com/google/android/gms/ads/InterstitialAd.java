/*
 * Stand-in for the ad service's full-screen ad (the ad service is not rebuilt here): loadAd answers,
 * later on the main looper and with no network, as if an ad loaded; show() writes a log line.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public void show() {
        // Only logs here, which the tests count; the library shows a full-screen ad.
        Log.i("InterstitialAd", "showing interstitial " + adUnitId);
    }
}
