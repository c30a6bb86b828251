/*
 * Pages through the gallery's photos by building one photo viewer fragment per position from
 * parallel resource arrays of file names, titles and captions. The underlying state pager creates,
 * saves and destroys the fragments. This class also keeps a weak reference per position, so the
 * gallery can reach the live fragment without keeping it alive.
 */
package net.mivorio.dev421413.app550406;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class GalleryPagerAdapter extends FragmentStatePagerAdapter {
    final Gallery76892 gallery;
    private Map<Integer, WeakReference<Fragment>> fragmentRefs;

    public GalleryPagerAdapter(final Gallery76892 parent, final FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();
        this.gallery = parent;
    }

    /**
     * Returns null when no page was ever created at this position, or when its fragment has been
     * collected or released by destroyItem.
     */
    public final Fragment getCachedFragment(final int position) {
        Fragment f = null;
        final WeakReference<Fragment> ref = fragmentRefs.get(position);
        if (ref != null) {
            f = ref.get();
        }
        return f;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // The map entry stays in place but is emptied, so getCachedFragment returns null for a
        // destroyed page.
        WeakReference<Fragment> ref = fragmentRefs.get(position);
        // Just in case, clear it
        if (ref != null) {
            ref.clear();
        }
    }

    @Override
    public final int getCount() {
        // Reads the resource array again on every call, so the page count always equals the number
        // of photo file entries.
        final Resources res = gallery.getResources();
        return res.getStringArray(R.array.Gallery76892_photo_files).length;
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment result = null;
        final Resources res = gallery.getResources();
        if (res != null) {
            // All three arrays are read by the same index, so the title and caption arrays must
            // have at least as many entries as the file array.
            final String[] fullPaths = res.getStringArray(R.array.Gallery76892_photo_files);
            final String[] titles = res.getStringArray(R.array.Gallery76892_photo_titles);
            final String[] captions = res.getStringArray(R.array.Gallery76892_photo_captions);

            if (fullPaths != null && titles != null && captions != null) {
                // The asset path is a fixed folder prefix plus the file name, for example
                // "Gallery76892/gallery_550406_421413_76892/" + "a.jpg".
                result = PhotoViewerFragment.newInstance("Gallery76892/gallery_550406_421413_76892/" + fullPaths[position], titles[position],
                        captions[position], gallery.visible, gallery.viewerOption);
            }
        }
        return result;
    }

    @Override
    public final Object instantiateItem(final ViewGroup container, final int position) {
        Object obj = super.instantiateItem(container, position);
        if (obj != null) {
            PhotoViewerFragment frag = (PhotoViewerFragment)obj;
            // Any older reference for this position is cleared before the new fragment is
            // recorded, so only the latest one stays reachable.
            WeakReference<Fragment> ref = fragmentRefs.get(position);
            if (ref != null) {
                ref.clear();
            }
            fragmentRefs.put(position, new WeakReference<Fragment>(frag));
        }
        return obj;
    }
}
