package net.mivorio.dev421413.app550406;

import android.graphics.Bitmap;

/**
 * Bitmap cache keyed by name; the bitmap loaders use the asset path as the name.
 */
public interface BitmapCache {

	/**
     * Retrieves a Bitmap instance matching the provided name.
     * @return the Bitmap instance
     */
    public Bitmap getBitmap(final String name);

    /**
     * Stores a Bitmap instance for the provided name.
     */
    public void putBitmap(final String name, final Bitmap bitmap);

    /**
     * Checks if the Bitmap cache contains an entry for the provided name.
     * @return true if the entry exists, false otherwise
     */
    public boolean hasBitmap(final String name);
}
