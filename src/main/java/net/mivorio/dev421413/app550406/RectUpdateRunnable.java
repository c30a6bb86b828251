/*
 * Defers one call to setImageRotatedBitmap, passing the held bitmap, its rotation and the reset
 * flag when the runnable runs.
 */
package net.mivorio.dev421413.app550406;

final class RectUpdateRunnable implements Runnable {

	final ImageViewTouchBase view;
	final RotatedBitmap bitmap;
	final boolean reset;

	RectUpdateRunnable(ImageViewTouchBase imageViewTouchBase, RotatedBitmap rotatedBitmap, boolean reset) {
		view = imageViewTouchBase;
		bitmap = rotatedBitmap;
		this.reset = reset;
	}

	@Override
	public void run() {
		view.setImageRotatedBitmap( bitmap.bitmap, bitmap.getRotation(), reset );
	}

}
