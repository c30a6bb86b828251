/*
 * Animates a translation of the view by targetX and targetY over 500 ms with a cubic ease-out,
 * posting itself to the view's handler on every frame.
 */
package net.mivorio.dev421413.app550406;

import android.graphics.RectF;

final class ScrollToCenterRunnable implements Runnable {
    final ImageViewTouchBase view;
    final float duration;
    final long startTime;
    private float lastX;
    private float lastY;
    final float targetX;
    final float targetY;

    ScrollToCenterRunnable(ImageViewTouchBase imageViewTouchBase, long time, float x, float y) {
        view = imageViewTouchBase;
        duration = 500f;
        startTime = time;
        targetX = x;
        targetY = y;
        lastX = 0;
        lastY = 0;
    }

    @Override
    public void run() {
        {
            long now = System.currentTimeMillis();

            float currentMs = Math.min( duration, ( now - startTime ) );
            float newX = CubicEase.easeOut( currentMs, targetX, duration );
            float newY = CubicEase.easeOut( currentMs, targetY, duration );

            // translate takes a delta, so lastX and lastY hold the eased offset already applied;
            // eased values 10 and then 25 give translate calls of 10 and then 15.
            view.translate( newX - lastX, newY - lastY );
            lastX = newX;
            lastY = newY;

            if ( currentMs < duration )
                view.handler.post( this );
            else {
                // After the last frame, any offset still reported by getCenter is applied with
                // panBy.
                RectF c = view.getCenter();
                if ( c.left != 0 || c.top != 0 ) {
                    view.panBy( c.left, c.top );
                }
            }
        }

    }

}
