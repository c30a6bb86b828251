package net.mivorio.dev421413.app550406;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

import java.util.List;

/**
 * The gallery's Share item. Its submenu lists the apps that take the share intent; choosing one
 * starts it. Nothing is listed until the gallery reports itself ready.
 */
public class ShareActionProvider extends ActionProvider {
	final Context context;
	/** The share intent for the current photo. */
	Intent shareIntent;
	/** Whether the gallery is ready to share. */
	ShareAvailability shareAvailability;
	private final ShareAvailabilityCheck availability = new ShareAvailabilityAdapter(this, (byte) 0);
	private final ShareItemClickListener itemClickListener = new ShareItemClickListener(this, (byte) 0);

	public ShareActionProvider(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View onCreateActionView() {
		// No custom view: the item shows as a normal menu item with its submenu.
		return null;
	}

	@Override
	public boolean hasSubMenu() {
		return true;
	}

	@Override
	public void onPrepareSubMenu(SubMenu subMenu) {
		// Rebuilt each time the submenu opens, so entries do not pile up.
		subMenu.clear();
		if (availability.isShareAvailable()) {
			PackageManager packageManager = context.getPackageManager();
			// Queried afresh on each opening, so newly installed apps appear.
			List<ResolveInfo> targets = ShareIntentBuilder.create(context, shareIntent).targets;
			for (int i = 0; i < targets.size(); i++) {
				// Item id and order are the target's index, which ShareIntentBuilder.getIntent
				// takes back.
				subMenu.add(0, i, i, targets.get(i).loadLabel(packageManager)).setOnMenuItemClickListener(itemClickListener);
			}
		}
	}
}
