/*
 * Stand-in for the ad SDK, which is not served here: only the members the app calls. No network;
 * the ads are plain placeholders.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A banner view. Its placeholder ad is the text its layout gives it; a load reports it loaded on
 * the main looper. A failed load is reported by calling getAdListener().onAdFailedToLoad(code), as
 * the ad service would.
 */
public class AdView extends TextView {

    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /**
     * Always reports loaded; the real one can report failure.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> adListener.onAdLoaded());
    }
}
