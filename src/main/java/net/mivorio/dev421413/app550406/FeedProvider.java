/*
 * Serves two SQLite tables in feeds.db through one UriMatcher. Code 0 matches all feeds, 1 a
 * single feed by id, and 2 the items. table() maps code 2 to items and every other result,
 * NO_MATCH included, to feeds. update and delete pass their selection through unchanged. The
 * helper is made in onCreate; the database itself opens on the first query or write.
 */
package net.mivorio.dev421413.app550406;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Stores the feeds and their items behind FeedsContract and FeedItemsContract.
 */
public class FeedProvider extends ContentProvider {

	static final String AUTHORITY = "net.mivorio.dev421413.app550406.feeds";

	private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		matcher.addURI(AUTHORITY, "feeds", 0);
		matcher.addURI(AUTHORITY, "feeds/#", 1);
		matcher.addURI(AUTHORITY, "items", 2);
	}

	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), "feeds.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// link is UNIQUE; insert looks an existing link up first, so a repeated feed
				// returns its row instead of failing.
				db.execSQL("CREATE TABLE feeds (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, link TEXT UNIQUE, last_update TEXT)");
				// A video already stored for the channel is replaced, so a refresh adds no duplicates.
				db.execSQL("CREATE TABLE items (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER, title TEXT, video_id TEXT, description TEXT, pubdate TEXT, thumb TEXT, UNIQUE (channel_id, video_id) ON CONFLICT REPLACE)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	private static String table(Uri uri) {
		return matcher.match(uri) == 2 ? "items" : "feeds";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		if (matcher.match(uri) == 1) {
			// Example: for feeds/42 any selection from the caller is replaced by "_id = ?" with
			// the argument "42".
			selection = "_id = ?";
			selectionArgs = new String[] { uri.getLastPathSegment() };
		} else if (sortOrder == null && matcher.match(uri) == 2) {
			// Newest videos first; pubdate is stored in DateFormatter's sortable form.
			sortOrder = "pubdate DESC";
		}
		return helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = helper.getWritableDatabase();
		if (matcher.match(uri) == 0) {
			// Example: inserting link L when row 7 already has it returns feeds/7 and writes
			// nothing.
			Cursor c = db.query("feeds", new String[] { "_id" }, "link = ?", new String[] { values.getAsString("link") }, null, null, null);
			try {
				if (c.moveToFirst()) {
					return ContentUris.withAppendedId(FeedsContract.CONTENT_URI, c.getLong(0));
				}
			} finally {
				c.close();
			}
		}
		// SQLiteDatabase.insert returns -1 on failure, so the returned URI then ends in /-1.
		long id = db.insert(table(uri), null, values);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
