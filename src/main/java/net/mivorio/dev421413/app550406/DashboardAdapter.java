package net.mivorio.dev421413.app550406;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Builds dashboard rows from parallel title and subtitle string arrays; positions index both
 * arrays and the icon loader.
 */
public class DashboardAdapter extends BaseAdapter {
    protected final LayoutInflater inflater;
    private final Context context;
    private final boolean showSubtitles;
    private String[] titles;
    protected int layoutRes, thumbnailId, titleId, subtitleId;
    
    private String[] subtitles;
    private TypedArray thumbnails;
    private IconLoader loader = null;
    private Bitmap placeholder = null;
    /**
     * Used as the accent when the secondary color resource is missing or resources are
     * unavailable.
     */
    private int fallbackColor;
    
    @SuppressWarnings("unused")
    public DashboardAdapter(final Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        
        // apply any style settings
        layoutRes = R.layout.mivorio_dashboard_list_row;
        thumbnailId = R.id.dashboard_thumbnail;
        titleId = R.id.dashboard_title;
        subtitleId = R.id.dashboard_subtitle;
        showSubtitles = true;

        final Resources res = context.getResources();

        // When resources are null the titles stay null and the loader is never created, so
        // getCount and getView would fail.
        if (res != null) {
            titles = res.getStringArray(R.array.activity_000_titles);
            subtitles = res.getStringArray(R.array.activity_000_subtitles);

            // setup images in the loader class
            loader = new IconLoader(new LruDrawableCache(context), context);

            // pull fallback color
            try {
                fallbackColor = res.getColor(R.color.secondary_color);
            }
            catch (final Resources.NotFoundException nfe) {
                fallbackColor = 0xFF0084C1;
            }
        }
        else {
            fallbackColor = 0xFF0084C1;
        }
    }

    /**
     * Free resources used by this drawer
     */
    @SuppressWarnings("unused")
    public final void release() {
        // The thumbnails array is never assigned here, so this branch only runs if a subclass or
        // other code sets it.
        if (thumbnails != null) {
            thumbnails.recycle();
        }
        if (loader != null) {
            loader.recycleIcons();
        }
    }

    /**
     * Call when system resources have reset, i.e. onConfigurationChanged, the icon caches may have been thrown out to make room.
     * This method will update all the icons with the latest from the specified context's Resources.
     *
     * @param context The context whose Resources are used to preload the icons
     */
    @SuppressWarnings("unused")
    public final void refreshResources(final Context context) {
        if (context != null && loader != null) {
            final Resources res = context.getResources();
            if (res != null) {
                loader.reloadIcons(res);
            }
        }
    }

    @Override
    public int getCount() {
        // The titles array sets the row count, so the subtitles array must be at least as long.
        return titles.length;
    }

    @Override
    public Object getItem(int i) {
        // Rows carry no item objects; callers use the position or id instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    
    @Override
    public View getView(final int position, View v, final ViewGroup parent) {
        // no view to recycle, let's create a new one
        if (v == null) {
            // Inflated against the parent for correct layout params but not attached, as the list
            // attaches it itself.
            v = inflater.inflate(layoutRes, parent, false);
            if (v != null) {
                final DashboardRowHolder holder = new DashboardRowHolder();
                holder.titleView = (TextView)v.findViewById(titleId);
                holder.subtitleView = (TextView)v.findViewById(subtitleId);
                holder.thumbnailView = (ImageView)v.findViewById(thumbnailId);
                v.setTag(holder);
            }
        }

        // set up views and try to load thumbnail
        if (v != null) {
            final DashboardRowHolder holder = (DashboardRowHolder)v.getTag();
            if (holder != null) {
                if (holder.thumbnailView != null) {
                    // The callback carries the position so a late icon can be matched against the
                    // view's current tag.
                    final ImageViewTagCallback cb = new ImageViewTagCallback(holder.thumbnailView, position);
                                        
                    // Tagging the view with its position lets a recycled row ignore an icon load
                    // meant for an earlier position.
                    holder.thumbnailView.setTag(position);

                    // use the cached icon, or queue it for loading
                    final Drawable d = loader.getIcon(position, cb);
                    if (d != null) {
                        holder.thumbnailView.setImageDrawable(d);
                        // A cached icon was set directly, so the tag is cleared and no pending
                        // load will apply.
                        holder.thumbnailView.setTag(null);
                    }
                    // not cached yet, clear the image until it is loaded
                    else {
                        // Clears any icon left from the row this view last showed.
                        holder.thumbnailView.setImageBitmap(null);
                    }

                }
                
                if (holder.subtitleView != null) {
                    final String subtitle = subtitles[position];
                    holder.subtitleView.setText(subtitle);
                    // An empty subtitle hides the line so the title is not followed by a blank
                    // gap.
                    if (showSubtitles && !subtitle.equals("")) {
                        holder.subtitleView.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.subtitleView.setVisibility(View.GONE);
                    }
                }
                if (holder.titleView != null) {
                    holder.titleView.setText(titles[position]);
                }
            }
        }
        
        return v;
    }
    
    @Override
    public boolean hasStableIds() { return true; }
}
