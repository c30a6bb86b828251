package net.mivorio.dev421413.app550406;

import android.app.Activity;
import android.view.View;

/**
 * LeadBolt, disabled: it is chosen only in test mode, and then shows nothing, as SlideBanner.show
 * adds no view for a network that is not enabled.
 */
public final class LeadBoltNetwork extends SlideBanner {

    @Override
    protected final int getLayoutId() {
        // Zero: there is no layout to inflate.
        return 0;
    }

    /**
     * False keeps the inherited SlideBanner.show from adding a view, since this class does not
     * override show.
     */
    @Override
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    protected final boolean prepareView(Activity activity, View adView) {
        return false;
    }
}
