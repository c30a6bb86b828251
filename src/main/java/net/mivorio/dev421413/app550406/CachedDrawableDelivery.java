/*
 * Runs on the main thread for icon requests found already cached. It reads the drawable cache
 * again when run, and skips the callback if the entry is gone.
 */
package net.mivorio.dev421413.app550406;

import android.graphics.drawable.Drawable;

final class CachedDrawableDelivery implements Runnable {

	final IconWorker worker;
	final IconRequest request;

	CachedDrawableDelivery(final IconWorker iconWorker, final IconRequest iconRequest) {

		worker = iconWorker;
		request = iconRequest;
	}

	@Override
	public final void run() {
		if (request.callback != null) {

			Drawable cachedDrawable = worker.loader.drawableCache.getDrawable(request.resourceId);

			if (cachedDrawable != null) {
				request.callback.onLoaded(cachedDrawable);
			}
		}
	}
}
