/*
 * Tests the photo gallery opened from the dashboard's second row: pages built from the gallery's
 * string arrays and asset paths, photos decoded on a worker thread and cached, the info panel
 * toggled by a tap and kept across recreation, a page unzoomed when it leaves the screen, large
 * images sampled down, a late bitmap ignored for a view whose tag changed, setting the wallpaper,
 * and sharing. open() goes through the dashboard so the gallery receives the intent a real tap
 * would send. waitForPhoto sleeps and idles the main looper in turn until the gallery reports its
 * current page ready.
 */
package net.mivorio.dev421413.app550406;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.Menu;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	/**
	 * Asset path of the first photo, which page 0 and the tag-check callback are compared against.
	 */
	private static final String PHOTO_1 = "Gallery76893/gallery_550406_421413_76893/photo_1.png";

	/** Gallery 2 as the dashboard's second row opens it. */
	private static ActivityController<Gallery76893> open() {
		final DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		// Cleared so the row tap opens the gallery at once instead of first showing an
		// interstitial.
		InterstitialManager.helper = null;
		((ListView) dashboard.findViewById(R.id.dashboard_list)).performItemClick(null, 1, 1);
		idle();
		// The gallery is built from the intent the dashboard started, so it gets whatever that
		// launch intent carries.
		return Robolectric.buildActivity(Gallery76893.class, shadowOf(dashboard).getNextStartedActivity()).setup();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the worker thread's delivery of the current page's photo. */
	private static PhotoViewerFragment waitForPhoto(final GalleryActivityBase gallery) throws InterruptedException {
		// Up to 3000 rounds of 10 ms, about 30 seconds, before the assertion fails.
		for (int i = 0; i < 3000 && !gallery.isReady(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(gallery.isReady());
		return gallery.getCurrentPage();
	}

	private static void showPage(final GalleryActivityBase gallery, final int position) {
		// Passing false skips the page animation, and idling then lets the pager create and drop
		// pages.
		gallery.pager.setCurrentItem(position, false);
		idle();
	}

	private static String text(final PhotoViewerFragment page, final int id) {
		return ((TextView) page.getView().findViewById(id)).getText().toString();
	}

	private static SlidingPanel panel(final PhotoViewerFragment page) {
		return (SlidingPanel) page.getView().findViewById(R.id.photo_panel);
	}

	@Test
	public void pagesComeFromTheGallerysArraysAndAssets() {
		final Gallery76893 gallery = open().get();
		// This gallery has three photos, and page 2's title and caption are the entries at index 2
		// of its arrays.
		assertEquals(3, gallery.pager.getAdapter().getCount());
		assertEquals(PHOTO_1, gallery.getCurrentPage().assetPath);
		showPage(gallery, 2);
		final PhotoViewerFragment page = gallery.getCurrentPage();
		assertEquals(gallery.getResources().getStringArray(R.array.Gallery76893_photo_titles)[2], text(page, R.id.photo_title));
		assertEquals(gallery.getResources().getStringArray(R.array.Gallery76893_photo_captions)[2], text(page, R.id.photo_caption));
	}

	@Test
	public void photoLoadsInTheBackgroundAndShowsAtOnceWhenCached() throws InterruptedException {
		final Gallery76893 gallery = open().get();
		final PhotoViewerFragment first = waitForPhoto(gallery);
		// A width of 64 shows that the decoded photo has been set on the image.
		assertEquals(64, ((BitmapDrawable) first.image.getDrawable()).getBitmap().getWidth());

		// page 0 is dropped two pages away and made again on return
		showPage(gallery, 2);
		showPage(gallery, 0);
		// Page 0 is a new fragment, yet it is ready without any wait, because its photo comes from
		// the cache.
		assertNotSame(first, gallery.getCurrentPage());
		assertTrue(gallery.isReady());
	}

	@Test
	public void tapTogglesThePanelAndLaterPagesFollow() {
		final Gallery76893 gallery = open().get();
		final PhotoViewerFragment page = gallery.getCurrentPage();
		// The panel starts open.
		assertTrue(panel(page).isOpen());

		page.image.performClick();
		assertFalse(panel(page).isOpen());
		// The close is animated, and the gallery-wide visible flag is cleared.
		assertNotNull(panel(page).getAnimation());
		assertFalse(gallery.visible);

		showPage(gallery, 2);
		// A page made after the toggle reads that shared flag and starts with its panel hidden.
		assertEquals(View.GONE, panel(gallery.getCurrentPage()).getVisibility());
	}

	@Test
	public void pageLeavingTheScreenIsUnzoomed() throws InterruptedException {
		final Gallery76893 gallery = open().get();
		final PhotoPagerImageView image = waitForPhoto(gallery).image;
		// Zooms to scale 2 about the point (10, 10).
		image.zoomTo(2f, 10f, 10f);
		assertEquals(2f, image.getScale(), 0.001f);

		showPage(gallery, 1);
		// Switching to page 1 resets page 0's image to scale 1.
		assertEquals(1f, image.getScale(), 0.001f);
	}

	@Test
	public void panelKeepsItsStateAcrossRecreation() {
		final ActivityController<Gallery76893> controller = open();
		controller.get().getCurrentPage().image.performClick();

		// saved and read back through a parcel, as when the process is restarted
		final Bundle saved = new Bundle();
		controller.saveInstanceState(saved).pause().stop().destroy();
		final Parcel parcel = Parcel.obtain();
		saved.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		// Reading the state back through a Parcel checks that everything saved can be parceled,
		// not just kept in memory.
		final Bundle restored = parcel.readBundle(getClass().getClassLoader());

		final Gallery76893 again = Robolectric.buildActivity(Gallery76893.class, controller.getIntent()).setup(restored).get();
		assertTrue(again.visible);
		assertFalse(panel(again.getCurrentPage()).isOpen());
	}

	@Test
	public void largePhotoIsSampledDownToTheTextureLimit() throws Exception {
		final ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 3000 by 2000 PNG comes back at 750 by 500, a quarter of each side, which keeps the 3:2
		// ratio.
		Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		final Bitmap sampled = ImageUtils.decodeSampled(new ByteArrayInputStream(png.toByteArray()));
		assertEquals(750, sampled.getWidth());
		assertEquals(500, sampled.getHeight());
	}

	@Test
	public void lateBitmapIsIgnoredWhenTheTagChanged() {
		final PhotoPagerImageView view = new PhotoPagerImageView(RuntimeEnvironment.getApplication());
		view.layout(0, 0, 64, 48);
		view.setTag("other.png");
		// The tag is now other.png while the callback was made for PHOTO_1, so the bitmap must not
		// be set and the drawable stays null.
		new TagCheckingImageCallback(view, PHOTO_1).onBitmapLoaded(new BitmapDrawable(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		assertNull(view.getDrawable());
	}

	/**
	 * Robolectric 4.18.1's own WallpaperManager shadow names an SDK 36 class and fails to load on
	 * SDK 35; this one keeps the photo that was set.
	 */
	@Implements(WallpaperManager.class)
	public static class RecordingWallpaperManager {
		/**
		 * Static so the test can read the last bitmap passed to setStream.
		 */
		static Bitmap wallpaper;

		@Implementation
		protected int setStream(InputStream data, Rect visibleCropHint, boolean allowBackup, int which) {
			// Decodes the incoming stream so its size can be checked, and returns a non-zero
			// wallpaper id.
			wallpaper = BitmapFactory.decodeStream(data);
			return 1;
		}
	}

	@Test
	@Config(shadows = RecordingWallpaperManager.class)
	public void wallpaperIsSetAndTheBroadcastClosesTheProgress() throws Exception {
		final Gallery76893 gallery = open().get();
		menu(gallery).performIdentifierAction(R.id.set_wallpaper, 0);
		// Setting the wallpaper leaves wallpaperPending true and a progress dialog open until the
		// change broadcast arrives.
		assertTrue(gallery.wallpaperPending);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(64, RecordingWallpaperManager.wallpaper.getWidth());

		// Sending WALLPAPER_CHANGED ends the pending state: a success toast is shown, the flag is
		// cleared and the dialog closes.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		idle();
		assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
		assertFalse(gallery.wallpaperPending);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void wallpaperBroadcastWithNothingPendingDoesNothing() {
		open();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		idle();
		// With no wallpaper request pending, the same broadcast must show no toast at all.
		assertEquals(0, ShadowToast.shownToastCount());
	}

	private static ResolveInfo registerShareTarget() {
		final ResolveInfo target = new ResolveInfo();
		target.activityInfo = new ActivityInfo();
		target.activityInfo.packageName = "com.example.share";
		target.activityInfo.name = "com.example.share.ShareActivity";
		target.nonLocalizedLabel = "Example share";
		// Registered for ACTION_SEND with type image/png, so the gallery's share lookup finds it
		// only if it queries with that action and type.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/png"), target);
		return target;
	}

	/** The action bar's menu (ActionBarSherlock fills the window's native one). */
	private static Menu menu(final GalleryActivityBase gallery) {
		// getPanelState is a hidden method of the framework window, called by reflection to reach
		// the options panel, whose menu field holds the menu that ActionBarSherlock filled.
		final Object panel = ReflectionHelpers.callInstanceMethod(gallery.getWindow(), "getPanelState",
				ClassParameter.from(int.class, Window.FEATURE_OPTIONS_PANEL), ClassParameter.from(boolean.class, false));
		return ReflectionHelpers.getField(panel, "menu");
	}

	private static SubMenu openShare(final GalleryActivityBase gallery) {
		final Menu menu = menu(gallery);
		// Performing the share item fills its submenu with the targets available at that moment.
		menu.performIdentifierAction(R.id.share, 0);
		return menu.findItem(R.id.share).getSubMenu();
	}

	@Test
	public void shareListsTheTargetsAndStartsTheChosenOne() throws Exception {
		registerShareTarget();
		final Gallery76893 gallery = open().get();
		waitForPhoto(gallery);

		final SubMenu targets = openShare(gallery);
		assertEquals(1, targets.size());
		assertEquals("Example share", targets.getItem(0).getTitle().toString());
		targets.performIdentifierAction(targets.getItem(0).getItemId(), 0);

		final Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(new ComponentName("com.example.share", "com.example.share.ShareActivity"), started.getComponent());
		assertEquals(gallery.getResources().getStringArray(R.array.Gallery76893_photo_titles)[0], started.getStringExtra(Intent.EXTRA_SUBJECT));
		// The stream extra is a content URI that the gallery's resolver opens to give the PNG
		// back.
		final Uri photo = started.getParcelableExtra(Intent.EXTRA_STREAM);
		// left open: closing a file descriptor here needs java.io opened to Robolectric
		assertEquals(64, BitmapFactory.decodeStream(gallery.getContentResolver().openInputStream(photo)).getWidth());
	}

	@Test
	public void shareOffersNothingBeforeThePhotoIsReady() {
		registerShareTarget();
		final Gallery76893 gallery = open().get();
		// page 2 is made now; its photo arrives only when the main looper runs again
		gallery.pager.setCurrentItem(2, false);
		// With the photo not yet delivered, the share submenu stays empty even though a target is
		// registered.
		assertEquals(0, openShare(gallery).size());
	}
}
