package net.mivorio.dev421413.app550406;

import android.app.Activity;

/**
 * Called at the end of each screen's onCreate; nothing in the app needs work there yet.
 */
public final class StartupHelper {

	/**
	 * Empty body: the call has no effect, whatever activity is passed.
	 */
	public static void init(final Activity activity) {
	}
}
