package net.mivorio.dev421413.app550406;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Animation listener used internally to hide a {@link View} (set it to GONE)
 * once its animation ends.
 *
 */
final class VisibilityHideListener implements Animation.AnimationListener {
	/**
	 * A weak reference keeps this listener from holding the view alive until the animation ends.
	 */
	final WeakReference<View> viewRef;
	final int visibility;

	public VisibilityHideListener(View view) {
		viewRef = new WeakReference<View>(view);
		this.visibility = View.GONE;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onAnimationEnd(Animation animation) {
		View view = viewRef.get();
		// If the view was collected first, nothing is done.
		if (view != null) {
			view.setVisibility(visibility);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
