/*
 * Runs on the main thread for requests found already cached. It reads the cache again at run time,
 * so a soft entry cleared in between leads to no callback.
 */
package net.mivorio.dev421413.app550406;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class CachedBitmapDelivery implements Runnable {

	final BitmapWorker worker;
	final BitmapRequest request;

	CachedBitmapDelivery(final BitmapWorker bitmapWorker, final BitmapRequest bitmapRequest) {

		worker = bitmapWorker;
		request = bitmapRequest;
	}

	@Override
	public final void run() {
		if (request.callback != null) {

			final Bitmap cachedBitmap = worker.loader.cache.getBitmap(request.path);

			if (cachedBitmap != null) {
				request.callback.onBitmapLoaded(new BitmapDrawable(cachedBitmap));
			}
		}
	}
}
