/*
 * Stand-in for the ad service's AdListener (the ad service is not rebuilt here): empty defaults,
 * as book's listeners override only some of it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
