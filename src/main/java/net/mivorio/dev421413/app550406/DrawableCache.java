package net.mivorio.dev421413.app550406;

import android.graphics.drawable.Drawable;

/**
 * Image cache keyed by integer resource id.
 */
public interface DrawableCache {

	/**
	 * Retrieves a Drawable instance matching the provided drawable Id.
	 * @return the Drawable instance
	*/
	Drawable getDrawable(final int drawableId);

	/**
	 * Stores a Drawable instance for the provided Id.
	 */
	void putDrawable(final int imageId, final Drawable drawable);

	/**
	 * Checks if the Drawable cache contains an entry for the provided Id.
	 * @return true if the entry exists, false otherwise
	 */
	boolean hasDrawable(final int imageId);
}
