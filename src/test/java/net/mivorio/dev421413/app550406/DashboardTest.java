/*
 * Tests the dashboard list: one row per entry in the titles array, a subtitle on some rows only,
 * row icons loaded off the main thread and then cached, a row tap opening that row's screen, and
 * an unknown class name opening nothing. Because the worker thread posts its result to the main
 * looper, background work is awaited by sleeping and idling the looper in turn.
 */
package net.mivorio.dev421413.app550406;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

	@Test
	public void showsOneRowPerTitleWithSubtitleAndIconArrivingLater() throws InterruptedException {
		// created only: the list is not laid out, so no icon has been asked for yet
		final DashboardActivity created = Robolectric.buildActivity(DashboardActivity.class).create().get();
		final ListView list = (ListView) created.findViewById(R.id.dashboard_list);
		final ListAdapter adapter = list.getAdapter();
		final String[] titles = created.getResources().getStringArray(R.array.activity_000_titles);
		// Ten titles give ten rows, and the subtitle is shown on row 9 but hidden on row 4.
		assertEquals(10, adapter.getCount());

		final View row = adapter.getView(9, null, list);
		assertEquals(titles[9], ((TextView) row.findViewById(R.id.dashboard_title)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.dashboard_subtitle).getVisibility());
		assertEquals(View.GONE, adapter.getView(4, null, list).findViewById(R.id.dashboard_subtitle).getVisibility());

		// not cached yet: the worker thread loads it and posts it to the main looper
		final ImageView icon = (ImageView) row.findViewById(R.id.dashboard_thumbnail);
		assertNull(bitmap(icon));
		// Up to 3000 rounds of 10 ms, about 30 seconds in all, with each round idling the looper
		// so a posted bitmap gets applied.
		for (int i = 0; i < 3000 && bitmap(icon) == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(bitmap(icon));
		// cached now: a new row gets it at once
		assertNotNull(bitmap((ImageView) adapter.getView(9, null, list).findViewById(R.id.dashboard_thumbnail)));
	}

	private static Bitmap bitmap(final ImageView view) {
		// Expects a BitmapDrawable to be in place even before loading, so a null bitmap means the
		// icon has not arrived yet.
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void rowTapOpensThatRowsScreen() {
		final DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.dashboard_list);
		// no interstitial loaded from an earlier launch: the screen opens at once
		InterstitialManager.helper = null;
		// Row 9 maps to the feed screen, and idling runs the launch posted by the click.
		list.performItemClick(null, 9, 9);
		shadowOf(Looper.getMainLooper()).idle();

		final Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(YouTubeActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void unknownClassNameOpensNothing() {
		final DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		// A name with no matching class must start nothing and must not throw.
		ActivityLauncher.launchActivityByName(activity, "NoSuchScreen", "Nothing");
		shadowOf(Looper.getMainLooper()).idle();

		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
