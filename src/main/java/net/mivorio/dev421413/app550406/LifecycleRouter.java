/*
 * Forwards activity lifecycle events to a set of optional ad handlers held in static fields, and
 * chooses a fallback network on request. dispatchCreate, dispatchResume and dispatchPause each
 * walk the same fifteen fields in one fixed order, skip null ones, and call onAttach, onStart or
 * onStop on the rest. As a FallbackController it keeps a static search position:
 * resetFallbackIndex rewinds it, and loadNextFallbackNetwork advances it and swaps the container
 * for the chosen network's layout. All of this state is static, so every instance and every
 * activity share one position and one set of handlers.
 */
package net.mivorio.dev421413.app550406;

import android.app.Activity;
import android.view.View;

public final class LifecycleRouter implements FallbackController {

    /**
     * These shared handlers stay null until assigned, and each dispatch method checks every one of
     * them for null before calling it. loadNextFallbackNetwork creates the fallback handler on its
     * first match.
     */
    private static AdMobNetwork adMobNetwork;
    private static NoSlideBanner facebookNetwork;
	private static MillennialMediaNetwork millennialMediaNetwork;
	private static MobPartnerNetwork mobPartnerNetwork;

	private static DisabledAdPluginF adZerkNetwork;
	private static JavascriptAdNetwork javascriptAdNetwork;
	private static LeadBoltNetwork leadBoltNetwork;
	private static AdIQuityNetwork adIQuityNetwork;
	private static DisabledAdPluginI amazonNetwork;
	private static DisabledAdNetworkA staticAdNetwork;

	private static EmptyAdNetwork samsungAdHubNetwork;
    private static DisabledAdNetworkB appLovinNetwork;
	private static DisabledAdPluginH startAppNetwork;
	private static DisabledAdPluginG airpushNetwork;
	private static DisabledAdNetworkC airpush360Network;

	// index of the last fallback network tried
	private static int currentFallbackIndex = 0;

	// fallback activation
	private static final boolean fallbackEnabled = false;
	private static final boolean debugEnabled = false;

	// fallback networks index list
	private static int leadBoltFallbackIndex = -1;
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
	 * Inclusive upper bound of the fallback scan. With the flag false this is max(0, 9) = 9, and
	 * with it true it is max(1, 9) = 9, so the scan stops at slot 9 either way.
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
		if (adMobNetwork != null) { adMobNetwork.onAttach(hostActivity); }
		if (facebookNetwork != null) { facebookNetwork.onAttach(hostActivity); }
		if (millennialMediaNetwork != null) { millennialMediaNetwork.onAttach(hostActivity); }
		if (mobPartnerNetwork != null) { mobPartnerNetwork.onAttach(hostActivity); }

		if (adZerkNetwork != null) { adZerkNetwork.onAttach(hostActivity); }
		if (javascriptAdNetwork != null) { javascriptAdNetwork.onAttach(hostActivity); }
		if (leadBoltNetwork != null) { leadBoltNetwork.onAttach(hostActivity); }
		if (adIQuityNetwork != null) { adIQuityNetwork.onAttach(hostActivity); }
		if (amazonNetwork != null) { amazonNetwork.onAttach(hostActivity); }
		if (staticAdNetwork != null) { staticAdNetwork.onAttach(hostActivity); }

