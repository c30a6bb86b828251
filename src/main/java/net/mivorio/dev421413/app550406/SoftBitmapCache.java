/*
 * Maps names to soft references so the garbage collector may drop bitmaps under memory pressure.
 * Every method is synchronized because loader threads and the main thread all reach the same map.
 */
package net.mivorio.dev421413.app550406;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class SoftBitmapCache implements BitmapCache {

	private final HashMap<String, SoftReference<Bitmap>> softCache;

	public SoftBitmapCache() {
		softCache = new HashMap<>();
	}

	@Override
    public synchronized Bitmap getBitmap(final String name) {
		final SoftReference<Bitmap> bitmapRef = softCache.get(name);
		return bitmapRef == null ? null : bitmapRef.get();
	}

	@Override
    public synchronized void putBitmap(final String name, final Bitmap bitmap) {
		softCache.put(name, new SoftReference<Bitmap>(bitmap));
	}

	@Override
    public synchronized boolean hasBitmap(final String name) {
		// containsKey also counts entries whose bitmap was cleared, so this can be true while
		// getBitmap returns null.
		return softCache.containsKey(name);
	}
}
