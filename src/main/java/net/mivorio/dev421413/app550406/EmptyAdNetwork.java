/*
 * SlideBanner whose every hook declines: it reports itself disabled, prepares and shows nothing,
 * and gives layout id 0, which is never a valid resource id.
 */
package net.mivorio.dev421413.app550406;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ad network that stays disabled and shows nothing.
 */
public final class EmptyAdNetwork extends SlideBanner {

	@Override
	protected final boolean isEnabled() {
		return false;
	}

	@Override
	protected final boolean prepareView(Activity hostActivity, View bannerView) {
		return false;
	}

	@Override
	public final boolean show(Activity hostActivity, ViewGroup container, AdPlacement placement) {
		return false;
	}

	@Override
	protected final int getLayoutId() {
		return 0;
	}
}
