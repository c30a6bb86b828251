/*
 * Drains IconLoader's request queue on a worker thread, oldest request first. Each position is
 * read from the loader's typed array of icons, stored in the drawable cache and posted to the main
 * handler for delivery. Positions whose cache entry is still readable go through
 * CachedDrawableDelivery instead.
 */
package net.mivorio.dev421413.app550406;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class IconWorker implements Runnable {

	final IconLoader loader;

	private IconWorker(final IconLoader iconLoader) {
		loader = iconLoader;
	}

	IconWorker(final IconLoader iconLoader, byte marker) {
		this(iconLoader);
	}

	@Override
	public final void run() {
		// IconLoader may start a second Thread around this same runnable while an earlier one
		// still runs, so this lock keeps the queue drained by one thread at a time.
		synchronized (this) {
			while (loader.requestQueue.size() > 0) {

				final IconRequest loadRequest = loader.requestQueue.remove(0);

				if (loadRequest != null) {

					if (loader.drawableCache.hasDrawable(loadRequest.resourceId)) {
						if (loader.drawableCache.getDrawable(loadRequest.resourceId) != null) {

							loader.mainHandler.post(new CachedDrawableDelivery(this, loadRequest));
							continue;
						}
					}

					final Context context;
					if (loader.contextRef != null) {
						context = loader.contextRef.get();
					} else {
						context = null;
					}

					TypedArray iconArray;
					if (loader.iconArrayRef != null) {
						iconArray = loader.iconArrayRef.get();
					} else {
						iconArray = null;
					}

					// A cleared weak reference means the typed array is gone, so it is obtained
					// again from the context's resources before use.
					if (iconArray == null && context != null) {
						loader.reloadIcons(context.getResources());
						if (loader.iconArrayRef != null) {
							iconArray = loader.iconArrayRef.get();
						}
					}

					// Negative positions, and positions at or above 0xFFFFFF, are skipped, as is
					// any request made while the context is gone; none of these ever reaches its
					// callback.
					if (context != null && iconArray != null && loadRequest != null && loadRequest.resourceId >= 0 && loadRequest.resourceId < 0xFFFFFF) {

						// The position must also fit the array: with 10 icons, positions 0 through
						// 9 load and 10 is skipped.
						if (loadRequest.resourceId < iconArray.length()) {
							try {
								final Drawable resourceDrawable = iconArray.getDrawable(loadRequest.resourceId);
								if (resourceDrawable != null) {
									loader.drawableCache.putDrawable(loadRequest.resourceId, resourceDrawable);
									loader.mainHandler.post(new DrawableDelivery(this, loadRequest, resourceDrawable));
								}
							} catch (Resources.NotFoundException ignored) {
								// invalid id for application
							}
						}
					}
				}
			}
		}
	}
}
