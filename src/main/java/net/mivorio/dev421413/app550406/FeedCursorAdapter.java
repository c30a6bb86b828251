/*
 * Binds feed item rows and loads their thumbnails. Each row's ImageView is tagged with its thumb
 * URL. A cached bitmap is shown at once; otherwise the image is cleared and a download is queued.
 * The download result is posted to the UI thread through the list view, cached there, and set only
 * if the tag still holds the same URL, because a recycled row may have moved on to another item by
 * then.
 */
package net.mivorio.dev421413.app550406;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Rows of the feed items cursor (_id, title, video_id, description, pubdate, thumb). Thumbnails
 * are downloaded on one worker thread and set through the list's handler, only while the row
 * still shows the same thumbnail.
 */
public class FeedCursorAdapter extends CursorAdapter {

	/**
	 * Static, so all adapters share one worker and downloads run one at a time in queue order.
	 */
	private static final ExecutorService thumbLoader = Executors.newSingleThreadExecutor();

	private final ListView listView;
	private final int rowLayout;
	private final BitmapCache thumbCache = new SoftBitmapCache();

	public FeedCursorAdapter(Context context, Cursor cursor, ListView listView, int rowLayout) {
		// The activity manages the cursor, so the adapter does not requery it.
		super(context, cursor, 0);
		this.listView = listView;
		this.rowLayout = rowLayout;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(rowLayout, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		((TextView) view.findViewById(R.id.feed_title)).setText(cursor.getString(cursor.getColumnIndexOrThrow("title")));
		((TextView) view.findViewById(R.id.feed_description)).setText(cursor.getString(cursor.getColumnIndexOrThrow("description")));
		((TextView) view.findViewById(R.id.feed_date)).setText(cursor.getString(cursor.getColumnIndexOrThrow("pubdate")));

		final String thumb = cursor.getString(cursor.getColumnIndexOrThrow("thumb"));
		final ImageView thumbView = (ImageView) view.findViewById(R.id.feed_thumb);
		thumbView.setTag(thumb);
		final Bitmap cached = thumb != null && thumbCache.hasBitmap(thumb) ? thumbCache.getBitmap(thumb) : null;
		if (cached != null) {
			thumbView.setImageBitmap(cached);
			return;
		}
		// Clears the picture a recycled row still shows from its previous item.
		thumbView.setImageDrawable(null);
		if (thumb == null) {
			return;
		}
		thumbLoader.execute(() -> {
			Bitmap bitmap = null;
			try (InputStream in = new URL(thumb).openStream()) {
				bitmap = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				// A failed download leaves bitmap null, so nothing is cached and the next bind of
				// that row tries again.
				e.printStackTrace();
			}
			final Bitmap loaded = bitmap;
			if (loaded == null) {
				return;
			}
			listView.post(() -> {
				// Cached even when the row has moved on, so the next bind of this URL finds it
				// without a download.
				thumbCache.putBitmap(thumb, loaded);
				if (thumb.equals(thumbView.getTag())) {
					thumbView.setImageBitmap(loaded);
				}
			});
		});
	}
}
