package net.mivorio.dev421413.app550406;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A slide in banner that never shows anything
 */
public final class NoSlideBanner extends SlideBanner {
    /**
     * Never shows a view
     *
     * @param activity The hosting activity
     * @param group The containing view group
     * @param placement The placement of the banner
     * @return always false
     */
    @Override
    public boolean show(final Activity activity, final ViewGroup group, final AdPlacement placement) {
        // Skips inflation entirely, so the other overrides are never reached through show.
        return false;
    }

    /**
     * Returns the id of the layout to show for this slide in/out item
     *
     * @return The view resource id to inflate
     */
    @Override
    protected int getLayoutId() {
        // Zero is not a valid layout id; it is only safe because show never inflates it.
        return 0;
    }

    /**
     * Called when the view is ready to be shown
     *
     * @param activity The activity using this banner
     * @param bannerView The inflated view to show
     * @return always false
     */
    @Override
    protected boolean prepareView(final Activity activity, final View bannerView) {
        return false;
    }

    /**
     * Override this to return whether or not this banner can be shown right now
     *
     * @return True if it can be shown, else false
     */
    @Override
    protected boolean isEnabled() {
        // Reports disabled so the base show would also add nothing if it were called.
        return false;
    }
}
