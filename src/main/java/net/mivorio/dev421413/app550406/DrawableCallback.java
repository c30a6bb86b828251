package net.mivorio.dev421413.app550406;

import android.graphics.drawable.Drawable;

/**
 * Callback that receives a loaded drawable.
 */
public interface DrawableCallback {

    /**
     * Receives the loaded drawable instance.
     */
	void onLoaded(final Drawable drawable);
}
