/*
 * Adapts a string-keyed bitmap LruCache to the int-keyed DrawableCache. Ids become decimal
 * strings, drawables are stored as bitmaps, and reads return new BitmapDrawable objects bound to
 * the context's resources.
 */
package net.mivorio.dev421413.app550406;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class LruDrawableCache implements DrawableCache {

	private final LruCache lruCache;
	private WeakReference<Context> contextRef = null;

    /**
     * The library sizes the cache from the context. The context itself is held weakly so this
     * cache does not keep it alive.
     */
    public LruDrawableCache(final Context sourceContext) {
		lruCache = new LruCache(sourceContext);

		contextRef = new WeakReference<Context>(sourceContext);
	}

	/**
	 * Returns null when the bitmap is missing or the context has been collected. For example, id
	 * 42 is looked up under the key "42".
	 */
	@Override
	public Drawable getDrawable(final int drawableId) {
		final Bitmap bitmap = lruCache.get(Integer.toString(drawableId));
		final Context actualContext;
		final Resources resources;

		if (contextRef != null) {
			actualContext = contextRef.get();
			if (actualContext != null) {
				resources = actualContext.getResources();
			} else {
				resources = null;
			}
		} else {
			resources = null;
		}

		return bitmap != null && resources != null
				? new BitmapDrawable(resources, bitmap)
				: null
		;
	}

	@Override
	public void putDrawable(final int imageId, final Drawable drawable) {
		final Bitmap bitmap;
		final Canvas canvas;
		final int intrinsicWidth, intrinsicHeight;

		// A BitmapDrawable's own bitmap is stored as is, while any other drawable is drawn into a
		// new bitmap.
		if (drawable instanceof BitmapDrawable) {
			bitmap = ((BitmapDrawable) drawable).getBitmap();
		} else {
			intrinsicWidth = drawable.getIntrinsicWidth();
			intrinsicHeight = drawable.getIntrinsicHeight();
			// Zero or negative intrinsic sizes, such as -1 for a drawable with no natural size,
			// become 1, because createBitmap rejects sizes that are not positive.
			bitmap = Bitmap.createBitmap(intrinsicWidth > 0 ? intrinsicWidth : 1, intrinsicHeight > 0 ? intrinsicHeight : 1, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);

			// Without bounds the drawable would draw nothing; this makes it fill the whole canvas.
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
		}

		if (bitmap != null) {
			lruCache.set(Integer.toString(imageId), bitmap);
		}
	}

	/**
	 * True only while the bitmap is still cached, yet getDrawable can still return null if the
	 * context has since been collected.
	 */
	@Override
	public boolean hasDrawable(final int imageId) {
		return lruCache.get(Integer.toString(imageId)) != null;
	}
}
