package net.mivorio.dev421413.app550406;

final class ScaleListener implements ScaleCallback {

    private final ImageViewTouch view;

    private ScaleListener(ImageViewTouch imageViewTouch) {
        view = imageViewTouch;
    }

    /**
     * The byte argument is never read.
     */
    ScaleListener(ImageViewTouch imageViewTouch, byte unused) {
        this(imageViewTouch);
    }

    @Override
    public boolean onScale(float scaleFactor, float focusX, float focusY) {
        // Read by ImageViewTouchGestureListener to block long press during a pinch.
        view.scaling = true;

        // clamp between the minimum zoom of 0.9 and the view's maximum zoom
        float targetZoom = view.currentScale * scaleFactor;
        float goodZoom = Math.min(view.getMaxZoom(), Math.max(targetZoom, 0.9f));
        view.zoomTo(goodZoom, focusX, focusY);
        view.currentScale = Math.min( view.getMaxZoom(), Math.max( goodZoom, 0.9f ) );

        view.mode = 1;

        view.invalidate();
        return true;
    }

}
