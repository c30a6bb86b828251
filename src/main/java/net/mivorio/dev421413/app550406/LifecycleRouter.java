package net.mivorio.dev421413.app550406;

import android.app.Activity;
import android.view.View;

/**
 * Routes activity lifecycle calls to every handler that has been created and, as the fallback
 * listener, picks the next network when one fails to load.
 */
public final class LifecycleRouter implements FallbackListener {

    private static AdsHandler adsHandler;
    private static NoSlideBanner bannerHandler;
	private static InterstitialHandler interstitialHandler;
	private static VideoHandler videoHandler;

	private static DisabledAdPluginF analyticsHandler;
	private static OffersHandler offersHandler;
	private static LeadBoltNetwork leadBoltHandler;
	private static TrackingHandler trackingHandler;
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
		// each handler sees onCreate.
		if (adsHandler != null) { adsHandler.onCreate(hostActivity); }
		if (bannerHandler != null) { bannerHandler.onCreate(hostActivity); }
		if (interstitialHandler != null) { interstitialHandler.onCreate(hostActivity); }
		if (videoHandler != null) { videoHandler.onCreate(hostActivity); }

		if (analyticsHandler != null) { analyticsHandler.onCreate(hostActivity); }
		if (offersHandler != null) { offersHandler.onCreate(hostActivity); }
		if (leadBoltHandler != null) { leadBoltHandler.onCreate(hostActivity); }
		if (trackingHandler != null) { trackingHandler.onCreate(hostActivity); }
		if (pushHandler != null) { pushHandler.onCreate(hostActivity); }
		if (sessionHandler != null) { sessionHandler.onCreate(hostActivity); }

		if (emptyNetwork != null) { emptyNetwork.onCreate(hostActivity); }
		if (updateHandler != null) { updateHandler.onCreate(hostActivity); }
		if (rewardHandler != null) { rewardHandler.onCreate(hostActivity); }
		if (notifyHandler != null) { notifyHandler.onCreate(hostActivity); }
		if (feedHandler != null) { feedHandler.onCreate(hostActivity); }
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

		if (adsHandler != null) { adsHandler.onResume(hostActivity); }
		if (bannerHandler != null) { bannerHandler.onResume(hostActivity); }
		if (interstitialHandler != null) { interstitialHandler.onResume(hostActivity); }
		if (videoHandler != null) { videoHandler.onResume(hostActivity); }
		if (analyticsHandler != null) { analyticsHandler.onResume(hostActivity); }
		if (offersHandler != null) { offersHandler.onResume(hostActivity); }
		if (leadBoltHandler != null) { leadBoltHandler.onResume(hostActivity); }
		if (trackingHandler != null) { trackingHandler.onResume(hostActivity); }
		if (pushHandler != null) { pushHandler.onResume(hostActivity); }
		if (sessionHandler != null) { sessionHandler.onResume(hostActivity); }

		if (emptyNetwork != null) { emptyNetwork.onResume(hostActivity); }
		if (updateHandler != null) { updateHandler.onResume(hostActivity); }
		if (rewardHandler != null) { rewardHandler.onResume(hostActivity); }
		if (notifyHandler != null) { notifyHandler.onResume(hostActivity); }
		if (feedHandler != null) { feedHandler.onResume(hostActivity); }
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

		if (adsHandler != null) { adsHandler.onPause(hostActivity); }
		if (bannerHandler != null) { bannerHandler.onPause(hostActivity); }
		if (interstitialHandler != null) { interstitialHandler.onPause(hostActivity); }
		if (videoHandler != null) { videoHandler.onPause(hostActivity); }
		if (analyticsHandler != null) { analyticsHandler.onPause(hostActivity); }
		if (offersHandler != null) { offersHandler.onPause(hostActivity); }
		if (leadBoltHandler != null) { leadBoltHandler.onPause(hostActivity); }
		if (trackingHandler != null) { trackingHandler.onPause(hostActivity); }
		if (pushHandler != null) { pushHandler.onPause(hostActivity); }
		if (sessionHandler != null) { sessionHandler.onPause(hostActivity); }

		if (emptyNetwork != null) { emptyNetwork.onPause(hostActivity); }
		if (updateHandler != null) { updateHandler.onPause(hostActivity); }
		if (rewardHandler != null) { rewardHandler.onPause(hostActivity); }
		if (notifyHandler != null) { notifyHandler.onPause(hostActivity); }
		if (feedHandler != null) { feedHandler.onPause(hostActivity); }
	}

	static void dispatchDestroy() {
	}

    @Override
    public final void resetFallbackIndex() {

		String detail = "resetting mCurrentFallbackIndex from " + currentFallbackIndex + " to 0";

		currentFallbackIndex = 0;
	}

	@Override
    public final void getNextFallbackNetwork(final Activity hostActivity, final View container) {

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
			// Marks the chosen network as a fallback and points its listener here, so its own
			// failure advances the search further.
			networkOperator.fallbackListener = this;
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
