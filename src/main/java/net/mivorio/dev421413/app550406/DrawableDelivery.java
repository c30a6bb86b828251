/*
 * Runnable posted by IconWorker to the main handler. It passes the icon that was just loaded to
 * the request's callback, skipping requests without one.
 */
package net.mivorio.dev421413.app550406;

import android.graphics.drawable.Drawable;

final class DrawableDelivery implements Runnable {

	final IconWorker worker;
	final IconRequest request;
	final Drawable drawable;

	DrawableDelivery(final IconWorker iconWorker, final IconRequest iconRequest, final Drawable loadedDrawable) {

		worker = iconWorker;
		request = iconRequest;
		drawable = loadedDrawable;
	}

	@Override
	public final void run() {
		if (request.callback != null) {
			request.callback.onLoaded(drawable);
		}
	}
}
