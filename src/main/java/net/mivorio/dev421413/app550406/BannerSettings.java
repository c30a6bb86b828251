package net.mivorio.dev421413.app550406;

import android.app.Activity;

/**
 * Banner settings, read from the app's resources.
 */
final class BannerSettings {

    /**
     * @param activity The hosting activity
     * @return true when banners slide out by themselves after a while (bool banner_auto_hide)
     */
    static boolean isAutoHideEnabled(final Activity activity) {
        // Read on each call; resource qualifiers can give a different value per configuration.
        return activity.getResources().getBoolean(R.bool.banner_auto_hide);
    }
}
