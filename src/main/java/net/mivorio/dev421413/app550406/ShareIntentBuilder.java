package net.mivorio.dev421413.app550406;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * The apps that take a share intent, in the package manager's order; the share submenu's item ids
 * are indexes into them.
 */
final class ShareIntentBuilder {
	private final Intent shareIntent;
	final List<ResolveInfo> targets;

	private ShareIntentBuilder(Context context, Intent intent) {
		shareIntent = intent;
		targets = context.getPackageManager().queryIntentActivities(intent, 0);
	}

	static ShareIntentBuilder create(Context context, Intent intent) {
		return new ShareIntentBuilder(context, intent);
	}

	/**
	 * The share intent aimed at the target at index, or null when there is none.
	 */
	Intent getIntent(int index) {
		// An index past the end gives null instead of throwing.
		if (index >= targets.size()) {
			return null;
		}
		ActivityInfo target = targets.get(index).activityInfo;
		// A copy, so the shared intent stays unaimed for the other targets.
		Intent intent = new Intent(shareIntent);
		// The explicit component sends the share to that one app only.
		intent.setComponent(new ComponentName(target.packageName, target.name));
		return intent;
	}
}
