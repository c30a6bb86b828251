package net.mivorio.dev421413.app550406;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * The photo view's gestures: taps, drags and flings through ImageViewTouchGestureListener,
 * pinches through ScaleListener.
 */
public class ImageViewTouch extends ImageViewTouchBase {

	/** Double tap zooms in twice over up to this. */
	static final float MAX_ZOOM = 4f;

	/** The double tap's zoom animation; drags and flings wait while it runs. */
	final Animator animator = new Animator();
	/** The zoom the next pinch scales from. */
	float currentScale = 1f;
	/** Set while a pinch runs, so a long press does nothing. */
	boolean scaling;
	/** 1 while a pinch runs, 0 once the gesture is over. */
	int mode;

	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new ImageViewTouchGestureListener(this));
		final ScaleCallback scaleCallback = new ScaleListener(this, (byte) 0);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector) {
				// Each pinch starts from the scale shown now, so successive pinches build on one
				// another.
				currentScale = getScale();
				return true;
			}

			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Returning true tells the detector the factor was used, so the next factor is
				// measured from here.
				return scaleCallback.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The scale detector sees every event, so it notices when a second finger starts a pinch.
		scaleDetector.onTouchEvent(event);
		// Taps, drags and flings are ignored during a pinch, so a pinch does not also pan.
		if (!scaleDetector.isInProgress())
			gestureDetector.onTouchEvent(event);
		// Reset on every final lift, whatever either detector made of the gesture.
		if (event.getActionMasked() == MotionEvent.ACTION_UP)
			clearTouchState();
		// Always true, so the view keeps receiving the rest of each gesture.
		return true;
	}

	void clearTouchState() {
		scaling = false;
		mode = 0;
	}

	float getMaxZoom() {
		return MAX_ZOOM;
	}

	/**
	 * The double tap's zoom: twice the scale, or back to 1 once zoomed in all the way. An animated
	 * zoom ends within rounding of its target, so a hair below the maximum counts as the maximum.
	 */
	float computeZoom(float scale, float maxZoom) {
		// With MAX_ZOOM 4: 1 goes to 2, 2 to 4, and 4 back to 1; 3.995 also counts as 4 and goes
		// back to 1.
		return scale >= maxZoom - 0.01f ? 1f : scale * 2;
	}

	/** Zooms to scale about (x, y) over durationMs. */
	void zoomTo(float scale, float x, float y, float durationMs) {
		float start = getScale();
		// The rate is scale change per millisecond: from 1 to 2 over 200 ms is 0.005 a ms.
		animator.zoom = new ZoomAnimationRunnable(this, durationMs, System.currentTimeMillis(), start,
				(scale - start) / durationMs, x, y);
		handler.post(animator.zoom);
	}

	/** Keeps the photo moving by (dx, dy), easing out, stopping at its edges. */
	void fling(float dx, float dy) {
		RectF move = bounded(dx, dy);
		handler.post(new ScrollToCenterRunnable(this, System.currentTimeMillis(), move.left, move.top));
	}

	static final class Animator {
		ZoomAnimationRunnable zoom;

		boolean isRunning() {
			// Running while fewer than duration ms have passed since its start; no zoom yet means
			// not running.
			return zoom != null && System.currentTimeMillis() - zoom.startTime < zoom.duration;
		}
	}

}
