package net.mivorio.dev421413.app550406;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Static helpers that start another screen through InterstitialManager.
 */
public final class ActivityLauncher {

	/**
	 * Launches the provided intent from the invoking activity.
	 * @param invokingActivity the current layer
	 * @param launchIntent the intent to launch
	 */
	public static void launchIntent(final Activity invokingActivity, final Intent launchIntent) {
		// prepare is called before every execute, in both launch paths.
		InterstitialManager.prepare();
		InterstitialManager.execute(invokingActivity, new IntentLauncher(invokingActivity, launchIntent));
	}

	/**
	 * Looks up the class of the provided name in the application package.
	 * An activity class is launched; for any other class an instance is
	 * created and its runIntent method is invoked.
	 *
	 * @param invokingActivity the current layer
	 * @param targetActivityClass the name of the class for the activity
	 *                            layer to show
	 * @param activityLabel the human-readable name of the activity
	 */
	public static void launchActivityByName(final Activity invokingActivity, final String targetActivityClass, final String activityLabel) {

		boolean showAsLaunchableActivity = false;

		// The name is resolved inside the invoking activity's package; for example "Main" in
		// package "a.b" becomes "a.b.Main".
		final String fullClassPath = invokingActivity.getPackageName() + "." + targetActivityClass;

		try {
			final Class activityClass = Class.forName(fullClassPath);
			showAsLaunchableActivity = Activity.class.isAssignableFrom(activityClass);

			if (showAsLaunchableActivity) {
				final Intent launchActivityIntent = new Intent(invokingActivity, activityClass);
				// CLEAR_TOP brings an existing instance of the target to the front instead of
				// stacking a second copy.
				launchActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				InterstitialManager.prepare();
				InterstitialManager.execute(invokingActivity, new IntentLauncher(invokingActivity, launchActivityIntent));
			} else {

				Object helper = activityClass.newInstance();
				Method[] methods = activityClass.getDeclaredMethods();
				// Every declared method named runIntent is invoked with the activity, so overloads
				// are each called, and any whose parameters do not fit fail at invoke.
				for (Method method : methods) {
					if (method.getName().equals("runIntent")) {
						try {
							method.invoke(helper, invokingActivity);
						} catch (InvocationTargetException ignored) {
							// errors thrown by runIntent are ignored
						}
					}
				}
			}
		} catch (ClassNotFoundException cnfe) {
			// no such class in the application package
		} catch (InstantiationException e) {
			// ignored
		} catch (IllegalAccessException e) {
			// ignored
		}
	}
}
