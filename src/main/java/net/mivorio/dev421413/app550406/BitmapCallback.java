package net.mivorio.dev421413.app550406;

import android.graphics.drawable.BitmapDrawable;

/**
 * Callback that receives a bitmap loaded from assets.
 */
public interface BitmapCallback {

    /**
     * Receives the loaded bitmap drawable instance.
     */
	public void onBitmapLoaded(final BitmapDrawable drawable);
}
