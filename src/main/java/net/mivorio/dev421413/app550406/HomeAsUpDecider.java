package net.mivorio.dev421413.app550406;

import android.app.Activity;

/**
 * Class used by activities to work out if the 'home as up' button is wanted.
 *
 */
public final class HomeAsUpDecider {
	private boolean initialized;
	private boolean homeAsUp;

	/**
	 * The result is worked out on the first call and reused afterwards.
	 * @param source The activity calling this.
	 * @param displayHomeAsUp The configured setting. Any value other than <code>none</code> enables 'home as up';
	 * with <code>none</code> it is only enabled if the activity has a parent.
	 * <p>
	 */
	public final boolean shouldUseHomeAsUp(Activity source, String displayHomeAsUp) {
		// The result is fixed after the first call. Later calls ignore their arguments, even when
		// they come from another activity.
		if (!initialized) {
			// Any value other than exactly "none", including null, enables the button. Otherwise
			// it depends on a parent activity being declared.
			homeAsUp = !"none".equals(displayHomeAsUp) || ActionBarHelper.getParentActivityName(source) != null;
			initialized = true;
		}
		return homeAsUp;
	}
}
