package net.mivorio.dev421413.app550406;

import android.app.Activity;
import android.view.View;

/**
 * The banner handler that a network calls back when its ad fails, to get the next fallback network.
 */
public interface FallbackController {

    /**
     * The next fallback search starts again at the first index.
     */
    void resetFallbackIndex();

    /**
     * Puts the next fallback network's layout in place of the failed banner view and prepares it.
     *
     * @param activity The hosting activity
     * @param bannerView The view of the banner that failed
     */
    void loadNextFallbackNetwork(Activity activity, View bannerView);
}
