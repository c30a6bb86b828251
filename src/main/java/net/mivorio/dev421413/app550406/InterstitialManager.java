package net.mivorio.dev421413.app550406;

import android.app.Activity;

/**
 * Runs a screen change with an interstitial between the screens, when one is loaded.
 */
public final class InterstitialManager {

    private static final InterstitialSource source = new AdMobInterstitialSource(0, "YOUR_ADMOB_AD_UNIT_ID");
    static InterstitialHelperBase helper;

    /**
     * Gets an interstitial loading, unless one is loading or loaded already.
     */
    public static void prepare() {
        // The helper is made once, on the first prepare; later calls reuse it.
        if (helper == null) {
            helper = source.createHelper();
        }
        helper.load();
    }

    /**
     * Shows the loaded interstitial and runs the action when it closes or fails; with none loaded
     * the action runs at once.
     */
    public static void execute(final Activity activity, final ActionCallback action) {
        // A false from show means no interstitial took the action, so it runs here instead.
        if (helper == null || !helper.show(activity, action)) {
            action.onAction();
        }
    }
}
