package net.mivorio.dev421413.app550406;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads a channel's Atom feed on a worker thread and stores its entries as the channel's
 * items. It broadcasts FEED_STARTING before and FEED_PROCESSED after, also when the download or
 * the parse fails, so the screen always ends its progress.
 */
public class YouTubeService extends IntentService {

	public YouTubeService() {
		super("YouTubeService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		String url = intent.getStringExtra("URL");
		// Without the extra the id is -1, and the delete and the stored items use that value.
		long channelId = intent.getLongExtra("CHANNEL_ID", -1);

		// Sent before the connection opens, so the screen can show progress for the whole
		// download.
		broadcast("net.mivorio.dev421413.app550406.intent.action.FEED_STARTING", url, true);

		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			List<ContentValues> items;
			try {
				items = parse(connection.getInputStream(), channelId);
			} finally {
				// Runs even when parse throws, so a bad feed does not leave the connection open.
				connection.disconnect();
			}

			// Stored only once the whole feed has parsed, so a bad feed leaves the items as they were.
			ContentResolver contentResolver = getContentResolver();
			if (intent.getBooleanExtra("REMOVE_ITEMS_NOT_IN_FEED", false)) {
				// Only done on request; without the extra, the new entries are inserted next to
				// the rows already stored for the channel.
				contentResolver.delete(FeedItemsContract.CONTENT_URI, "channel_id = ?", new String[] { Long.toString(channelId) });
			}
			for (ContentValues item : items) {
				contentResolver.insert(FeedItemsContract.CONTENT_URI, item);
			}
		} catch (Exception e) {
			// Bad URLs, I/O errors and parse errors all land here, and the code goes on to
			// FEED_PROCESSED.
			e.printStackTrace();
		}

		broadcast("net.mivorio.dev421413.app550406.intent.action.FEED_PROCESSED", url, false);
	}

	private void broadcast(String action, String url, boolean starting) {
		Intent intent = new Intent(action);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.putExtra("URL", url);
		intent.putExtra("STARTING", starting);
		sendBroadcast(intent);
	}

	/**
	 * Reads the entries of a video channel's Atom feed: title, yt:videoId, published,
	 * media:description and the url of media:thumbnail. The parser resolves namespaces, so names
	 * come without their prefixes; the Atom title is told from media:title by its namespace.
	 */
	private static List<ContentValues> parse(InputStream in, long channelId) throws Exception {

		List<ContentValues> items = new ArrayList<>();
		ContentValues item = null;

		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, null);

		// Starts at the current event (START_DOCUMENT), not at next(), so no event is skipped.
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if (name.equals("entry")) {
				item = new ContentValues();
				item.put("channel_id", channelId);
				// The entry is added at once and filled as its child tags arrive; a field missing
				// from the feed is absent from the values.
				items.add(item);
			} else if (item == null) {
				// Channel elements before the first entry are skipped.
				continue;
			} else if (name.equals("title") && parser.getNamespace().equals("http://www.w3.org/2005/Atom")) {
				item.put("title", parser.nextText());
			} else if (name.equals("videoId")) {
				item.put("video_id", parser.nextText());
			} else if (name.equals("published")) {
				// For example "2024-01-02T10:00:00+00:00" parses, since XXX takes "+00:00" and
				// "Z". A date that fails to parse throws, and then nothing from this feed is
				// stored.
				item.put("pubdate", DateFormatter.format(DateFormatCache.getDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", false).parse(parser.nextText())));
			} else if (name.equals("description")) {
				item.put("description", parser.nextText());
			} else if (name.equals("thumbnail")) {
				// getAttributeValue gives null when the tag has no url attribute, and null is what
				// gets stored.
				item.put("thumb", parser.getAttributeValue(null, "url"));
			}
		}
		// The parser ends a document that stops inside open elements without an error.
		if (parser.getDepth() != 0) {
			// Throwing makes the caller skip storing, which is how a truncated feed keeps the old
			// items.
			throw new XmlPullParserException("Feed ends before its elements are closed", parser, null);
		}
		return items;
	}
}
