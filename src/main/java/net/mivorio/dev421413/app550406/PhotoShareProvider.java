/*
 * Serves gallery assets to other apps as files: openFile maps the URI's path to an asset, writes a
 * copy into the cache directory and returns a read-only descriptor of that copy. The query,
 * insert, delete and update methods do nothing.
 */
package net.mivorio.dev421413.app550406;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the app chosen in the Share submenu open a gallery photo: the asset named by the URI's path
 * is copied to the app cache and opened read-only from there.
 */
public class PhotoShareProvider extends ContentProvider {

	static final Uri CONTENT_URI = Uri.parse("content://net.mivorio.dev421413.app550406.photos");

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// Drops the path's leading slash, so /gallery/a.png becomes the asset name gallery/a.png.
		String assetPath = uri.getPath().substring(1);
		// Slashes become underscores, so the copy sits directly in the cache directory as
		// gallery_a.png; each open writes it again.
		File copy = new File(getContext().getCacheDir(), assetPath.replace('/', '_'));
		try (InputStream in = getContext().getAssets().open(assetPath); OutputStream out = new FileOutputStream(copy)) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			// openFile may only throw FileNotFoundException, so any read or write failure is
			// reported as one.
			throw new FileNotFoundException(uri.toString());
		}
		return ParcelFileDescriptor.open(copy, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri) {
		// Every URI is reported as PNG, whatever the asset.
		return "image/png";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
