/*
 * A permanently disabled SlideBanner: every boolean hook (isEnabled, prepareView, show) answers
 * false whatever arguments it receives, and getLayoutId answers 0, so this variant never supplies
 * a layout or shows anything.
 */
package net.mivorio.dev421413.app550406;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class DisabledAdPluginH extends SlideBanner{
    @Override
    protected final boolean isEnabled ()  {
        return false;
    }

    @Override
    protected final boolean prepareView (Activity activity, View view)  {
        return false;
    }

    @Override
    public final boolean show (Activity activity, ViewGroup viewGroup, AdPlacement adPlacement)  {
        return false;
    }

    @Override
    protected final int getLayoutId ()  {
        return 0;
    }
}
