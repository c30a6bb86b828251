/*
 * Feeds a fragment pager one photo page per entry of the gallery's photo file array, each built
 * from the same index in parallel arrays of files, titles and captions. getItem creates a page
 * when the base class needs one. instantiateItem stores the returned fragment as a weak reference
 * keyed by position, destroyItem clears it, and getCachedFragment reads it back, so other code can
 * reach a live page without keeping it in memory.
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

public final class PhotoPagerAdapter76898 extends FragmentStatePagerAdapter {
    final Gallery76898 gallery;
    /**
     * Destroyed positions keep their key with a cleared reference, so lookups there return null,
     * the same as for positions never shown.
     */
    private Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<>();

    public PhotoPagerAdapter76898(Gallery76898 gallery, FragmentManager fm) {
        super(fm);
        this.gallery = gallery;
    }

    public Fragment getCachedFragment(int position) {
        WeakReference<Fragment> ref = fragmentCache.get(position);
        return ref != null ? ref.get() : null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

        // Clear the cached reference
        WeakReference<Fragment> ref = fragmentCache.get(position);
        if (ref != null) {
            ref.clear();
        }
    }

    /**
     * Counts file entries only, so the title and caption arrays need at least as many entries or
     * getItem throws an index error.
     */
    @Override
    public int getCount() {

        // number of photo files in the array
        return gallery.getResources().getStringArray(R.array.Gallery76898_photo_files).length;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;

        // get current resources
        Resources resources = gallery.getResources();
        if (resources != null) {

            String[] photos = resources.getStringArray(R.array.Gallery76898_photo_files);
            String[] titles = resources.getStringArray(R.array.Gallery76898_photo_titles);
            String[] descs = resources.getStringArray(R.array.Gallery76898_photo_captions);

            if (photos != null && titles != null && descs != null) {
                // Appends the file name from the array to a fixed folder prefix.
                String photoPath = "Gallery76898/gallery_550406_421413_76898/" + photos[position];
                fragment = PhotoViewerFragment.newInstance(photoPath, titles[position],
                        descs[position], gallery.visible, gallery.viewerOption);
            }
        }

        // return fragment for pager
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Called by the ViewPager to obtain a Fragment to display
        // The cast requires every fragment this pager holds to be a PhotoViewerFragment.
        PhotoViewerFragment fragment = (PhotoViewerFragment)super.instantiateItem(container, position);

        // Save the new fragment into our cache and return
        if (fragment != null) {
            WeakReference<Fragment> ref = fragmentCache.get(position);
            if (ref != null) {
                // Drops any earlier handle for this position before replacing it.
                ref.clear();
            }
            fragmentCache.put(position, new WeakReference<>(fragment));
        }
        return fragment;
    }
}
