/*
 * Stand-in for the ad SDK, which is not served here: only the members the app calls. No network;
 * the ads are plain placeholders.
 */
package com.google.android.gms.ads;

/**
 * Receives an ad's events; every method does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