		if (samsungAdHubNetwork != null) { samsungAdHubNetwork.onAttach(hostActivity); }
		if (appLovinNetwork != null) { appLovinNetwork.onAttach(hostActivity); }
		if (startAppNetwork != null) { startAppNetwork.onAttach(hostActivity); }
		if (airpushNetwork != null) { airpushNetwork.onAttach(hostActivity); }
		if (airpush360Network != null) { airpush360Network.onAttach(hostActivity); }
    }

    // the handlers have no work here; only the null checks remain
    static void prepareHandlers() {

		if (adMobNetwork != null) { adMobNetwork.getClass(); }
		if (facebookNetwork != null) { facebookNetwork.getClass(); }
		if (millennialMediaNetwork != null) { millennialMediaNetwork.getClass(); }
		if (mobPartnerNetwork != null) { mobPartnerNetwork.getClass(); }
		if (adZerkNetwork != null) { adZerkNetwork.getClass(); }
		if (javascriptAdNetwork != null) { javascriptAdNetwork.getClass(); }
		if (leadBoltNetwork != null) { leadBoltNetwork.getClass(); }
		if (adIQuityNetwork != null) { adIQuityNetwork.getClass(); }
		if (amazonNetwork != null) { amazonNetwork.getClass(); }
		if (staticAdNetwork != null) { staticAdNetwork.getClass(); }

		if (samsungAdHubNetwork != null) { samsungAdHubNetwork.getClass(); }
		if (appLovinNetwork != null) { appLovinNetwork.getClass(); }
		if (startAppNetwork != null) { startAppNetwork.getClass(); }
		if (airpushNetwork != null) { airpushNetwork.getClass(); }
		if (airpush360Network != null) { airpush360Network.getClass(); }
	}

    /**
     * Forwards the resume event as onStart to each non-null handler, in the same order as
     * dispatchCreate.
     */
    static void dispatchResume(final Activity hostActivity) {

		if (adMobNetwork != null) { adMobNetwork.onStart(hostActivity); }
		if (facebookNetwork != null) { facebookNetwork.onStart(hostActivity); }
		if (millennialMediaNetwork != null) { millennialMediaNetwork.onStart(hostActivity); }
		if (mobPartnerNetwork != null) { mobPartnerNetwork.onStart(hostActivity); }
		if (adZerkNetwork != null) { adZerkNetwork.onStart(hostActivity); }
		if (javascriptAdNetwork != null) { javascriptAdNetwork.onStart(hostActivity); }
		if (leadBoltNetwork != null) { leadBoltNetwork.onStart(hostActivity); }
		if (adIQuityNetwork != null) { adIQuityNetwork.onStart(hostActivity); }
		if (amazonNetwork != null) { amazonNetwork.onStart(hostActivity); }
		if (staticAdNetwork != null) { staticAdNetwork.onStart(hostActivity); }

		if (samsungAdHubNetwork != null) { samsungAdHubNetwork.onStart(hostActivity); }
		if (appLovinNetwork != null) { appLovinNetwork.onStart(hostActivity); }
		if (startAppNetwork != null) { startAppNetwork.onStart(hostActivity); }
		if (airpushNetwork != null) { airpushNetwork.onStart(hostActivity); }
		if (airpush360Network != null) { airpush360Network.onStart(hostActivity); }
	}

	// the handlers have no work here; only the null checks remain
	static void verifyHandlers() {
		if (adMobNetwork != null) { adMobNetwork.getClass(); }
		if (facebookNetwork != null) { facebookNetwork.getClass(); }
		if (millennialMediaNetwork != null) { millennialMediaNetwork.getClass(); }
		if (mobPartnerNetwork != null) { mobPartnerNetwork.getClass(); }
		if (adZerkNetwork != null) { adZerkNetwork.getClass(); }
		if (javascriptAdNetwork != null) { javascriptAdNetwork.getClass(); }
		if (leadBoltNetwork != null) { leadBoltNetwork.getClass(); }
		if (adIQuityNetwork != null) { adIQuityNetwork.getClass(); }
		if (amazonNetwork != null) { amazonNetwork.getClass(); }
		if (staticAdNetwork != null) { staticAdNetwork.getClass(); }

		if (samsungAdHubNetwork != null) { samsungAdHubNetwork.getClass(); }
		if (appLovinNetwork != null) { appLovinNetwork.getClass(); }
		if (startAppNetwork != null) { startAppNetwork.getClass(); }
		if (airpushNetwork != null) { airpushNetwork.getClass(); }
		if (airpush360Network != null) { airpush360Network.getClass(); }
	}

    /**
     * Forwards the pause event as onStop to each non-null handler, again in the dispatchCreate
     * order.
     */
    static void dispatchPause(Activity hostActivity) {

		if (adMobNetwork != null) { adMobNetwork.onStop(hostActivity); }
		if (facebookNetwork != null) { facebookNetwork.onStop(hostActivity); }
		if (millennialMediaNetwork != null) { millennialMediaNetwork.onStop(hostActivity); }
		if (mobPartnerNetwork != null) { mobPartnerNetwork.onStop(hostActivity); }
		if (adZerkNetwork != null) { adZerkNetwork.onStop(hostActivity); }
		if (javascriptAdNetwork != null) { javascriptAdNetwork.onStop(hostActivity); }
		if (leadBoltNetwork != null) { leadBoltNetwork.onStop(hostActivity); }
		if (adIQuityNetwork != null) { adIQuityNetwork.onStop(hostActivity); }
		if (amazonNetwork != null) { amazonNetwork.onStop(hostActivity); }
		if (staticAdNetwork != null) { staticAdNetwork.onStop(hostActivity); }

		if (samsungAdHubNetwork != null) { samsungAdHubNetwork.onStop(hostActivity); }
		if (appLovinNetwork != null) { appLovinNetwork.onStop(hostActivity); }
		if (startAppNetwork != null) { startAppNetwork.onStop(hostActivity); }
		if (airpushNetwork != null) { airpushNetwork.onStop(hostActivity); }
		if (airpush360Network != null) { airpush360Network.onStop(hostActivity); }
	}

	static void dispatchDestroy() {
	}

    /**
     * Rewinds the shared position so the next loadNextFallbackNetwork call scans from slot 1
     * upward.
     */
    @Override
    public final void resetFallbackIndex() {

		currentFallbackIndex = 0;
	}

	/**
	 * Moves the shared position forward by one, then scans slots from there up to maxFallbackIndex
	 * for the one slot that matches while the flag is on. The first match becomes the active
	 * fallback. With the flag false, as declared, no slot matches, so a call only moves the
	 * position by one.
	 */
	@Override
    public final void loadNextFallbackNetwork(final Activity hostActivity, final View container) {

		// drop out if container is null
		if (container == null) {
			// Returning before the increment means a call without a container uses up no slot.
			return;
		}

		SlideBanner adNetwork;

		// The increment comes before the scan so the slot tried last is skipped. From 0 the scan
		// covers 1 through 9; from 9 it starts at 10, and the loop body never runs.
		currentFallbackIndex++;
		adNetwork = null;

		for (int i = currentFallbackIndex; i <= maxFallbackIndex; i++) {

			// only reached with fallback enabled and a matching slot
			if (fallbackEnabled && i == leadBoltFallbackIndex) {

				// Records the matched slot so the next call resumes just past it.
				currentFallbackIndex = i;

				// Created on the first match and reused on later ones.
				if (leadBoltNetwork == null) leadBoltNetwork = new LeadBoltNetwork();
				adNetwork = leadBoltNetwork;
				break;
			}
		}

		if (adNetwork != null) {
			// Marks the chosen network as a fallback and points its manager here, so its own
			// failure advances the search further.
			adNetwork.manager = this;
			adNetwork.isFallback = true;
		}

		// ViewReplacer swaps the container for a view built from the network's layout id, and
		// prepareView runs only when a replacement view came back.
		if (adNetwork != null) {
			View replacement = ViewReplacer.replace(container, adNetwork.getLayoutId());
			if (replacement != null) {
				adNetwork.prepareView(hostActivity, replacement);
			}
		}
	}

}
