/*
 * Turns detected gestures into view actions: fling and one-finger drag move the image, double-tap
 * zooms toward the view's next level, single tap clicks and long press long-clicks.
 */
package net.mivorio.dev421413.app550406;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageViewTouchGestureListener extends GestureDetector.SimpleOnGestureListener {

	final ImageViewTouch view;

	ImageViewTouchGestureListener(ImageViewTouch imageViewTouch) {
		view = imageViewTouch;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Multi-touch flings are ignored, and so are flings while the view's animator is running,
		// so that they cannot interfere with an animation already in progress.
		if ( e1.getPointerCount() > 1 || e2.getPointerCount() > 1 )
			return false;

		if ( view.animator.isRunning() )
			return false;

		// The velocity is divided by three to soften the fling distance.
		view.fling( velocityX / 3, velocityY / 3 );
		view.invalidate();
		return super.onFling( e1, e2, velocityX, velocityY );
	}

	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		float scale = view.getScale();
		float targetScale = view.computeZoom( scale, view.getMaxZoom() );
		// Keeps the target zoom between 0.9 and the maximum zoom, and currentScale is stored
		// before zoomTo, which animates over 200 ms.
		targetScale = Math.min( view.getMaxZoom(), Math.max( targetScale, 0.9f ) );
		view.currentScale = targetScale;
		view.zoomTo( targetScale, e.getX(), e.getY(), 200f );
		view.invalidate();
		return super.onDoubleTap( e );
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if ( e1 == null || e2 == null )
			return false;

		if ( e1.getPointerCount() > 1 || e2.getPointerCount() > 1 )
			return false;

		if ( view.animator.isRunning() )
			return false;

		// scrolling is only possible while zoomed
		if ( view.getScale() == 1f )
			return false;

		// GestureDetector reports distance as previous position minus current, so both are negated
		// to make the image follow the finger.
		view.panBy( -distanceX, -distanceY );
		view.invalidate();
		return super.onScroll( e1, e2, distanceX, distanceY );
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if ( view.performClick() )
			return true;

		return super.onSingleTapConfirmed( e );
	}

	@Override
	public void onLongPress(MotionEvent e) {
		super.onLongPress( e );

		// ScaleListener sets scaling while a pinch is in progress, so a long press during a pinch
		// does not fire a long click.
		if ( !view.scaling ) {
			view.performLongClick();
			view.clearTouchState();
		}
	}

}
