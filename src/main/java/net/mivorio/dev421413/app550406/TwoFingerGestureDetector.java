/*
 * Tracks a two-finger touch against the event where it started, to give span, focus point, elapsed
 * time and pressure. After startEvent is set, updateState takes each new event and stores a copy
 * of it as prevEvent. It resets the span caches to -1, which getSpan and getPrevSpan then work out
 * on first read. reset recycles both stored events and clears the progress flags.
 */
package net.mivorio.dev421413.app550406;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class TwoFingerGestureDetector
{
    Context context;
    GestureListener listener;
    float edgeSlop;
    
    boolean hasSecondPointer;
    private MotionEvent prevEvent;
    MotionEvent startEvent;
    boolean inProgress;

    float pressureSum;
    float startPressureSum;
    long timeDelta;

    private float span;
    private float deltaX;
    private float deltaY;
    private float spanX;
    private float spanY;
    private float prevSpan;
    float lastSpanDelta;
    float focusX;
    float focusY;
    float lastFocusX;
    float lastFocusY;
	
    public TwoFingerGestureDetector(final Context ctx, final GestureListener listener) {
        final ViewConfiguration config = ViewConfiguration.get(ctx);
        this.context = ctx;
        this.listener = listener;
        edgeSlop = config.getScaledEdgeSlop();
    }

    /**
     * Shifts the second pointer's view-relative X by the view's on-screen offset (rawX minus x of
     * the first pointer), giving its screen X.
     */
    static float focusXOf(final MotionEvent e) {
        return e.getRawX() - e.getX() + e.getX(1);
    }

    static float focusYOf(final MotionEvent e) {
        return e.getRawY() - e.getY() + e.getY(1);
    }

    /**
     * Recycles the held events and nulls them, so a later reset or updateState never recycles the
     * same event twice.
     */
    final void reset() {
        if (startEvent != null) {
            startEvent.recycle();
            startEvent = null;
        }
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        inProgress = false;
        hasSecondPointer = false;
    }

    /**
     * @return distance between the two pointers of the latest event
     */
    public final float getSpan()
    {
        // A value of -1 marks the cache as stale after updateState. For example, spanX 3 and spanY
        // 4 give a span of 5.
        if( span == -1.0f )
        {
            float dx = spanX;
            float dy = spanY;
            span = (float)Math.sqrt(dx * dx + dy * dy);
        }
        
        return span;
    }

    /**
	 * @return distance between the two pointers of the start event
	 */
    public final float getPrevSpan()
    {
        // Works from the start event's pointer offsets, not from the previous event.
        if( prevSpan == -1.0f )
        {
            float dx = deltaX;
            float dy = deltaY;
            prevSpan = (float)Math.sqrt(dx * dx + dy * dy);
        }
        
        return prevSpan;
    }

    /**
     * Both startEvent and event need at least two pointers, because pointer index 1 is read from
     * each of them.
     */
    final void updateState(final MotionEvent event) {
        if (prevEvent != null) {
            prevEvent.recycle();
        }

        // The old copy is recycled before being replaced, so each update keeps just one held copy.
        prevEvent = MotionEvent.obtain(event);
        span = -1;
        prevSpan = -1;
        lastSpanDelta = -1;

        final MotionEvent _startEvent = this.startEvent;

        final float _sx1 = _startEvent.getX(0);
        final float _sy1 = _startEvent.getY(0);
        final float _sx2 = _startEvent.getX(1);
        final float _sy2 = _startEvent.getY(1);

        final float _x1 = event.getX(0);
        final float _y1 = event.getY(0);
        final float _x2 = event.getX(1);
        final float _y2 = event.getY(1);

        final float _moveX = _x2 - _x1;
        final float _moveY = _y2 - _y1;

        this.deltaX = _sx2 - _sx1;
        this.deltaY = _sy2 - _sy1;
        this.spanX = _moveX;
        this.spanY = _moveY;

        // The focus is the midpoint of the two pointers. For example, x1 100 and x2 300 give a
        // moveX of 200 and a focusX of 200.
        this.focusX = (_moveX * .5f) + _x1;
        this.focusY = (_moveY * .5f) + _y1;

        // The elapsed time and both pressure sums are measured against the start event.
        timeDelta = event.getEventTime() - _startEvent.getEventTime();
        pressureSum = event.getPressure(0) + event.getPressure(1);
        startPressureSum = _startEvent.getPressure(0) + _startEvent.getPressure(1);
    }
}
