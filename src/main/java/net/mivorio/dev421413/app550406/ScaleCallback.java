package net.mivorio.dev421413.app550406;

/**
 * Receives each step of a pinch.
 */
interface ScaleCallback {

	/**
	 * @param scaleFactor the span's change since the last step, 2 for twice as wide
	 * @param focusX      the fingers' midpoint in the view
	 * @param focusY      the fingers' midpoint in the view
	 * @return true once the step is handled
	 */
	boolean onScale(float scaleFactor, float focusX, float focusY);
}
