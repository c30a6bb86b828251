package net.mivorio.dev421413.app550406;

import android.app.Activity;
import android.content.Context;

/**
 * Loads and shows the interstitials of one {@link InterstitialSource}.
 */
abstract class InterstitialHelperBase {

    /**
     * The screen an interstitial is shown over; InterstitialListener releases it when the ad closes.
     */
    static Context context;

    /**
     * Starts loading an interstitial, unless one is loading or loaded already.
     */
    abstract void load();

    /**
     * Shows the loaded interstitial; the action runs when it closes or fails.
     *
     * @return false when no interstitial is loaded (the action is not run)
     */
    abstract boolean show(Activity activity, ActionCallback action);
}
