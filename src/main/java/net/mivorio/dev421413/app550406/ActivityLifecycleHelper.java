package net.mivorio.dev421413.app550406;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Every screen hands its lifecycle here; the ads get what they use of it.
 */
public final class ActivityLifecycleHelper {

    /**
     * Tells the networks made so far, then shows the chosen banner at the bottom of the content layout.
     */
    public static void onCreate(final Activity activity, final LinearLayout contentLayout) {
        // The networks hear of the activity before a banner is chosen, so the chosen one can use
        // it.
        AdNetworkManager.onActivityCreate(activity);
        final SlideBanner banner = new AdNetworkManager().chooseNetwork();
        // chooseNetwork may find no network; the screen then simply has no banner.
        if (banner != null) {
            banner.show(activity, contentLayout, AdPlacement.DOWN);
        }
    }

    // The ads take nothing from start, pause, stop or back.
    public static void onStart(final Activity activity) {
    }

    public static void onResume(final Activity activity) {
        // Resume and destroy are the only lifecycle steps the networks are told of.
        AdNetworkManager.onActivityResume(activity);
    }

    public static void onPause(final Activity activity) {
    }

    public static void onStop(final Activity activity) {
    }

    public static void onDestroy(final Activity activity) {
        AdNetworkManager.onActivityDestroy(activity);
    }

    public static void onBackPressed(final Activity activity) {
    }
}
