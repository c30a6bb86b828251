package net.mivorio.dev421413.app550406;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads one AdMob interstitial at a time; its events arrive through {@link InterstitialListener}.
 */
final class InterstitialLoader extends InterstitialHelperBase {

    private final String adUnitId;
    // null until load, and again once the interstitial closed or failed
    InterstitialAd interstitial;
    private boolean requestPending = false;
    // the action waiting for the shown interstitial to close or fail
    private ActionCallback pendingAction;

    InterstitialLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    final void load() {
        if (interstitial == null) {
            interstitial = new InterstitialAd(adUnitId);
            interstitial.setAdListener(new InterstitialListener(this));
            requestPending = true;
            interstitial.loadAd(new AdRequest());
        }
    }

    @Override
    final boolean show(Activity activity, ActionCallback action) {
        // A request still loading counts as none loaded; the caller then runs the action itself.
        if (interstitial == null || requestPending) {
            return false;
        }
        // Kept statically so InterstitialListener can release it when the ad closes.
        context = activity;
        // Stored before show, so a close or failure arriving during show finds the action.
        pendingAction = action;
        interstitial.show(activity);
        return true;
    }

    final void onRequestFinished() {
        requestPending = false;
    }

    final void onInterstitialClosed() {
        runPendingAction();
    }

    final void onInterstitialFailed() {
        runPendingAction();
    }

    // A failed load that nobody waits for runs nothing.
    private void runPendingAction() {
        final ActionCallback action = pendingAction;
        pendingAction = null;
        // Cleared first, so a second close or failure runs nothing.
        if (action != null) {
            action.onAction();
        }
    }
}
