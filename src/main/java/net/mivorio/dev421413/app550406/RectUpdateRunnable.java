package net.mivorio.dev421413.app550406;

/**
 * Defers setImageRotatedBitmap so it can be posted and run later with the captured bitmap and
 * rotation.
 */
final class RectUpdateRunnable implements Runnable {

	final ImageViewTouchBase view;
	final RotatedBitmap bitmap;
	final boolean paint;

	RectUpdateRunnable(ImageViewTouchBase imageViewTouchBase, RotatedBitmap bh, boolean paintDrawable) {
		view = imageViewTouchBase;
		bitmap = bh;
		paint = paintDrawable;
	}

	@Override
	public void run() {
		view.setImageRotatedBitmap( bitmap.bitmap, bitmap.getRotation(), paint );
	}

}
