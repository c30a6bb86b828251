package net.mivorio.dev421413.app550406;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a network's layout where another view stood.
 */
final class ViewReplacer {

    /**
     * Inflates the layout into the container's parent, at the container's position, and removes the container.
     *
     * @param container The view to replace
     * @param layoutId The layout to put in its place
     * @return the inflated view, or null when the container has no parent
     */
    static View replace(final View container, final int layoutId) {
        // The parent must be a ViewGroup, or this cast throws.
        final ViewGroup parent = (ViewGroup) container.getParent();
        if (parent == null) {
            return null;
        }
        final int index = parent.indexOfChild(container);
        // Inflated against the parent for its layout params, but not attached yet.
        final View view = LayoutInflater.from(container.getContext()).inflate(layoutId, parent, false);
        parent.removeViewAt(index);
        // Removed then added at the same index: if the container was child 2, the new view is
        // child 2.
        parent.addView(view, index);
        return view;
    }
}
