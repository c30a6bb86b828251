package net.mivorio.dev421413.app550406;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Callback that sets a drawable on an ImageView only if the view's tag still holds the same
 * Integer it was given, so a view re-tagged since the request ignores the result.
 */
public final class ImageViewTagCallback implements DrawableCallback {

    private final SoftReference<ImageView> viewRef;
    private final int tagValue;

    public ImageViewTagCallback(final ImageView destinationView, final int valueToUse) {
		viewRef = new SoftReference<ImageView>(destinationView);
		tagValue = valueToUse;
	}

	@Override
	public final void onLoaded(final Drawable drawable) {
		final ImageView view = viewRef.get();

		if (view != null) {
			final Object tag = view.getTag();

			// The instanceof test already rejects null, and the unboxed value must equal tagValue
			// exactly.
			if (tag != null && tag instanceof Integer) {
				if (((Integer) tag) == tagValue) {
					// Clearing the tag stops a second delivery with the same value from replacing
					// the image.
					view.setTag(null);
					view.setImageDrawable(drawable);
				}
			}

		}
	}
}
