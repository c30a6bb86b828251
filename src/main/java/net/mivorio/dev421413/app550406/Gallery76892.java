/*
 * Gives GalleryActivityBase this gallery's pages and wallpaper listener. onCreate calls
 * createAdapter, which also keeps the adapter here, and registers the receiver it gets back.
 */
package net.mivorio.dev421413.app550406;

import android.content.BroadcastReceiver;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;

/**
 * Gallery 76892: its adapter and wallpaper receiver.
 */
public class Gallery76892 extends GalleryActivityBase {

	/**
	 * Null until createAdapter runs, so getCachedFragment works only after onCreate.
	 */
	private GalleryPagerAdapter adapter;

	@Override
	protected PagerAdapter createAdapter() {
		adapter = new GalleryPagerAdapter(this, getSupportFragmentManager());
		return adapter;
	}

	@Override
	protected BroadcastReceiver createWallpaperReceiver() {
		return new GalleryWallpaperReceiver(this);
	}

	@Override
	protected Fragment getCachedFragment(int position) {
		return adapter.getCachedFragment(position);
	}
}
