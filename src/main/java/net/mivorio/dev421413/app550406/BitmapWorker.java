/*
 * Drains BitmapLoader's pending list on a worker thread. Each asset path is opened, decoded,
 * stored in the loader's cache and then posted as a BitmapDelivery. A request whose cache entry is
 * still readable is answered by a CachedBitmapDelivery instead.
 */
package net.mivorio.dev421413.app550406;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

final class BitmapWorker implements Runnable {

	final BitmapLoader loader;

	private BitmapWorker(final BitmapLoader bitmapLoader) {

		loader = bitmapLoader;
	}

	BitmapWorker(final BitmapLoader bitmapLoader, byte marker) {
		this(bitmapLoader);
	}

	@Override
	public final void run() {
		// BitmapLoader can start a new Thread around this same runnable while an older one is
		// still draining, and this lock lets only one of them work the list at a time.
		synchronized (this) {
			while (loader.pending.size() > 0) {

				BitmapRequest loadRequest = loader.pending.remove(0);

				if (loadRequest != null) {

					// A soft entry can be present while its bitmap has been cleared; getBitmap
					// then returns null, and the asset is loaded again.
					if (loader.cache.hasBitmap(loadRequest.path)) {
						if (loader.cache.getBitmap(loadRequest.path) != null) {
							loader.handler.post(new CachedBitmapDelivery(this, loadRequest));
							continue;
						}
					}

					Context context = null;

					if (loader.contextRef != null) {
						context = loader.contextRef.get();
					}

					if (context != null) {
						try {
							InputStream stream = context.getResources().getAssets().open(loadRequest.path);
							try {
								Bitmap bmp = ImageUtils.decodeSampled(stream);
								if (bmp != null) {
									loader.cache.putBitmap(loadRequest.path, bmp);
									BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bmp);
									loader.handler.post(new BitmapDelivery(this, loadRequest, drawable));
								}
							} finally {
								// The finally block closes the stream even when decoding throws. A
								// missing asset ends in the IOException catch, so that request's
								// callback is never called.
								stream.close();
							}
						} catch (IOException e) {
							// ignore
						}
					}
				} else {
					// A null entry stops the drain entirely, and any later entries wait for the
					// next worker.
					return;
				}
			}

		}
	}
}
