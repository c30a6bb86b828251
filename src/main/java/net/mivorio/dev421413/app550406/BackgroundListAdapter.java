/*
 * List adapter that takes each row view from DashboardAdapter and picks its background from the
 * row's position, the item count and the stretched flag.
 */
package net.mivorio.dev421413.app550406;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class BackgroundListAdapter extends DashboardAdapter {
    private boolean stretched;

    private int styleEnabled        = 0;
    private int styleCount          = 3;
    private int defaultBackground   = R.drawable.dash_list_selector_holo_light_000;
    private int topStretchedBackground = R.drawable.selector_panel_list_top_when_stretched_000;
    private int middleStretchedBackground = R.drawable.selector_panel_list_middle_when_stretched_000;
    private int singleBackground    = R.drawable.selector_panel_list_single_000;
    private int topBackground       = R.drawable.selector_panel_list_top_000;
    private int middleBackground    = R.drawable.selector_panel_list_middle_000;
    private int bottomBackground    = R.drawable.selector_panel_list_bottom_000;


    public BackgroundListAdapter(Context context) {
        super(context);
    }
    
    @Override
    public final View getView(final int position, final View reuseableView, final ViewGroup viewGroup) {
        View view = super.getView(position, reuseableView, viewGroup);
        if (null != view) {
            // With styleEnabled left at 0 as initialized, every row gets defaultBackground and the
            // positional branches below are not reached.
            if (styleEnabled == 0 || styleCount == 0)
                view.setBackgroundResource(defaultBackground);
            else if (stretched) {
                if (position == 0) {
                    view.setBackgroundResource(topStretchedBackground);
                } else {
                    view.setBackgroundResource(middleStretchedBackground);
                }
            } else if (position == 0) {
                // A list with one item has no separate top and bottom, so its only row takes the
                // single drawable.
                if (super.getCount() == 1) {
                    view.setBackgroundResource(singleBackground);
                } else {
                    view.setBackgroundResource(topBackground);
                }
            } else if (position == super.getCount() - 1) {
                view.setBackgroundResource(bottomBackground);
            } else {
                view.setBackgroundResource(middleBackground);
            }
        }
        return view;
    }
}
