package net.mivorio.dev421413.app550406;

import android.app.Activity;
import android.view.View;

/**
 * Routes activity lifecycle calls to every handler that has been created and, as the fallback
 * listener, picks the next network when one fails to load.
 */
public final class LifecycleRouter implements FallbackController {

    private static AdMobNetwork adsHandler;
    private static NoSlideBanner bannerHandler;
	private static MillennialMediaNetwork interstitialHandler;
	private static MobPartnerNetwork videoHandler;

	private static DisabledAdPluginF analyticsHandler;
	private static JavascriptAdNetwork offersHandler;
	private static LeadBoltNetwork leadBoltHandler;
	private static AdIQuityNetwork trackingHandler;
	private static DisabledAdPluginI pushHandler;
	private static DisabledAdNetworkA sessionHandler;

	private static EmptyAdNetwork emptyNetwork;
    private static DisabledAdNetworkB updateHandler;
	private static DisabledAdPluginH rewardHandler;
	private static DisabledAdPluginG notifyHandler;
	private static DisabledAdNetworkC feedHandler;

	// index of the last fallback network tried
	private static int currentFallbackIndex = 0;

	// fallback activation
	private static final boolean fallbackEnabled = false;
	private static final boolean debugEnabled = false;

	// fallback networks index list
	private static int networkSlotC = -1;
	private static int networkSlotD = -1;
	private static int networkSlotE = -1;
	private static int networkSlotF = -1;
	private static int networkSlotG = -1;
	private static int networkSlotH = -1;
	private static int networkSlotI = 0;
	private static int networkSlotJ = -1;
	private static int networkSlotK = -1;
	private static int networkSlotL = -1;
	private static int networkSlotM = -1;
	private static int networkSlotN = -1;
	private static int networkSlotO = -1;
	private static int networkSlotP = -1;
	private static int networkSlotQ = -1;
	private static int networkSlotR = -1;
	private static int networkSlotS = -1;
	private static int networkSlotT = -1;
	private static int networkSlotU = -1;
	private static int networkSlotV = -1;
	private static int networkSlotW = -1;
	private static int networkSlotX = -1;
	private static int networkSlotY = -1;
	private static int networkSlotZ = -1;

	private static int upperNetworkSlotA = -1;
	private static int upperNetworkSlotB = -1;
	private static int upperNetworkSlotC = -1;
	private static int upperNetworkSlotD = -1;
	private static int upperNetworkSlotE = -1;
	private static int upperNetworkSlotF = -1;

	private static boolean retryPending = false;

	/**
	 * Evaluates to 9 whether or not fallback is enabled, so the loop always scans indices up to 9.
	 */
	private static final int maxFallbackIndex = Math.max(
                fallbackEnabled ? 1 : 0
,
                9
           );

    /**
     * Forwards the creating activity to every existing handler.
     */
    static void dispatchCreate(final Activity hostActivity) {

		// Handlers that were never created stay null and are skipped; the order here is the order
		// each handler sees onAttach.
		if (adsHandler != null) { adsHandler.onAttach(hostActivity); }
		if (bannerHandler != null) { bannerHandler.onAttach(hostActivity); }
		if (interstitialHandler != null) { interstitialHandler.onAttach(hostActivity); }
		if (videoHandler != null) { videoHandler.onAttach(hostActivity); }

		if (analyticsHandler != null) { analyticsHandler.onAttach(hostActivity); }
		if (offersHandler != null) { offersHandler.onAttach(hostActivity); }
		if (leadBoltHandler != null) { leadBoltHandler.onAttach(hostActivity); }
		if (trackingHandler != null) { trackingHandler.onAttach(hostActivity); }
		if (pushHandler != null) { pushHandler.onAttach(hostActivity); }
		if (sessionHandler != null) { sessionHandler.onAttach(hostActivity); }

		if (emptyNetwork != null) { emptyNetwork.onAttach(hostActivity); }
		if (updateHandler != null) { updateHandler.onAttach(hostActivity); }
		if (rewardHandler != null) { rewardHandler.onAttach(hostActivity); }
		if (notifyHandler != null) { notifyHandler.onAttach(hostActivity); }
		if (feedHandler != null) { feedHandler.onAttach(hostActivity); }
    }

    // the handlers have no work here; only the null checks remain
    static void prepareHandlers() {

		if (adsHandler != null) { adsHandler.getClass(); }
		if (bannerHandler != null) { bannerHandler.getClass(); }
		if (interstitialHandler != null) { interstitialHandler.getClass(); }
		if (videoHandler != null) { videoHandler.getClass(); }
		if (analyticsHandler != null) { analyticsHandler.getClass(); }
		if (offersHandler != null) { offersHandler.getClass(); }
		if (leadBoltHandler != null) { leadBoltHandler.getClass(); }
		if (trackingHandler != null) { trackingHandler.getClass(); }
		if (pushHandler != null) { pushHandler.getClass(); }
		if (sessionHandler != null) { sessionHandler.getClass(); }

		if (emptyNetwork != null) { emptyNetwork.getClass(); }
		if (updateHandler != null) { updateHandler.getClass(); }
		if (rewardHandler != null) { rewardHandler.getClass(); }
		if (notifyHandler != null) { notifyHandler.getClass(); }
		if (feedHandler != null) { feedHandler.getClass(); }
	}

