package net.mivorio.dev421413.app550406;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * A gallery page's zoomable photo.
 */
public class PhotoPagerImageView extends ImageViewTouch {

	public PhotoPagerImageView(Context context) {
		this(context, null);
	}

	public PhotoPagerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows a new photo fitted to the view, unzoomed and centred. */
	public void setImageBitmapReset(Bitmap bitmap) {
		// Reset too, so the next pinch starts from the fit and not the old photo's zoom.
		currentScale = 1f;
		setImageRotatedBitmap(bitmap, 0, true);
	}
}
