/*
 * Applies a loaded bitmap to an image view only if the view still exists and its String tag
 * matches the expected tag, ignoring case, and then clears the tag.
 */
package net.mivorio.dev421413.app550406;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

/**
 * A BitmapCallback that checks that the view it signals for still has the same tag once the image loaded.
 *
 */
public final class TagCheckingImageCallback implements BitmapCallback {
    /**
     * A soft reference keeps a pending load from holding the view alive; if the reference was
     * cleared, the bitmap is dropped.
     */
    private final SoftReference<PhotoPagerImageView> viewRef;
    private final String expectedTag;

    public TagCheckingImageCallback(PhotoPagerImageView view, String expectedTag) {
        this.viewRef = new SoftReference<PhotoPagerImageView>(view);
        this.expectedTag = expectedTag;
    }

    /**
     * @see BitmapCallback#onBitmapLoaded(BitmapDrawable)
     */
    @Override
    public final void onBitmapLoaded(BitmapDrawable drawable) {
        PhotoPagerImageView v = viewRef.get();
        if (v != null) {
            Object tagObj = v.getTag();
            if (tagObj != null && tagObj instanceof String) {
                String tag = (String) tagObj;
                if (tag == null || tag.equalsIgnoreCase(expectedTag)) {
                    v.setImageBitmapReset(drawable.getBitmap());
                    // Once the tag is cleared, later callbacks for this view are ignored until a
                    // new tag is set, because a null tag never passes the check above.
                    v.setTag(null);
                }
            }
        }
    }
}
