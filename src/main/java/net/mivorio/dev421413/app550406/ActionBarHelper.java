package net.mivorio.dev421413.app550406;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar setup, theme and menu shared by every screen. The theme is the action bar's
 * background colour.
 */
public final class ActionBarHelper {

	/**
	 * Read from resources on every call, so each screen gets the same colour without keeping it
	 * anywhere shared.
	 */
	public static int resolveTheme(final Activity activity) {
		return activity.getResources().getColor(R.color.action_bar_theme);
	}

	public static void setupActionBar(final ActionBar actionBar, final boolean useLogo, final boolean homeAsUp) {
		actionBar.setDisplayUseLogoEnabled(useLogo);
		actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
		// The home button is clickable only when it shows as up; handleItemSelected then receives
		// android.R.id.home.
		actionBar.setHomeButtonEnabled(homeAsUp);
	}

	/**
	 * Used on create; the colour needs only the action bar, so the activity form applies the same.
	 */
	public static void applyTheme(final Activity activity, final ActionBar actionBar, final int theme) {
		applyTheme(actionBar, theme);
	}

	public static void applyTheme(final ActionBar actionBar, final int theme) {
		actionBar.setBackgroundDrawable(new ColorDrawable(theme));
	}

	/**
	 * The menu holds Refresh and About; a screen that has nothing to refresh removes R.id.refresh.
	 */
	public static void inflateMenu(final MenuInflater inflater, final Menu menu) {
		inflater.inflate(R.menu.action_bar_000, menu);
	}

	/**
	 * Home/up returns to the dashboard; About shows dialog 0, which the screen's onCreateDialog
	 * builds. Returns false for any other item.
	 */
	public static boolean handleItemSelected(final Activity activity, final MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			final Intent intent = new Intent(activity, DashboardActivity.class);
			// With CLEAR_TOP, a dashboard already in the task is brought back and the screens
			// above it finish, instead of a new dashboard being stacked on top.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ActivityLauncher.launchIntent(activity, intent);
			return true;
		case R.id.about:
			// Id 0 must match the id each screen's onCreateDialog checks before building the About
			// dialog.
			activity.showDialog(0);
			return true;
		default:
			return false;
		}
	}

	/**
	 * The parent declared for the activity in the manifest, or null when it declares none.
	 */
	public static String getParentActivityName(final Activity activity) {
		try {
			// Flags 0: only the basic activity info is needed to read the declared parent.
			return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).parentActivityName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
