/*
 * Relays ad callbacks to an InterstitialLoader. When the ad closes, it clears the loader's
 * interstitial and InterstitialHelperBase's static context before notifying the loader. When
 * loading fails, it marks the request finished, clears the interstitial, then reports the failure.
 * A successful load only marks the request finished.
 */
package net.mivorio.dev421413.app550406;

import com.google.android.gms.ads.AdListener;

final class InterstitialListener extends AdListener {

    final InterstitialLoader loader;

    InterstitialListener(InterstitialLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onAdClosed () {
        loader.interstitial = null;
        InterstitialHelperBase.context = null;
        loader.onInterstitialClosed();
    }

    @Override
    public final void onAdFailedToLoad (int errorCode) {
        loader.onRequestFinished();
        loader.interstitial = null;
        loader.onInterstitialFailed();
    }

    @Override
    public final void onAdLoaded () {
        loader.onRequestFinished();
    }

}
