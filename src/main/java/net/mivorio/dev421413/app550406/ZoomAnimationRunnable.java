/*
 * Animates zoomTo toward startScale plus scaleDelta times duration, repeating through the view's
 * handler until the duration has passed.
 */
package net.mivorio.dev421413.app550406;

final class ZoomAnimationRunnable implements Runnable {

	final ImageViewTouchBase view;
	final float duration;
	final long startTime;
	final float startScale, scaleDelta, focusX, focusY;

	ZoomAnimationRunnable(ImageViewTouchBase imageViewTouchBase, float durationMs, long startTsms, float sScale, float dScale,
			float centerX, float centerY) {
		view = imageViewTouchBase;
		duration = durationMs;
		startTime = startTsms;
		startScale = sScale;
		scaleDelta = dScale;
		focusX = centerX;
		focusY = centerY;
	}

	@Override
	public void run() {
		{
			long now = System.currentTimeMillis();

			// Clamping to duration makes the last frame land exactly on the end scale.
			float currentMs = Math.min( duration, ( now - startTime ) );

			// scaleDelta is change per millisecond; a start of 1 with a delta of 0.005 over 200 ms
			// ends at scale 2.
			float newScale = startScale + ( scaleDelta * currentMs );
			view.zoomTo( newScale, focusX, focusY );

			if ( currentMs < duration ) {
				view.handler.post( this );
			}
		}

	}

}
