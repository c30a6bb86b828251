/*
 * Remembers one pager page's ImageView through a weak reference and tells the pager when that page
 * is shown or hidden.
 */
package net.mivorio.dev421413.app550406;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class PagerPageHolder
{
    PhotoViewPager pager = null;
    private WeakReference<ImageView> imageRef = null;

    public PagerPageHolder(PhotoViewPager viewPager) {
        pager = viewPager;
        // Starts with a reference to null, so imageRef is never null and getImage simply returns
        // null until setImage is called.
        setImage(null);
    }

    private ImageView getImage()
    {
        return (imageRef != null) ? imageRef.get() : null;
    }

    public void notifyShown() {
        final ImageView image = getImage();
        // A page whose image was never set or has been collected is skipped silently.
        if (null != image && null != pager) {
            pager.notifyPageChanged(image, true);
        }
    }

    public void notifyHidden()
    {
        final ImageView image = getImage();
        if (null != image && null != pager) {
            pager.notifyPageChanged(image, false);
        }
    }

    public void setImage(ImageView image)
    {
        // A weak reference lets the ImageView be collected even while this holder is still alive.
        imageRef = new WeakReference<ImageView>(image);
    }
}
