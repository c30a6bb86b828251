/*
 * Animates the header from startOffset to endOffset over about 190 ms. It reposts itself on the
 * given Handler every 16 ms and sets the header scroll on PullToRefreshBase each frame, eased by
 * an accelerate-decelerate curve. stop() ends the loop and removes pending posts.
 */
package net.mivorio.dev421413.app550406;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Runnable for smoothly scrolling the header.
 *
 */
final class HeaderScrollRunnable implements Runnable {
    final PullToRefreshBase base;
    private final Interpolator interpolator;
    private final int startOffset;
    private final int endOffset;
    private final Handler handler;

    private boolean running = true;
    private long startTime = -1;
    private int currentOffset = -1;

    public HeaderScrollRunnable(PullToRefreshBase base, Handler handler, int startOffset, int endOffset) {
        this.base = base;
        this.handler = handler;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        interpolator = new AccelerateDecelerateInterpolator();
    }

    public final void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        // The first run only records the start time; movement begins on the next frame.
        if (startTime == -1) {
            startTime = System.currentTimeMillis();
        } else {
            // Scroll takes 190 ms; progress is normalized to 0..1000
            long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / 190;
            normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
            // Example: start 200, end 0, 95 ms in gives 500, an eased fraction of 0.5, deltaY 100
            // and offset 100.
            final int deltaY = Math.round((startOffset - endOffset) * interpolator.getInterpolation(normalizedTime / 1000f));
            currentOffset = startOffset - deltaY;
            base.setHeaderScroll(currentOffset);
        }

        // At 190 ms or later the fraction is 1, so the offset lands exactly on endOffset and
        // reposting stops.
        if (running && endOffset != currentOffset) {
            handler.postDelayed(this, 16);
        }
    }
}
