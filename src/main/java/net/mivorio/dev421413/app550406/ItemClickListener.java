package net.mivorio.dev421413.app550406;

import android.view.View;

/**
 * Callback for a tap on an item's view.
 */
public interface ItemClickListener {
    void onItemClick(final View v);
}
