package net.mivorio.dev421413.app550406;

import android.view.View;

/**
 * Gives access to the list's own setEmptyView.
 */
public interface EmptyViewMethodAccessor {
    /**
     * v is the view the list shows while it has no items.
     */
    void setEmptyViewInternal(final View v);
}
