/*
 * Runnable that starts an animation on a view later, holding the view only weakly so a pending run
 * does not keep it alive.
 */
package net.mivorio.dev421413.app550406;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {

	private final WeakReference<View> viewRef;
	private final Animation animation;

	public AnimationStarter(final View view, final Animation anim) {
		viewRef = new WeakReference<>(view);
		animation = anim;
	}

	@Override
	public final void run() {
		final View view = viewRef.get();

		if (animation != null && view != null) {

			// A view that is GONE is skipped. A view that has been collected, or a null animation,
			// also leads to no call.
			if (view.getVisibility() != View.GONE) {
				view.startAnimation(animation);
			}
		}
	}
}
