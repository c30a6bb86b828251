package net.mivorio.dev421413.app550406;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the maker's link when the About dialog's logo or banner is tapped.
 */
final class MivorioLinkListener implements View.OnClickListener {

	private final Context context;

	MivorioLinkListener(final Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(final View v) {
		// The link is read from a string resource on each tap; the system picks the app that views
		// it.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.mivorio_link))));
	}
}
