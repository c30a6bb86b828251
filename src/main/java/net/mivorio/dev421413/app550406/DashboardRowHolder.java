/*
 * Holds a dashboard row's looked-up views; the row view keeps it as its tag.
 */
package net.mivorio.dev421413.app550406;

import android.widget.ImageView;
import android.widget.TextView;

final class DashboardRowHolder {
    TextView titleView = null;
    TextView subtitleView = null;
    ImageView thumbnailView = null;
    int index = 0;
}
