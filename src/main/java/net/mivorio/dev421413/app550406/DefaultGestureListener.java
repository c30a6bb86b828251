package net.mivorio.dev421413.app550406;

public class DefaultGestureListener implements GestureListener {
    /**
     * Default gesture handling, does nothing
     *
     * @param detector The TwoFingerGestureDetector managing this call
     * @return always true
     */
    @Override
    public boolean onGesture(final TwoFingerGestureDetector detector) {
        // Returns true so the detector is notified while ignoring the gesture.
        return true;
    }
}
