/*
 * Stand-in for the ad SDK, which is not served here: only the members the app calls. No network;
 * the ads are plain placeholders.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. A load reports it loaded on the main looper; show puts a placeholder dialog
 * over the activity, and closing that dialog reports the ad closed.
 */
public class InterstitialAd {

    private final String adUnitId;
    private AdListener adListener;

    public InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * Always reports loaded; the real SDK's load can fail.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> adListener.onAdLoaded());
    }

    public void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("Placeholder ad (" + adUnitId + ")")
                .setOnDismissListener(dialog -> adListener.onAdClosed())
                .show();
    }
}
