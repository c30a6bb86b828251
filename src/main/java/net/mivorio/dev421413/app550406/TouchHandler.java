package net.mivorio.dev421413.app550406;

import android.view.MotionEvent;

/**
 * Handler used to process touch event.
 *
 */
public abstract class TouchHandler {
	/**
	 * Gesture detector.
	 */
	TwoFingerGestureDetector gestureDetector;

	/**
	 * Checks whether the handler can accept an event.
	 *
	 * @return true if the handler can be used
	 */
	public abstract boolean canHandle();

	/**
	 * Processes a touch event.
	 *
	 * @param event The touch event
	 *
	 * @return true if the handler has consumed the event
	 */
	public abstract boolean onTouch(MotionEvent event);
}
