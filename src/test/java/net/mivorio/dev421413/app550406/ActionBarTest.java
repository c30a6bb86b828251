/*
 * Checks the app's action bar under Robolectric: the About dialog reached from the menu and the
 * link its logo opens, the Up arrow that leads back to the dashboard, how HomeAsUpDecider treats
 * the "none" setting, and the bar colour being applied on create and again on start. Each test
 * builds its own activity, and small helpers read dialog text, the home-as-up display bit and the
 * colour behind the framework's bar container.
 */
package net.mivorio.dev421413.app550406;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ActionBarTest {

	@Test
	public void aboutFromTheMenuShowsTheDialogAndLogoOpensTheLink() {
		final DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		// clickMenuItem returns true only when the menu handled the item, so this also proves the
		// About entry exists.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.about));

		final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("About Mivorio Photos and Videos", shadowOf(dialog).getTitle().toString());
		assertEquals("Version 4.6.2", text(dialog, R.id.app_version));
		assertEquals("Build 4.6.2/336", text(dialog, R.id.build_version));
		assertTrue(text(dialog, R.id.copyright).contains("2016"));
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.app_developer).getVisibility());
		// With these resources the developer line is shown, while the separator, custom text and
		// analytics notice all stay hidden.
		assertEquals(View.GONE, dialog.findViewById(R.id.about_separator).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.custom_text).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.analytics_notice).getVisibility());

		// The logo click must start a VIEW intent whose data is the link string resource, and
		// getNextStartedActivity takes that intent off the shadow's queue.
		dialog.findViewById(R.id.mivorio_logo).performClick();
		final Intent link = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(activity.getString(R.string.mivorio_link), link.getDataString());
	}

	@Test
	public void upOnAnotherScreenReturnsToTheDashboard() {
		final Gallery76892 gallery = Robolectric.buildActivity(Gallery76892.class).setup().get();
		assertTrue(homeAsUp(gallery.getSupportActionBar()));
		// The dashboard is the top screen, so its bar must not carry the Up flag.
		assertFalse(homeAsUp(Robolectric.buildActivity(DashboardActivity.class).setup().get().getSupportActionBar()));

		// no interstitial loaded from an earlier launch: the dashboard opens at once
		InterstitialManager.helper = null;
		// android.R.id.home is the id that Up clicks arrive with, and idling the main looper runs
		// whatever the click posted before the dashboard intent is read.
		assertTrue(shadowOf(gallery).clickMenuItem(android.R.id.home));
		shadowOf(Looper.getMainLooper()).idle();
		final Intent up = shadowOf(gallery).getNextStartedActivity();
		assertEquals(DashboardActivity.class.getName(), up.getComponent().getClassName());
	}

	@Test
	public void noneShowsUpOnlyForAScreenWithAParent() {
		// get() without setup() only constructs the activities, which is enough for the decider,
		// since it needs the activity and its parent name.
		final Activity dashboard = Robolectric.buildActivity(DashboardActivity.class).get();
		final Activity feed = Robolectric.buildActivity(YouTubeActivity.class).get();

		assertNull(ActionBarHelper.getParentActivityName(dashboard));
		// With "none" the dashboard, which has no parent, gets false and the feed screen gets
		// true, so the result still follows whether a parent exists.
		assertFalse(new HomeAsUpDecider().shouldUseHomeAsUp(dashboard, "none"));
		assertTrue(new HomeAsUpDecider().shouldUseHomeAsUp(feed, "none"));
	}

	@Test
	public void themeIsAppliedOnCreateAndAgainOnStart() {
		// create() runs onCreate but not onStart, so the colour checked next comes from the create
		// step alone.
		final ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).create();
		final int theme = controller.get().getResources().getColor(R.color.action_bar_theme);
		assertEquals(theme, background(controller.get()));

		// Overwriting the background with colour 0 means the next check can pass only if start()
		// sets the theme colour again.
		controller.get().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(0));
		controller.start();
		assertEquals(theme, background(controller.get()));
	}

	private static String text(final AlertDialog dialog, final int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static boolean homeAsUp(final ActionBar actionBar) {
		// Masks one bit of the display options, so other options set at the same time do not
		// change the result.
		return (actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
	}

	/** The colour the native action bar container draws as its background. */
	private static int background(final Activity activity) {
		// The container is a framework view, so its id is looked up by name in the system
		// resources rather than through the app's R class.
		final int containerId = Resources.getSystem().getIdentifier("action_bar_container", "id", "android");
		final View container = activity.getWindow().getDecorView().findViewById(containerId);
		// Reads the view's private background field by reflection, and the cast expects the bar to
		// be drawn with a plain ColorDrawable.
		return ((ColorDrawable) ReflectionHelpers.getField(container, "mBackground")).getColor();
	}
}