    /**
     * Forwards onResume to every handler that exists, in the same order as dispatchCreate.
     */
    static void dispatchResume(final Activity hostActivity) {

		if (adsHandler != null) { adsHandler.onStart(hostActivity); }
		if (bannerHandler != null) { bannerHandler.onStart(hostActivity); }
		if (interstitialHandler != null) { interstitialHandler.onStart(hostActivity); }
		if (videoHandler != null) { videoHandler.onStart(hostActivity); }
		if (analyticsHandler != null) { analyticsHandler.onStart(hostActivity); }
		if (offersHandler != null) { offersHandler.onStart(hostActivity); }
		if (leadBoltHandler != null) { leadBoltHandler.onStart(hostActivity); }
		if (trackingHandler != null) { trackingHandler.onStart(hostActivity); }
		if (pushHandler != null) { pushHandler.onStart(hostActivity); }
		if (sessionHandler != null) { sessionHandler.onStart(hostActivity); }

		if (emptyNetwork != null) { emptyNetwork.onStart(hostActivity); }
		if (updateHandler != null) { updateHandler.onStart(hostActivity); }
		if (rewardHandler != null) { rewardHandler.onStart(hostActivity); }
		if (notifyHandler != null) { notifyHandler.onStart(hostActivity); }
		if (feedHandler != null) { feedHandler.onStart(hostActivity); }
	}

	// the handlers have no work here; only the null checks remain
	static void verifyHandlers() {
		if (adsHandler != null) { adsHandler.getClass(); }
		if (bannerHandler != null) { bannerHandler.getClass(); }
		if (interstitialHandler != null) { interstitialHandler.getClass(); }
		if (videoHandler != null) { videoHandler.getClass(); }
		if (analyticsHandler != null) { analyticsHandler.getClass(); }
		if (offersHandler != null) { offersHandler.getClass(); }
		if (leadBoltHandler != null) { leadBoltHandler.getClass(); }
		if (trackingHandler != null) { trackingHandler.getClass(); }
		if (pushHandler != null) { pushHandler.getClass(); }
		if (sessionHandler != null) { sessionHandler.getClass(); }

		if (emptyNetwork != null) { emptyNetwork.getClass(); }
		if (updateHandler != null) { updateHandler.getClass(); }
		if (rewardHandler != null) { rewardHandler.getClass(); }
		if (notifyHandler != null) { notifyHandler.getClass(); }
		if (feedHandler != null) { feedHandler.getClass(); }
	}

    /**
     * Forwards onPause to every handler that exists, in the same order as dispatchCreate.
     */
    static void dispatchPause(Activity hostActivity) {

		if (adsHandler != null) { adsHandler.onStop(hostActivity); }
		if (bannerHandler != null) { bannerHandler.onStop(hostActivity); }
		if (interstitialHandler != null) { interstitialHandler.onStop(hostActivity); }
		if (videoHandler != null) { videoHandler.onStop(hostActivity); }
		if (analyticsHandler != null) { analyticsHandler.onStop(hostActivity); }
		if (offersHandler != null) { offersHandler.onStop(hostActivity); }
		if (leadBoltHandler != null) { leadBoltHandler.onStop(hostActivity); }
		if (trackingHandler != null) { trackingHandler.onStop(hostActivity); }
		if (pushHandler != null) { pushHandler.onStop(hostActivity); }
		if (sessionHandler != null) { sessionHandler.onStop(hostActivity); }

		if (emptyNetwork != null) { emptyNetwork.onStop(hostActivity); }
		if (updateHandler != null) { updateHandler.onStop(hostActivity); }
		if (rewardHandler != null) { rewardHandler.onStop(hostActivity); }
		if (notifyHandler != null) { notifyHandler.onStop(hostActivity); }
		if (feedHandler != null) { feedHandler.onStop(hostActivity); }
	}

	static void dispatchDestroy() {
	}

    @Override
    public final void resetFallbackIndex() {

		String detail = "resetting mCurrentFallbackIndex from " + currentFallbackIndex + " to 0";

		currentFallbackIndex = 0;
	}

	@Override
    public final void loadNextFallbackNetwork(final Activity hostActivity, final View container) {

		// drop out if container is null
		if (container == null) {
			return;
		}

		SlideBanner networkOperator;

		String indexDetail = "getNextFallbackNetwork - mCurrentFallbackIndex is: " + currentFallbackIndex;

		String detail = "getNextFallbackNetwork starting from: " + (currentFallbackIndex + 1);

		// Incremented before the loop so the network that just failed is not tried again.
		currentFallbackIndex++;
		networkOperator = null;

		for (int i = currentFallbackIndex; i <= maxFallbackIndex; i++) {

			// only reached with fallback enabled and a matching slot
			if (fallbackEnabled && i == networkSlotC) {

				currentFallbackIndex = i;

				// Created lazily, and only once; later fallbacks reuse the same instance.
				if (leadBoltHandler == null) leadBoltHandler = new LeadBoltNetwork();
				networkOperator = leadBoltHandler;

				String detailFallbackLoad = "chose LeadBolt, index: " + i;
				break;
			}
		}

		if (networkOperator != null) {
			// Marks the chosen network as a fallback and points its manager here, so its own
			// failure advances the search further.
			networkOperator.manager = this;
			networkOperator.isFallback = true;
		}

		if (networkOperator != null) {
			// The container is swapped for the network's layout, and prepareView runs only when
			// the replacement view is non-null.
			View toReplace = ViewReplacer.replace(container, networkOperator.getLayoutId());
			if (toReplace != null) {
				networkOperator.prepareView(hostActivity, toReplace);
			}
		}
	}

}
