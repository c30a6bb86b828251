package net.mivorio.dev421413.app550406;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.IOException;
import java.io.InputStream;

/**
 * A photo gallery: its photos in a PhotoViewPager, one PhotoViewerFragment a page, with Set as
 * wallpaper and Share in the action bar. Each gallery supplies its own adapter and wallpaper
 * receiver.
 */
public abstract class GalleryActivityBase extends SherlockFragmentActivity implements ShareAvailability {

	/** Whether pages show their title and caption; pages made later start with the last choice. */
	boolean visible = true;
	/** Handed to each page as it is made; 0 is the zoomable photo viewer, the only one. */
	int viewerOption = 0;
	/** Set while a wallpaper change started here waits for the system's broadcast. */
	boolean wallpaperPending;
	/**
	 * -1 marks a colour not yet resolved; opaque white is also -1 and is simply resolved again.
	 */
	int actionBarTheme = -1;
	/** One loader per gallery, so pages made again while paging show cached photos at once. */
	BitmapLoader bitmapLoader;
	PhotoViewPager pager;
	private BroadcastReceiver wallpaperReceiver;
	private ProgressDialog wallpaperProgress;
	private ShareActionProvider shareProvider;

	protected abstract PagerAdapter createAdapter();
	protected abstract BroadcastReceiver createWallpaperReceiver();
	protected abstract Fragment getCachedFragment(int position);

	final PhotoViewerFragment getCurrentPage() {
		// Null while the adapter has not made the current page yet; every page is taken to be a
		// PhotoViewerFragment.
		return (PhotoViewerFragment) getCachedFragment(pager.getCurrentItem());
	}

	/**
	 * Ready to share once the current page shows its photo.
	 */
	@Override
	public boolean isReady() {
		PhotoViewerFragment page = getCurrentPage();
		// The photo counts as shown once the page's image view holds a drawable.
		return page != null && page.image != null && page.image.getDrawable() != null;
	}

	/**
	 * Closes the wallpaper progress and clears the pending change; the receiver calls this.
	 */
	final void dismissWallpaperProgress() {
		// A second call finds no dialog and only clears the flag again.
		if (wallpaperProgress != null) {
			wallpaperProgress.dismiss();
			wallpaperProgress = null;
		}
		wallpaperPending = false;
	}

	private void setWallpaperFromCurrentPage() {
		// Indeterminate progress stays up until the change broadcast arrives or opening the photo
		// fails.
		wallpaperProgress = ProgressDialog.show(this, null, getString(R.string.setting_wallpaper), true);
		// Set before the change, so the receiver sees a change started here.
		wallpaperPending = true;
		try {
			// The photo is read from the app's assets under the page's path, the same path the
			// share URI carries.
			InputStream photo = getAssets().open(getCurrentPage().assetPath);
			try {
				WallpaperManager.getInstance(this).setStream(photo);
			} finally {
				photo.close();
			}
		} catch (IOException e) {
			// On failure no broadcast will come, so the progress closes here.
			dismissWallpaperProgress();
		}
	}

	/**
	 * The current photo as an image that other apps can open (PhotoShareProvider), with its title.
	 */
	private Intent createShareIntent(PhotoViewerFragment page) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		// The asset path follows the provider's URI, so the provider can open the same asset.
		intent.putExtra(Intent.EXTRA_STREAM, Uri.withAppendedPath(PhotoShareProvider.CONTENT_URI, page.assetPath));
		intent.putExtra(Intent.EXTRA_SUBJECT, page.title);
		intent.putExtra(Intent.EXTRA_TEXT, page.title);
		// Lets the receiving app read that URI without a permission of its own.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		return intent;
	}

	@Override
	public void onBackPressed() {
		ActivityLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);

		// Resolved only while unset, so an earlier value is kept.
		if (actionBarTheme == -1) {
			actionBarTheme = ActionBarHelper.resolveTheme(this);
		}
		final ActionBar actionBar = getSupportActionBar();
		// Set up only when the theme provides an action bar.
		if (actionBar != null) {
			final boolean homeAsUp = new HomeAsUpDecider().shouldUseHomeAsUp(this, getString(R.string.display_home_as_up));
			ActionBarHelper.setupActionBar(actionBar, false, homeAsUp);
			ActionBarHelper.applyTheme(this, actionBar, actionBarTheme);
		}

		// Before the adapter, whose pages load through it.
		bitmapLoader = BitmapLoader.create(getApplicationContext());
		pager = (PhotoViewPager) findViewById(R.id.gallery_pager);
		// The adapter is created here, after bitmapLoader, and kept by the subclass for
		// getCachedFragment.
		pager.setAdapter(createAdapter());

		wallpaperReceiver = createWallpaperReceiver();
		// Registered for the activity's whole life; onDestroy unregisters it.
		registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));

		// After setContentView, so contentLayout exists for the banner.
		ActivityLifecycleHelper.onCreate(this, (LinearLayout) findViewById(R.id.contentLayout));
		StartupHelper.init(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 0) {
			return AboutDialogs.createAboutDialog(this);
		}
		return super.onCreateDialog(id);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.gallery, menu);
		// Gallery items first, then the shared Refresh and About.
		ActionBarHelper.inflateMenu(getSupportMenuInflater(), menu);
		// nothing to refresh in a gallery
		menu.removeItem(R.id.refresh);
		// The share provider asks this activity, through isReady, whether a photo can be shared.
		shareProvider = (ShareActionProvider) menu.findItem(R.id.share).getActionProvider();
		shareProvider.shareAvailability = this;
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.set_wallpaper:
			setWallpaperFromCurrentPage();
			return true;
		case R.id.share:
			// Selecting Share reaches here before its provider lists the apps.
			if (isReady()) {
				shareProvider.shareIntent = createShareIntent(getCurrentPage());
			}
			// Consumed even before the photo shows; the provider then keeps whatever intent it
			// had.
			return true;
		default:
			return ActionBarHelper.handleItemSelected(this, item) || super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in onCreate, before the ads and super are told.
		unregisterReceiver(wallpaperReceiver);
		ActivityLifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		ActivityLifecycleHelper.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityLifecycleHelper.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.onStart(this);
		// Reapplied each time the activity becomes visible again.
		ActionBarHelper.applyTheme(getSupportActionBar(), actionBarTheme);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.onStop(this);
	}
}
