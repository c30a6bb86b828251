package net.mivorio.dev421413.app550406;

import android.net.Uri;

/**
 * The feed items table: _id, channel_id, title, video_id, description, pubdate, thumb.
 */
public final class FeedItemsContract {
	/**
	 * Path items matches FeedProvider code 2, which sorts newest first unless a sort order is
	 * given.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://" + FeedProvider.AUTHORITY + "/items");
}
