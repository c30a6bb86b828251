package net.mivorio.dev421413.app550406;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads icons from the activity_000_icons typed array on a background thread and posts results
 * through the handler.
 */
public final class IconLoader {

    /**
     * Bound to the looper of the constructing thread, so it must be built on the main thread for
     * callbacks to reach the UI.
     */
    final Handler mainHandler = new Handler();
	final IconWorker workerTask = new IconWorker(this, (byte) 0);

    final List<IconRequest> requestQueue;
	final DrawableCache drawableCache;

	WeakReference<Context> contextRef = null;
	/**
	 * Held weakly; once collected, IconWorker calls reloadIcons to obtain it again.
	 */
	WeakReference<TypedArray> iconArrayRef = null;
	private int iconArrayResId = 0;

    Thread workerThread = new Thread(workerTask);

    IconLoader(final DrawableCache primaryCache, final Context context) {

		drawableCache = primaryCache;
		requestQueue = Collections.synchronizedList(new ArrayList<IconRequest>());

		iconArrayResId = R.array.activity_000_icons;

		contextRef = new WeakReference<>(context);
		Resources resources = context.getResources();
		if (resources != null) {
			final TypedArray iconArray = resources.obtainTypedArray(R.array.activity_000_icons);
			iconArrayRef = new WeakReference<>(iconArray);
		}
	}

	/**
	 * Returns the cached icon at once; otherwise queues the request, returns null and delivers
	 * through the callback later.
	 */
	public final synchronized Drawable getIcon(final int position, final DrawableCallback callback) {

		final Drawable cached = drawableCache.hasDrawable(position) ? drawableCache.getDrawable(position) : null;
		if (cached != null) {
			return cached;
		}

		final IconRequest request = new IconRequest(this, (byte) 0);
		request.resourceId = position;
		request.callback = callback;
		requestQueue.add(request);

		// a finished worker cannot be started again, so it is replaced; a worker that found the
		// queue empty may still be running, so a request into an empty queue gets a new worker
		if (workerThread.getState() == Thread.State.TERMINATED || requestQueue.size() == 1) {
			workerThread = new Thread(workerTask);
		}
		if (workerThread.getState() == Thread.State.NEW) {
			workerThread.start();
		}
		return null;
	}

	/**
	 * A TypedArray must not be read after recycle; reloadIcons obtains a fresh one afterwards.
	 */
	public final void recycleIcons() {
		if (iconArrayRef != null) {
			final TypedArray iconArray = iconArrayRef.get();
			if (iconArray != null) {
				iconArray.recycle();
			}
		}
	}

	public final void reloadIcons(final Resources resources) {
		recycleIcons();
		if (resources != null) {
			final TypedArray iconArray = resources.obtainTypedArray(iconArrayResId);
			iconArrayRef = new WeakReference<>(iconArray);
		}
	}
}
