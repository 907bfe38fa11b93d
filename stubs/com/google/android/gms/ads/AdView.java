/*
 * Stand-in for the ad service's banner view (the ad service is not rebuilt here): a grey View
 * whose loadAd answers, later on the main looper and with no network, as if an ad loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;

    /** The pending answer to loadAd; it reads the listener set by then. */
    private final Runnable loaded = new Runnable() {
        public void run() {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }
    };

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    /** Takes a banner's height, 50dp, across its row. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fixed at 50dp here; the library's smart banner takes its height from the screen size.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                Math.round(50 * getResources().getDisplayMetrics().density));
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Always reports a load here; the library fetches an ad and may report a failure instead.
        handler.post(loaded);
    }

    public void pause() {
    }

    public void resume() {
    }

    /** Drops an answer still pending. */
    public void destroy() {
        handler.removeCallbacks(loaded);
    }
}
