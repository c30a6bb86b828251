/*
 * Runnable posted by BitmapWorker to the loader's handler. It hands the drawable that was just
 * decoded to the request's callback, and does nothing for requests made without a callback.
 */
package net.mivorio.dev421413.app550406;

import android.graphics.drawable.BitmapDrawable;

final class BitmapDelivery implements Runnable {

	final BitmapWorker worker;
	final BitmapRequest request;
	final BitmapDrawable drawable;

	BitmapDelivery(final BitmapWorker bitmapWorker, final BitmapRequest bitmapRequest, final BitmapDrawable loadedDrawable) {

		worker = bitmapWorker;
		request = bitmapRequest;
		drawable = loadedDrawable;
	}

	@Override
	public final void run() {
		if (request.callback != null) {
			request.callback.onBitmapLoaded(drawable);
		}
	}
}
