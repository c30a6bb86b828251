package net.mivorio.dev421413.app550406;

import android.view.View;
import android.view.animation.Animation;

/**
 * Animation listener used internally to hide a {@link SlidingPanel} (set it to GONE)
 * once its animation ends.
 *
 */
final class SlidingPanelHideListener implements Animation.AnimationListener {
    final SlidingPanel panel;

    /**
     * The panel is held strongly until the animation ends.
     */
    SlidingPanelHideListener(SlidingPanel panel) {
        this.panel = panel;
    }

    /**
     * @see Animation.AnimationListener#onAnimationEnd(Animation)
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        // Runs on every animation end, so any animation using this listener leaves the panel
        // hidden.
        panel.setVisibility(View.GONE);
    }

    /**
     * @see Animation.AnimationListener#onAnimationRepeat(Animation)
     */
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    /**
     * @see Animation.AnimationListener#onAnimationStart(Animation)
     */
    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
