package net.mivorio.dev421413.app550406;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The gallery's pager. Pages tell it through their PagerPageHolder when they come on screen or
 * leave it.
 */
public class PhotoViewPager extends ViewPager {

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A page that leaves the screen returns to its unzoomed state.
	 */
	public void notifyPageChanged(ImageView image, boolean shown) {
		// Zoom 1 about the centre undoes the zoom, and zoomTo's panBy re-centres; shown pages and
		// plain ImageViews are left alone.
		if (!shown && image instanceof ImageViewTouchBase) {
			((ImageViewTouchBase) image).zoomTo(1f, image.getWidth() / 2f, image.getHeight() / 2f);
		}
	}
}
