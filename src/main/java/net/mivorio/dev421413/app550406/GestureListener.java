package net.mivorio.dev421413.app550406;

/**
 * Receives the detector so the listener can read span, focus and timing for the current event.
 */
public interface GestureListener {
    /**
     * Run the gestures and apply them
     *
     * @param detector The TwoFingerGestureDetector managing this call
     * @return True if the event should be notified to the detector, else false
     */
    boolean onGesture(final TwoFingerGestureDetector detector);
}
