package net.mivorio.dev421413.app550406;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Base class for all slide show in / out controllers
 */
public abstract class SlideBanner {
    FallbackController manager;  // reference back to main banner handler
    boolean shown = false;
    boolean isFallback = false;  // set when this banner stands in for one that failed
    private boolean hidden = false;

    /**
     * Gets the (inflated) view to show for the add control
     *
     * @param activity The hosting activity
     * @param group The containing view group the banner view is added to
     * @param placement The placement of the banner
     * @return true if a view was added to the group, else false
     */
    public boolean show(final Activity activity, final ViewGroup group, final AdPlacement placement) {
        // Without a host activity or a parent group there is nowhere to add the banner, so nothing
        // is inflated and the call reports false.
        if (activity == null || group == null) {
            return false;
        }

        View bv = null;
        final LayoutInflater inflater = activity.getLayoutInflater();
        int layout = getLayoutId();
        // A disabled banner or a missing inflater leaves the view null, which later makes the call
        // return false.
        if (isEnabled() && inflater != null) {
            // Inflated with no parent so the view gets no layout params from the group until
            // addView below.
            bv = inflater.inflate(layout, null);
            if (bv != null) {
                // The result of prepareView is ignored; the view is still added even when
                // preparation reports false.
                prepareView(activity, bv);
            }
        }

        boolean retVal = bv != null;

        if (retVal) {
            group.addView(bv);
            // auto hide if enabled
            switch (placement) {
                // Placements other than UP and DOWN add the banner with no auto hide.
                default:
                    break;
                case UP: {
                    if (BannerSettings.isAutoHideEnabled(activity)) {
                        Handler h = new Handler();
                        // Slides from its own position to one full height upward, so a top banner
                        // leaves through the top edge.
                        TranslateAnimation an = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0
                                , Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
                        an.setDuration(500);
                        an.setInterpolator(new AccelerateInterpolator(1.0f));
                        // The listener is given the banner view so it can be hidden once the slide
                        // finishes.
                        an.setAnimationListener(new VisibilityHideListener(bv));
                        // auto close after 20 seconds
                        h.postDelayed(new AnimationStarter(bv, an), 20000);
                    }
                }
                break;
                case DOWN: {
                    if (BannerSettings.isAutoHideEnabled(activity)) {
                        Handler h = new Handler();
                        // Slides one full height downward, so a bottom banner leaves through the
                        // bottom edge.
                        TranslateAnimation an = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0
                                , Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
                        an.setDuration(500);
                        an.setInterpolator(new AccelerateInterpolator(1.0f));
                        an.setAnimationListener(new VisibilityHideListener(bv));
                        // auto close after 20 seconds
                        h.postDelayed(new AnimationStarter(bv, an), 20000);
                    }
                }
                break;
            }
        }

        return retVal;
    }

    /**
     * Returns the id of the layout to show for this slide in/out item
     * @return The view resource id to inflate
     */
    protected abstract int getLayoutId();

    /**
     * Called when the view is ready to be shown. You can finish initializing the view at this point
     * @param activity The activity using this banner
     * @param bannerView The inflated view to show
     * @return true if the view was prepared, else false
     */
    protected abstract boolean prepareView(final Activity activity, final View bannerView);

    /**
     * Meant to be overriden, called when this banner is attached to an activity.
     * @param host The activity hosting the banner
     */
    protected void onAttach(final Activity host) { }
    
    /**
     * Override this to return whether or not this banner can be shown right now
     *
     * @return True if it can be shown, else false
     */
    protected abstract boolean isEnabled();

    /**
     * Meant to be overriden, called when the hosting activity starts.
     * @param host The activity hosting the banner
     */
    protected void onStart(final Activity host) { }
    
    /**
     * Meant to be overriden, called when the hosting activity stops.
     * @param host The activity hosting the banner
     */
    protected void onStop(final Activity host) { }
}
