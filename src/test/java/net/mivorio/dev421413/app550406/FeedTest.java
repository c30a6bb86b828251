/*
 * Runs the feed screen against a local FeedServer, which serves a generated channel feed from a
 * temporary folder on the port named by the feed_url string. Opening the screen starts
 * YouTubeService; runService builds that service from the started intent, waits until it stops
 * itself, and then idles the main looper so its broadcasts reach the screen. The tests cover the
 * rows listed, the progress view in the action bar, the five-minute gap between downloads, refresh
 * from the menu and by pulling down, opening a video, failures that keep the old list, and the
 * provider giving back the existing row for a link it already holds.
 */
package net.mivorio.dev421413.app550406;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import feedserver.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

	private Application app;
	/**
	 * Taken from feed_url and reused by feed() for thumbnail URLs and for restarting the server
	 * after a test has stopped it.
	 */
	private int port;
	private File folder;
	private FeedServer server;
	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	@Before
	public void startServer() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Each test gets its own folder, so a feed written in one test never reaches another.
		folder = temporaryFolder.newFolder();
		// The one image copied as t.png serves as the thumbnail for every entry.
		Files.copy(new File("stubs/feeds/thumbs/sample00001.png").toPath(), new File(folder, "t.png").toPath());
		port = Uri.parse(app.getString(R.string.feed_url)).getPort();
		// channel.xml must exist before the server starts, and by default it holds the single
		// entry v1.
		feed("v1", "First video");
		server = FeedServer.start(folder, port);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Serves a channel feed with one entry per video id. */
	private void feed(String... idsAndTitles) throws Exception {
		// The yt and media prefixes are bound to short namespace URIs, while the root element uses
		// the Atom namespace.
		StringBuilder xml = new StringBuilder("<feed xmlns:yt=\"y\" xmlns:media=\"m\" xmlns=\"http://www.w3.org/2005/Atom\"><title>Channel</title>");
		// Arguments come in id and title pairs, so an odd count would throw at idsAndTitles[i +
		// 1]. The entry at index i gets day i / 2 + 1, so feed("v2", "Second video", "v1", "First
		// video") gives v2 day 1 and v1 day 2.
		for (int i = 0; i < idsAndTitles.length; i += 2) {
			xml.append("<entry><yt:videoId>").append(idsAndTitles[i]).append("</yt:videoId><title>").append(idsAndTitles[i + 1])
					.append("</title><published>2024-01-0").append(i / 2 + 1).append("T10:00:00+00:00</published><media:group>")
					.append("<media:thumbnail url=\"http://localhost:").append(port).append("/t.png\"/><media:description>About ").append(idsAndTitles[i + 1])
					.append("</media:description></media:group></entry>");
		}
		// Rewriting channel.xml while the server runs changes what the next download receives.
		Files.write(new File(folder, "channel.xml").toPath(), xml.append("</feed>").toString().getBytes("UTF-8"));
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 1500 rounds of 20 ms, about 30 seconds, and the final assertTrue fails the test
		// if the condition never held.
		for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** Runs the service the screen started, as Android would, until it stops and its broadcasts arrive. */
	private void runService() throws Exception {
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(YouTubeService.class.getName(), started.getComponent().getClassName());
		// startCommand hands the intent to the IntentService, which does its work on its own
		// worker thread, so the test has to wait below.
		YouTubeService service = Robolectric.buildService(YouTubeService.class, started).create().startCommand(0, 1).get();
		// IntentService stops itself after onHandleIntent, so both broadcasts are posted by then.
		waitFor(() -> shadowOf(service).isStoppedBySelf());
		// Delivers the broadcasts the service posted while it ran.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static YouTubeActivity open() {
		return Robolectric.buildActivity(YouTubeActivity.class).setup().get();
	}

	private static ListView list(YouTubeActivity activity) {
		ListView list = activity.getListView();
		// The list is measured and laid out at 480 by 800 so that getChildAt returns row views;
		// without this layout step the list would have no children.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static View refreshActionView(YouTubeActivity activity) {
		// The item is a private field, and its action view is non-null only while the progress
		// view is set on it.
		return ((com.actionbarsherlock.view.MenuItem) ReflectionHelpers.getField(activity, "refreshItem")).getActionView();
	}

	@Test
	public void openingListsTheVideosWithTitleDescriptionDateAndThumbnail() throws Exception {
		feed("v2", "Second video", "v1", "First video");
		YouTubeActivity activity = open();
		runService();

		ListView list = list(activity);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getChildAt(0);
		assertEquals("First video", text(row, R.id.feed_title));
		assertEquals("About First video", text(row, R.id.feed_description));
		// v1 is the second entry, so it gets day 2 and is the newest; it sits in row 0, so the
		// list shows the newest entry first.
		assertEquals("2024-01-02 10:00:00", text(row, R.id.feed_date));
		ImageView thumb = row.findViewById(R.id.feed_thumb);
		// The thumbnail is loaded on another thread, so the test waits for it rather than
		// asserting at once.
		waitFor(() -> thumb.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) thumb.getDrawable()).getBitmap() != null);
	}

	@Test
	public void progressShowsWhileTheDownloadRunsAndEndsAfter() throws Exception {
		YouTubeActivity activity = open();
		// No progress view is shown before the service has handled any command.
		assertNull(refreshActionView(activity));
		Intent started = shadowOf(app).getNextStartedService();
		YouTubeService service = Robolectric.buildService(YouTubeService.class, started).create().get();
		// onStartCommand is called directly, and the loop below only sleeps without idling the
		// main looper, so both broadcasts stay queued.
		service.onStartCommand(started, 0, 1);
		for (int i = 0; i < 1500 && !shadowOf(service).isStoppedBySelf(); i++) {
			Thread.sleep(20);
		}
		// Both broadcasts are queued; run them task by task, so the progress is seen between the two broadcasts.
		boolean shown = false;
		while (!shown && !shadowOf(Looper.getMainLooper()).isIdle()) {
			shadowOf(Looper.getMainLooper()).runOneTask();
			shown = refreshActionView(activity) != null;
		}
		assertTrue(shown);
		shadowOf(Looper.getMainLooper()).idle();
		// The remaining queued task, the second broadcast, removes the progress view.
		assertNull(refreshActionView(activity));
	}

	@Test
	public void noNewDownloadWithinFiveMinutesOfTheLastUpdate() throws Exception {
		open();
		runService();
		// A second open right after a download must not start the service.
		open();
		assertNull(shadowOf(app).getNextStartedService());

		ContentValues old = new ContentValues();
		// 301000 ms is five minutes and one second, just past the 300000 ms gap, so the next open
		// downloads again.
		old.put("last_update", DateFormatter.format(new Date(System.currentTimeMillis() - 301000)));
		app.getContentResolver().update(FeedsContract.CONTENT_URI, old, null, null);
		open();
		assertNotNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void refreshItemDownloadsAgainKeepingTheList() throws Exception {
		YouTubeActivity activity = open();
		runService();
		feed("v2", "Second video", "v1", "First video");
		assertTrue(shadowOf(activity).clickMenuItem(R.id.refresh));
		// The feed now holds two entries, but until the service runs the list still shows the
		// single row from the first download.
		assertEquals(1, list(activity).getAdapter().getCount());
		runService();
		assertEquals(2, list(activity).getAdapter().getCount());
	}

	@Test
	public void pullingDownShowsTheHeaderStatesRefreshesAndScrollsBack() throws Exception {
		YouTubeActivity activity = open();
		runService();
		PullToRefreshListView pull = (PullToRefreshListView) activity.findViewById(R.id.feed_list);
		TextView label = (TextView) activity.findViewById(R.id.pull_to_refresh_text);
		feed("v2", "Second video", "v1", "First video");

		long t = SystemClock.uptimeMillis();
		// The touch moves down through y 10, 50 and 60, which shows the pull label; a move to 400
		// switches it to the release label, and lifting the finger starts the refresh.
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 50, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 60, 0));
		assertEquals(app.getString(R.string.pull_to_refresh_pull_label), label.getText().toString());
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 400, 0));
		assertEquals(app.getString(R.string.pull_to_refresh_release_label), label.getText().toString());
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
		assertEquals(app.getString(R.string.pull_to_refresh_refreshing_label), label.getText().toString());

		runService();
		assertEquals(2, list(activity).getAdapter().getCount());
		// Once the refresh has ended, the list shows both rows and the header label is back to the
		// pull text.
		assertEquals(app.getString(R.string.pull_to_refresh_pull_label), label.getText().toString());
		// A real sleep plus one second of looper time lets the scroll back finish, leaving the
		// list at scroll position 0.
		Thread.sleep(250);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, pull.getScrollY());
	}

	@Test
	public void tappingAVideoOpensIt() throws Exception {
		YouTubeActivity activity = open();
		runService();
		ListView list = list(activity);
		// Row 0 holds v1, so the tap must start a VIEW intent for the video_url string formatted
		// with that id.
		list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(activity.getString(R.string.video_url, "v1"), view.getDataString());
	}

	@Test
	public void serverDownOrBadFeedEndsProgressAndKeepsTheList() throws Exception {
		YouTubeActivity activity = open();
		runService();

		// A truncated document makes parsing fail, and stopping the server afterwards makes the
		// download fail. After both runs the progress must be gone and the one row from the first
		// download must remain.
		Files.write(new File(folder, "channel.xml").toPath(), "<feed><entry><title>".getBytes("UTF-8"));
		shadowOf(activity).clickMenuItem(R.id.refresh);
		runService();
		server.stop();
		shadowOf(activity).clickMenuItem(R.id.refresh);
		runService();

		assertNull(refreshActionView(activity));
		assertEquals(1, list(activity).getAdapter().getCount());
		assertEquals("First video", text(list(activity).getChildAt(0), R.id.feed_title));
		// Started again so the @After stop acts on a running server.
		server = FeedServer.start(folder, port);
	}

	@Test
	public void insertingAKnownLinkGivesTheSameRow() {
		ContentValues values = new ContentValues();
		values.put("title", "a");
		values.put("link", "http://localhost:8421/a.xml");
		Uri first = app.getContentResolver().insert(FeedsContract.CONTENT_URI, values);
		// Inserting the same link again returns the same row URI, while a different link gives a
		// new one.
		assertEquals(first, app.getContentResolver().insert(FeedsContract.CONTENT_URI, values));
		values.put("link", "http://localhost:8421/b.xml");
		assertTrue(!first.equals(app.getContentResolver().insert(FeedsContract.CONTENT_URI, values)));
	}
}
