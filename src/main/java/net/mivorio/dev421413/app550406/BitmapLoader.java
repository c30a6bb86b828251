package net.mivorio.dev421413.app550406;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads asset bitmaps on one worker thread and delivers them through a handler tied to the
 * creating thread.
 */
public class BitmapLoader {

	final Handler handler = new Handler();
	private final BitmapWorker workerTask = new BitmapWorker(this, (byte) 0);

	final List<BitmapRequest> pending;
	final BitmapCache cache;
	WeakReference<Context> contextRef = null;

	private Thread workerThread = new Thread(workerTask);

	private BitmapLoader(BitmapCache bitmapCache, Context applicationContext) {
		cache = bitmapCache;
		pending = Collections.synchronizedList(new ArrayList<BitmapRequest>());
		contextRef = new WeakReference<>(applicationContext);
	}

	public static BitmapLoader create(final Context context) {
		return new BitmapLoader(new SoftBitmapCache(), context);
	}

	/**
	 * Returns the drawable at once on a cache hit; otherwise queues the request, returns null and
	 * delivers through the callback later.
	 */
	public final synchronized BitmapDrawable load(String assetPath, BitmapCallback callback) {

		if (cache.hasBitmap(assetPath)) {
			Bitmap bitmap = cache.getBitmap(assetPath);
			if(bitmap != null) {
				return new BitmapDrawable(bitmap);
			}
		}

		final BitmapRequest loadRequest = new BitmapRequest(this, assetPath, callback);
		pending.add(loadRequest);

		// depending on state either start or recreate the worker task; a worker that found the
		// list empty may still be running, so a request into an empty list gets a new worker
		if (workerThread.getState() == Thread.State.NEW) {
			workerThread.start();
		} else if (workerThread.getState() == Thread.State.TERMINATED || pending.size() == 1) {
			workerThread = new Thread(workerTask);
			workerThread.start();
		}
		return null;
	}
}
