/*
 * Placeholder SlideBanner that reports itself disabled, has layout id 0, never prepares a view and
 * never shows anything, returning false or 0 from every member.
 */
package net.mivorio.dev421413.app550406;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 *
 * Stub network whose members all do nothing
 */
public final class DisabledAdNetworkC extends SlideBanner {

    @Override
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    protected final boolean prepareView(Activity activity, View adView) {
        return false;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup slideParent, AdPlacement adPlacement) {
        return false;
    }
}
