/*
 * Drives the ad code through the dashboard: where the banner sits in the content layout, the
 * auto-hide timing, the chain of fallback banners after failed loads and how it restarts, the
 * choice of network, lifecycle calls forwarded to the network, and an interstitial shown before a
 * new screen opens. AdNetworkManager, InterstitialManager and InterstitialHelperBase hold static
 * state, so resetAds clears all three before each test. This keeps a network, helper or context
 * left over by one test from changing another test's result.
 */
package net.mivorio.dev421413.app550406;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void resetAds() throws Exception {
        setAdMobNetwork(null);
        InterstitialManager.helper = null;
        InterstitialHelperBase.context = null;
    }

    private static void setAdMobNetwork(AdMobNetwork network) throws Exception {
        // The field is private and static, so it is reached by reflection, and null works as the
        // target object because no instance is needed.
        Field field = AdNetworkManager.class.getDeclaredField("adMobNetwork");
        field.setAccessible(true);
        field.set(null, network);
    }

    private static LinearLayout contentLayout(Activity activity) {
        return activity.findViewById(R.id.contentLayout);
    }

    private static AdView banner(Activity activity) {
        // The banner is taken to be the first child of the layout; the tests also check that the
        // layout holds exactly one child.
        return (AdView) contentLayout(activity).getChildAt(0);
    }

    @Test
    public void dashboardShowsBannerAtBottomOfContentLayout() {
        Activity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();

        assertEquals(1, contentLayout(dashboard).getChildCount());
        // Before any real ad content arrives, the banner view shows the placeholder string
        // resource.
        assertEquals(dashboard.getString(R.string.ad_placeholder), banner(dashboard).getText().toString());
        assertEquals(View.VISIBLE, banner(dashboard).getVisibility());
    }

    @Test
    public void bannerSlidesOutAfterTwentySecondsWhenAutoHideIsOn() {
        Activity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertTrue(BannerSettings.isAutoHideEnabled(dashboard));

        // Nineteen seconds is short of the twenty-second hide delay, so the banner is still
        // visible; two more seconds bring the total to twenty-one, and by then the hide has run.
        ShadowLooper.idleMainLooper(19, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, banner(dashboard).getVisibility());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, banner(dashboard).getVisibility());
    }

    @Test
    public void failedLoadPutsNextFallbackInPlaceUntilNoneIsLeft() {
        Activity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        AdView failed = banner(dashboard);

        // the ad service reports the failure to the listener the app registered
        failed.getAdListener().onAdFailedToLoad(3);
        // The failed view is replaced by a new one in the same slot, so the child count stays at
        // one.
        AdView fallback = banner(dashboard);
        assertNotSame(failed, fallback);
        assertEquals(1, contentLayout(dashboard).getChildCount());

        // After the one fallback has been used, a second failure finds nothing left, and the same
        // view stays in place.
        fallback.getAdListener().onAdFailedToLoad(3);
        assertSame(fallback, banner(dashboard));
    }

    @Test
    public void fallbackIndexStartsOverAfterChooseNetworkAndReset() {
        Activity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        banner(dashboard).getAdListener().onAdFailedToLoad(0);
        banner(dashboard).getAdListener().onAdFailedToLoad(0);
        // Two failures use up the fallback chain as in the previous test, so exhausted is the view
        // that stays.
        AdView exhausted = banner(dashboard);

        // chooseNetwork on a brand-new manager restarts the chain that the dashboard's banner
        // follows, which shows the fallback index is shared between managers rather than held per
        // instance.
        new AdNetworkManager().chooseNetwork();
        exhausted.getAdListener().onAdFailedToLoad(0);
        AdView afterChoose = banner(dashboard);
        assertNotSame(exhausted, afterChoose);

        afterChoose.getAdListener().onAdFailedToLoad(0);
        // One fallback later the chain is exhausted again, so the view is kept.
        assertSame(afterChoose, banner(dashboard));
        // resetFallbackIndex on its own also restarts the chain, so the next failure brings in a
        // new view.
        new AdNetworkManager().resetFallbackIndex();
        afterChoose.getAdListener().onAdFailedToLoad(0);
        assertNotSame(afterChoose, banner(dashboard));
    }

    @Test
    public void chooseNetworkCutOffGivesEveryRollToAdMob() {
        AdNetworkManager manager = new AdNetworkManager();
        // The first call must return an AdMobNetwork, the next 200 calls must return that same
        // object, and its manager field must point at the manager that chose it.
        SlideBanner first = manager.chooseNetwork();

        assertTrue(first instanceof AdMobNetwork);
        for (int i = 0; i < 200; i++) {
            assertSame(first, manager.chooseNetwork());
        }
        assertSame(manager, first.manager);
    }

    @Test
    public void createResumeAndDestroyReachTheNetworksMadeSoFar() throws Exception {
        final List<String> calls = new ArrayList<>();
        // The injected subclass records which hook ran; each label names the activity stage the
        // test expects to reach that hook.
        setAdMobNetwork(new AdMobNetwork() {
            @Override
            protected void onAttach(Activity host) { calls.add("create"); }
            @Override
            protected void onStart(Activity host) { calls.add("resume"); }
            @Override
            protected void onStop(Activity host) { calls.add("destroy"); }
        });

        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        // The recorded list must equal exactly three entries in this order, so each hook runs once
        // across the full lifecycle and pause adds nothing.
        controller.pause().stop().destroy();

        assertEquals(List.of("create", "resume", "destroy"), calls);
    }

    @Test
    public void openingScreenShowsLoadedInterstitialFirst() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ListView list = (ListView) dashboard.findViewById(R.id.dashboard_list);

        // nothing loaded yet: the screen opens at once, and an interstitial starts loading
        list.performItemClick(null, 0, 0);
        // With nothing loaded, the click starts the screen at once, and idling then lets the
        // interstitial load that the click started finish.
        assertTrue(shadowOf(dashboard).getNextStartedActivity() != null);
        ShadowLooper.idleMainLooper();

        // loaded: it is shown, and the screen opens when it closes
        list.performItemClick(null, 0, 0);
        // Once loaded, the interstitial is shown as a dialog, and no activity starts until the
        // dialog is dismissed.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
        interstitial.dismiss();
        ShadowLooper.idleMainLooper();
        // Row 0 leads to Gallery76892, and after the dismissal the helper's static context is
        // cleared as well.
        assertEquals(Gallery76892.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertNull(InterstitialHelperBase.context);
    }
}
