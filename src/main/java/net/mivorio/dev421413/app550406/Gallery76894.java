/*
 * Supplies GalleryActivityBase with this gallery's pager adapter and wallpaper receiver. The base
 * builds both in onCreate and later asks for the current page to share it or set it as wallpaper.
 */
package net.mivorio.dev421413.app550406;

import android.content.BroadcastReceiver;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;

/**
 * Gallery 76894: its adapter and wallpaper receiver.
 */
public class Gallery76894 extends GalleryActivityBase {

	/**
	 * Set by createAdapter; getCachedFragment depends on it, so it works only after onCreate.
	 */
	private PhotoPagerAdapter76894 adapter;

	@Override
	protected PagerAdapter createAdapter() {
		adapter = new PhotoPagerAdapter76894(this, getSupportFragmentManager());
		return adapter;
	}

	@Override
	protected BroadcastReceiver createWallpaperReceiver() {
		return new WallpaperReceiver76894(this, (byte) 0);
	}

	@Override
	protected Fragment getCachedFragment(int position) {
		return adapter.getCachedFragment(position);
	}
}
