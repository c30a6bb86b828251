/*
 * Robolectric tests drive the gallery's photo view with built touch events and check its scale and
 * where the photo lands on screen. Before each test, openPhoto builds the activity, waits for the
 * page's bitmap and records the photo's rectangle at scale 1. Every gesture goes through touch,
 * which dispatches one MotionEvent and then advances the main looper's clock by 50 ms. Timed
 * behaviour such as the double-tap window, long press and fling therefore follows this stepped
 * clock. Positions are always measured with photo(), the drawable's bounds mapped through the
 * image matrix.
 */
package net.mivorio.dev421413.app550406;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ZoomTest {

	private GalleryActivityBase gallery;
	private PhotoPagerImageView view;
	private long downTime;

	@Before
	public void openPhoto() throws InterruptedException {
		gallery = Robolectric.buildActivity(Gallery76892.class).setup().get();
		view = waitForPhoto();
		// Taken before any gesture; the pinch and drag tests compare later rectangles with it.
		photoAtScale1 = photo();
	}

	/** The current page's photo view, once its bitmap has come from the worker thread. */
	private PhotoPagerImageView waitForPhoto() throws InterruptedException {
		// Polls at most 3000 times with 10 ms sleeps, about 30 s, running main-looper tasks each
		// round so work posted from the worker thread can complete; the current page's image is
		// returned even if the gallery never becomes ready.
		for (int i = 0; i < 3000 && !gallery.isReady(); i++) {
			Thread.sleep(10);
			idle(0);
		}
		return gallery.getCurrentPage().image;
	}

	@Test
	public void newPhotoFitsUnzoomedAndCentred() throws InterruptedException {
		assertFitsCentred();
		// Coming back, page 0 is made again and gets the cached photo before it is laid out.
		gallery.pager.setCurrentItem(2, false);
		idle(0);
		gallery.pager.setCurrentItem(0, false);
		idle(0);
		// The assignment inside the call also replaces view, so the assertion below checks the
		// newly made page's view.
		assertNotSame(view, view = waitForPhoto());
		assertFitsCentred();
	}

	private void assertFitsCentred() {
		RectF r = photo();
		assertEquals(1f, view.getScale(), 0f);
		assertEquals(view.getWidth() / 2f, r.centerX(), 0.5f);
		assertEquals(view.getHeight() / 2f, r.centerY(), 0.5f);
		// touches one pair of edges, inside the other
		assertTrue(Math.abs(r.width() - view.getWidth()) < 0.5f ^ Math.abs(r.height() - view.getHeight()) < 0.5f);
		assertTrue(r.width() <= view.getWidth() + 0.5f && r.height() <= view.getHeight() + 0.5f);
	}

	@Test
	public void doubleTapZoomsInAtTapAndBackFromMax() {
		// Tapping off centre, at a third of the width, lets assertStaysAt tell zooming about the
		// tap from zooming about the centre.
		float x = view.getWidth() / 3f, y = view.getHeight() / 2f;
		RectF before = photo();
		doubleTap(x, y);
		assertEquals(2f, view.getScale(), 0.01f);
		assertStaysAt(x, before);
		doubleTap(x, y);
		assertEquals(view.getMaxZoom(), view.getScale(), 0.01f);
		doubleTap(x, y);
		assertEquals(1f, view.getScale(), 0.01f);
	}

	@Test
	public void pinchZoomsAboutTheFocusAndLongPressWaits() {
		final boolean[] longClicked = { false };
		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// The assignment yields true, so the long click is reported as handled.
				return longClicked[0] = true;
			}
		});
		// the fingers' midpoint stays at a third of the width
		float x = view.getWidth() / 3f, y = view.getHeight() / 2f;
		// The fingers go from 200 to 260 px apart, a ratio of 1.3, while their midpoint stays at
		// x; pinch also holds them down for a second, so the long-click check covers a two-finger
		// hold.
		pinch(x - 100, x + 100, x - 130, x + 130, y);
		assertEquals(1.2f, view.getScale(), 0.1f);
		assertStaysAt(x, photoAtScale1);
		assertFalse(longClicked[0]);
	}

	/** The photo's point that stood at x before stands there still. */
	private void assertStaysAt(float x, RectF before) {
		RectF r = photo();
		// Example: before.left 0 and width 300 with x 100 gives the fraction 1/3; after zooming to
		// left -100 and width 600, -100 + 1/3 × 600 is 100 again.
		assertEquals(x, r.left + (x - before.left) / before.width() * r.width(), 0.5f);
	}

	@Test
	public void pinchIsHeldBetweenMinAndMaxZoom() {
		float y = view.getHeight() / 2f;
		for (int i = 0; i < 5; i++)
			pinch(60, 260, 0, 320, y);
		assertEquals(view.getMaxZoom(), view.getScale(), 0f);
		for (int i = 0; i < 8; i++)
			pinch(0, 320, 70, 250, y);
		assertEquals(0.9f, view.getScale(), 0f);
	}

	@Test
	public void dragPansWhileZoomedAndFlingKeepsMoving() {
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		// At scale 1 a drag must leave the photo where it was.
		drag(x, y, x + 40, y, false);
		assertEquals(photoAtScale1, photo());
		assertFalse(view.canScrollHorizontally(1));
		doubleTap(x, y);
		RectF zoomed = photo();
		drag(x, y, x - 40, y - 30, false);
		assertEquals(zoomed.left - 40, photo().left, 1f);
		assertEquals(zoomed.top - 30, photo().top, 1f);
		assertTrue(view.canScrollHorizontally(1));
		// A quick flick goes on moving after the finger lifts.
		float before = photo().left;
		drag(x, y, x + 60, y, true);
		settle();
		// The finger moved 60 px, so anything more than 10 px beyond that came from the fling.
		assertTrue(photo().left > before + 60 + 10);
	}

	@Test
	public void panStopsAtThePhotosEdges() {
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		doubleTap(x, y);
		drag(x, y, x + 300, y + 300, false);
		assertEquals(0f, photo().left, 0.5f);
		assertEquals(0f, photo().top, 0.5f);
		// Flicking back from the top-left clamp must end with the right and bottom edges pinned to
		// the view's edges.
		drag(x + 300, y + 300, x, y, true);
		settle();
		assertEquals(view.getWidth(), photo().right, 0.5f);
		assertEquals(view.getHeight(), photo().bottom, 0.5f);
	}

	@Test
	public void singleTapTogglesTheGallerysPanel() {
		SlidingPanel panel = (SlidingPanel) gallery.getCurrentPage().getView().findViewById(R.id.photo_panel);
		assertTrue(panel.isOpen());
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_UP, 100, 100);
		assertTrue(panel.isOpen());
		// once no second tap can follow
		idle(400);
		assertFalse(panel.isOpen());
	}

	private RectF photoAtScale1;

	private void settle() {
		// Gives 1 s of clock in 10 ms steps for a fling to run out.
		for (int i = 0; i < 100; i++)
			idle(10);
	}

	/** One finger from (x, y) to (x2, y2) in steps of 50 ms; a flick lifts it while moving. */
	private void drag(float x, float y, float x2, float y2, boolean flick) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= 10; i++)
			touch(MotionEvent.ACTION_MOVE, x + (x2 - x) * i / 10, y + (y2 - y) * i / 10);
		// Pausing 200 ms and repeating the last position leaves no velocity at lift, so no fling
		// starts.
		if (!flick) {
			idle(200);
			touch(MotionEvent.ACTION_MOVE, x2, y2);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	private RectF photo() {
		RectF r = new RectF(0, 0, view.getDrawable().getIntrinsicWidth(), view.getDrawable().getIntrinsicHeight());
		view.getImageMatrix().mapRect(r);
		return r;
	}

	private void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private void doubleTap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// The zoom animation runs on the clock.
		while (view.animator.isRunning())
			idle(10);
		idle(10);
	}

	/** Two fingers on a line at height y, moving from (a, b) apart to (c, d) apart in steps. */
	private void pinch(float a, float b, float c, float d, float y) {
		touch(MotionEvent.ACTION_DOWN, a, y);
		// The pointer index, 1, is packed into the action's index bits.
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), a, y, b, y);
		for (int i = 1; i <= 10; i++)
			touch(MotionEvent.ACTION_MOVE, a + (c - a) * i / 10, y, b + (d - b) * i / 10, y);
		idle(1000);
		touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c, y, d, y);
		touch(MotionEvent.ACTION_UP, c, y);
	}

	/** Sends one event with a pointer at each (x, y) pair, then lets 50 ms pass. */
	private void touch(int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		long now = SystemClock.uptimeMillis();
		// downTime changes only on ACTION_DOWN, so every later event of the gesture shares the
		// same down time.
		if (action == MotionEvent.ACTION_DOWN)
			downTime = now;
		view.dispatchTouchEvent(MotionEvent.obtain(downTime, now, action, n, properties, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0));
		idle(50);
	}
}
