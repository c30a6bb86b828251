package net.mivorio.dev421413.app550406;

import android.net.Uri;

/**
 * The feeds (channels) table: _id, title, link, last_update. Inserting a link that is already
 * stored returns that row's URI instead of a new row.
 */
public final class FeedsContract {
	/**
	 * Path feeds matches FeedProvider code 0; feeds/<id> reads a single row.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://" + FeedProvider.AUTHORITY + "/feeds");
}
