package net.mivorio.dev421413.app550406;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ad network that shows nothing: every call reports false, and the layout id is 0.
 */
public final class MillennialMediaNetwork extends SlideBanner {
	@Override
	protected final int getLayoutId() {
		return 0;
	}

	/**
	 * Overrides SlideBanner's show and returns false without touching viewGroup, whatever
	 * placement is passed.
	 */
	@Override
	public final boolean show( final Activity activity, final ViewGroup viewGroup,
			final AdPlacement placement ) {
		return false;
	}

	@Override
	protected final boolean isEnabled() {
		return false;
	}

	@Override
	protected final boolean prepareView( Activity activity, View adView ) {
		return false;
	}

}
