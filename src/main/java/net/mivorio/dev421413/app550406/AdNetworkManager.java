/*
 * Decides which banner ad network to show and which to fall back to, keeping all state in static
 * fields shared by every instance. chooseNetwork rolls 0–99 against cumulative cut-offs built from
 * per-network percentages. It lazily creates the winning network, links it to this controller and
 * restarts the fallback sequence. loadNextFallbackNetwork then steps a shared index through
 * numbered slots to find the next network and swaps its layout into the banner's place. The
 * lifecycle methods forward create, resume and destroy to every network already created. When a
 * reset is pending, resetCutOffs clears the cut-offs so the next choice rebuilds them.
 */
package net.mivorio.dev421413.app550406;

import android.app.Activity;
import android.view.View;

import java.util.Random;

public final class AdNetworkManager implements FallbackController {

    /**
     * Fixed to false in the static block; when true, LeadBolt takes part in counting, in choosing
     * after AdMob and in fallback slot 5.
     */
    private static final boolean testMode;
    /**
     * Fixed to true; when false, chooseNetwork returns null without rolling.
     */
    private static final boolean adsEnabled;
    /**
     * Network instances stay null until a getter creates them, which is why every lifecycle method
     * checks for null before forwarding.
     */
    private static AdMobNetwork adMobNetwork;
    private static NoSlideBanner facebookNetwork;
    private static MillennialMediaNetwork millennialMediaNetwork;
    private static MobPartnerNetwork mobPartnerNetwork;
    private static DisabledAdPluginF adZerkNetwork;
    private static LeadBoltNetwork leadBoltNetwork;
    private static JavascriptAdNetwork javascriptAdNetwork;
    private static EmptyAdNetwork samsungAdHubNetwork;
    private static AdIQuityNetwork adIQuityNetwork;
    private static DisabledAdPluginI amazonNetwork;
    private static DisabledAdPluginH startAppNetwork;
    private static DisabledAdNetworkB appLovinNetwork;
    private static DisabledAdNetworkC airpush360Network;
    private static DisabledAdPluginG airpushNetwork;
    private static DisabledAdNetworkA staticAdNetwork;
    /**
     * Share of the 0–99 roll for each network; -1 means not yet computed, and chooseNetwork
     * redistributes whenever the enabled shares do not sum to 100.
     */
    private static int adMobPercentage;
    private static int facebookPercentage;
    private static int millennialMediaPercentage;
    private static int mobPartnerPercentage;
    private static int adZerkPercentage;
    private static int javascriptAdPercentage;
    private static int leadBoltPercentage;
    private static int adIQuityPercentage;
    private static int amazonPercentage;
    private static int samsungAdHubPercentage;
    private static int appLovinPercentage;
    private static int startAppPercentage;
    private static int airpushPercentage;
    private static int airpush360Percentage;
    private static int staticAdPercentage;
    /**
     * Upper bound of each network's slice of the roll, as a running total in choice order; -1
     * means unset, and since the roll is never negative a -1 cut-off is never hit.
     */
    private static int adMobCutOff;
    private static int facebookCutOff;
    private static int millennialMediaCutOff;
    private static int mobPartnerCutOff;
    private static int adZerkCutOff;
    private static int javascriptAdCutOff;
    private static int leadBoltCutOff;
    private static int adIQuityCutOff;
    private static int amazonCutOff;
    private static int samsungAdHubCutOff;
    private static int appLovinCutOff;
    private static int startAppCutOff;
    private static int airpushCutOff;
    private static int airpush360CutOff;
    private static int staticAdCutOff;
    /**
     * While false, chooseNetwork recomputes the cut-offs on every call; resetCutOffs sets it back
     * to false.
     */
    private static boolean cutOffsReset;
    /**
     * Starts false; when true, AdMob is left out of counting, choosing and fallback until
     * resetCutOffs clears it.
     */
    private static boolean pendingReset;
    /**
     * Highest fallback slot scanned, fixed once when the class loads.
     */
    private static final int maxFallbackIndex;
    /**
     * Last fallback slot tried; set to 0 by resetFallbackIndex and by chooseNetwork whenever it
     * picks a network.
     */
    private static int currentFallbackIndex;

    static {
        // testMode must be assigned before countNetworks runs at the end of this block, because
        // that call reads it.
        testMode = false;
        adsEnabled = true;
        adMobPercentage = -1;
        facebookPercentage = -1;
        millennialMediaPercentage = -1;
        mobPartnerPercentage = -1;
        adZerkPercentage = -1;
        javascriptAdPercentage = -1;
        leadBoltPercentage = -1;
        adIQuityPercentage = -1;
        amazonPercentage = -1;
        samsungAdHubPercentage = -1;
        appLovinPercentage = -1;
        startAppPercentage = -1;
        airpushPercentage = -1;
        airpush360Percentage = -1;
        staticAdPercentage = -1;
        adMobCutOff = -1;
        facebookCutOff = -1;
        millennialMediaCutOff = -1;
        mobPartnerCutOff = -1;
        adZerkCutOff = -1;
        javascriptAdCutOff = -1;
        leadBoltCutOff = -1;
        adIQuityCutOff = -1;
        amazonCutOff = -1;
        samsungAdHubCutOff = -1;
        appLovinCutOff = -1;
        startAppCutOff = -1;
        airpushCutOff = -1;
        airpush360CutOff = -1;
        staticAdCutOff = -1;
        cutOffsReset = false;
        // With pendingReset still false and testMode false, countNetworks gives 1, so this is
        // max(1, 9) = 9, which keeps slot 5 inside the scanned range.
        maxFallbackIndex = Math.max(countNetworks(), 9);
    }

    /**
     * Counts the networks taking part: AdMob unless a reset is pending, plus LeadBolt in test
     * mode, so the result is 0, 1 or 2.
     */
    private static int countNetworks() {
        int count = 0;
        if (!pendingReset) {
            count = 1;
        }
        return testMode ? count + 1 : count;
    }

    /**
     * Forwards onAttach to each network already created; a network created later gets no call from
     * this method.
     */
    static void onActivityCreate(Activity activity) {
        if (adMobNetwork != null) {
            adMobNetwork.onAttach(activity);
        }
        if (facebookNetwork != null) {
            facebookNetwork.onAttach(activity);
        }
        if (millennialMediaNetwork != null) {
            millennialMediaNetwork.onAttach(activity);
        }
        if (mobPartnerNetwork != null) {
            mobPartnerNetwork.onAttach(activity);
        }
        if (adZerkNetwork != null) {
            adZerkNetwork.onAttach(activity);
        }
        if (javascriptAdNetwork != null) {
            javascriptAdNetwork.onAttach(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onAttach(activity);
        }
        if (samsungAdHubNetwork != null) {
            samsungAdHubNetwork.onAttach(activity);
        }
        if (amazonNetwork != null) {
            amazonNetwork.onAttach(activity);
        }
        if (staticAdNetwork != null) {
            staticAdNetwork.onAttach(activity);
        }
        if (adIQuityNetwork != null) {
            adIQuityNetwork.onAttach(activity);
        }
        if (appLovinNetwork != null) {
            appLovinNetwork.onAttach(activity);
        }
        if (startAppNetwork != null) {
            startAppNetwork.onAttach(activity);
        }
        if (airpushNetwork != null) {
            airpushNetwork.onAttach(activity);
        }
        if (airpush360Network != null) {
            airpush360Network.onAttach(activity);
        }
    }

    /**
     * Resume is passed on as onStart to each created network.
     */
    static void onActivityResume(Activity activity) {
        if (adMobNetwork != null) {
            adMobNetwork.onStart(activity);
        }
        if (facebookNetwork != null) {
            facebookNetwork.onStart(activity);
        }
        if (millennialMediaNetwork != null) {
            millennialMediaNetwork.onStart(activity);
        }
        if (mobPartnerNetwork != null) {
            mobPartnerNetwork.onStart(activity);
        }
        if (adZerkNetwork != null) {
            adZerkNetwork.onStart(activity);
        }
        if (javascriptAdNetwork != null) {
            javascriptAdNetwork.onStart(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onStart(activity);
        }
        if (samsungAdHubNetwork != null) {
            samsungAdHubNetwork.onStart(activity);
        }
        if (amazonNetwork != null) {
            amazonNetwork.onStart(activity);
        }
        if (staticAdNetwork != null) {
            staticAdNetwork.onStart(activity);
        }
        if (adIQuityNetwork != null) {
            adIQuityNetwork.onStart(activity);
        }
        if (appLovinNetwork != null) {
            appLovinNetwork.onStart(activity);
        }
        if (startAppNetwork != null) {
            startAppNetwork.onStart(activity);
        }
        if (airpushNetwork != null) {
            airpushNetwork.onStart(activity);
        }
        if (airpush360Network != null) {
            airpush360Network.onStart(activity);
        }
    }

    /**
     * Destroy is passed on as onStop to each created network.
     */
    static void onActivityDestroy(Activity activity) {
        if (adMobNetwork != null) {
            adMobNetwork.onStop(activity);
        }
        if (facebookNetwork != null) {
            facebookNetwork.onStop(activity);
        }
        if (millennialMediaNetwork != null) {
            millennialMediaNetwork.onStop(activity);
        }
        if (mobPartnerNetwork != null) {
            mobPartnerNetwork.onStop(activity);
        }
        if (adZerkNetwork != null) {
            adZerkNetwork.onStop(activity);
        }
        if (javascriptAdNetwork != null) {
            javascriptAdNetwork.onStop(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onStop(activity);
        }
        if (samsungAdHubNetwork != null) {
            samsungAdHubNetwork.onStop(activity);
        }
        if (amazonNetwork != null) {
            amazonNetwork.onStop(activity);
        }
        if (staticAdNetwork != null) {
            staticAdNetwork.onStop(activity);
        }
        if (adIQuityNetwork != null) {
            adIQuityNetwork.onStop(activity);
        }
        if (appLovinNetwork != null) {
            appLovinNetwork.onStop(activity);
        }
        if (startAppNetwork != null) {
            startAppNetwork.onStop(activity);
        }
        if (airpushNetwork != null) {
            airpushNetwork.onStop(activity);
        }
        if (airpush360Network != null) {
            airpush360Network.onStop(activity);
        }
    }

    static void releaseNetworks() {
        if (adMobNetwork != null) {
            AdMobNetwork network = adMobNetwork;
        }
        if (facebookNetwork != null) {
            NoSlideBanner network = facebookNetwork;
        }
        if (millennialMediaNetwork != null) {
            MillennialMediaNetwork network = millennialMediaNetwork;
        }
        if (mobPartnerNetwork != null) {
            MobPartnerNetwork network = mobPartnerNetwork;
        }
        if (adZerkNetwork != null) {
            DisabledAdPluginF network = adZerkNetwork;
        }
        if (javascriptAdNetwork != null) {
            JavascriptAdNetwork network = javascriptAdNetwork;
        }
        if (leadBoltNetwork != null) {
            LeadBoltNetwork network = leadBoltNetwork;
        }
        if (samsungAdHubNetwork != null) {
            EmptyAdNetwork network = samsungAdHubNetwork;
        }
        if (amazonNetwork != null) {
            DisabledAdPluginI network = amazonNetwork;
        }
        if (staticAdNetwork != null) {
            DisabledAdNetworkA network = staticAdNetwork;
        }
        if (adIQuityNetwork != null) {
            AdIQuityNetwork network = adIQuityNetwork;
        }
        if (appLovinNetwork != null) {
            DisabledAdNetworkB network = appLovinNetwork;
        }
        if (startAppNetwork != null) {
            DisabledAdPluginH network = startAppNetwork;
        }
        if (airpushNetwork != null) {
            DisabledAdPluginG network = airpushNetwork;
        }
        if (airpush360Network != null) {
            DisabledAdNetworkC network = airpush360Network;
        }
    }

    static void refreshNetworks() {
        if (adMobNetwork != null) {
            AdMobNetwork network = adMobNetwork;
        }
        if (facebookNetwork != null) {
            NoSlideBanner network = facebookNetwork;
        }
        if (millennialMediaNetwork != null) {
            MillennialMediaNetwork network = millennialMediaNetwork;
        }
        if (mobPartnerNetwork != null) {
            MobPartnerNetwork network = mobPartnerNetwork;
        }
        if (adZerkNetwork != null) {
            DisabledAdPluginF network = adZerkNetwork;
        }
        if (javascriptAdNetwork != null) {
            JavascriptAdNetwork network = javascriptAdNetwork;
        }
        if (leadBoltNetwork != null) {
            LeadBoltNetwork network = leadBoltNetwork;
        }
        if (samsungAdHubNetwork != null) {
            EmptyAdNetwork network = samsungAdHubNetwork;
        }
        if (amazonNetwork != null) {
            DisabledAdPluginI network = amazonNetwork;
        }
        if (staticAdNetwork != null) {
            DisabledAdNetworkA network = staticAdNetwork;
        }
        if (adIQuityNetwork != null) {
            AdIQuityNetwork network = adIQuityNetwork;
        }
        if (appLovinNetwork != null) {
            DisabledAdNetworkB network = appLovinNetwork;
        }
        if (startAppNetwork != null) {
            DisabledAdPluginH network = startAppNetwork;
        }
        if (airpushNetwork != null) {
            DisabledAdPluginG network = airpushNetwork;
        }
        if (airpush360Network != null) {
            DisabledAdNetworkC network = airpush360Network;
        }
    }

    /**
     * Creates the AdMob network on first use and returns that same instance afterwards.
     */
    private static SlideBanner getAdMobNetwork() {
        if (adMobNetwork == null) {
            adMobNetwork = new AdMobNetwork();
        }
        return adMobNetwork;
    }

    /**
     * Creates the LeadBolt network on first use and returns that same instance afterwards.
     */
    private static SlideBanner getLeadBoltNetwork() {
        if (leadBoltNetwork == null) {
            leadBoltNetwork = new LeadBoltNetwork();
        }
        return leadBoltNetwork;
    }

    @Override
    public final void resetFallbackIndex() {
        // From 0, the next loadNextFallbackNetwork call scans from slot 1.
        currentFallbackIndex = 0;
    }

    @Override
    public final void loadNextFallbackNetwork(Activity activity, View bannerView) {
        if (bannerView != null) {
            SlideBanner adNetwork = null;
            // The index is advanced before the scan, so a call that finds nothing still moves past
            // the slot it started from.
            int i = currentFallbackIndex + 1;
            currentFallbackIndex = i;
            while (i <= maxFallbackIndex) {
                // Fixed slots: 1 is AdMob and 5 is LeadBolt; every other slot up to
                // maxFallbackIndex holds no network.
                if (!pendingReset && i == 1) {
                    currentFallbackIndex = i;
                    adNetwork = getAdMobNetwork();
                    break;
                }
                if (testMode && i == 5) {
                    currentFallbackIndex = i;
                    adNetwork = getLeadBoltNetwork();
                    break;
                }
                i++;
            }
            if (adNetwork != null) {
                // Links the network back to this controller and clears its shown flag, in the same
                // way chooseNetwork does.
                adNetwork.manager = this;
                adNetwork.shown = false;
            }
            if (adNetwork != null) {
                // The network's layout takes bannerView's place; the view is prepared only when it could.
                View replacement = ViewReplacer.replace(bannerView, adNetwork.getLayoutId());
                if (replacement != null) {
                    adNetwork.prepareView(activity, replacement);
                }
            }
        }
    }

    /**
     * Returns a network picked at random by its share, or null if ads are off or the roll falls
     * past every cut-off.
     */
    public final SlideBanner chooseNetwork() {
        SlideBanner chosenNetwork;
        if (adsEnabled) {
            // The roll runs from 0 to 99 inclusive and is compared with each cut-off using <, so a
            // cut-off of 100 covers every roll.
            int roll = new Random().nextInt(100);
            int networkCount = countNetworks();
            int totalPercentage;
            // Sum of the enabled networks' current percentages, built up one network at a time.
            if (!pendingReset) {
                totalPercentage = adMobPercentage;
            } else {
                totalPercentage = 0;
            }
            // Spread 100% evenly over the enabled networks, the remainder goes to the first one
            if ((testMode ? totalPercentage + leadBoltPercentage : totalPercentage) != 100 && networkCount > 0) {
                // Worked numbers: with one network the share is 100; with two, the share is 50
                // with remainder 0, so AdMob and LeadBolt each get 50.
                int remainder = 100 % networkCount;
                int share;
                if (networkCount != 1) {
                    share = 100 / networkCount;
                } else {
                    share = 100;
                }
                if (!pendingReset) {
                    adMobPercentage = share + remainder;
                    // Zeroing the remainder after the first enabled network stops later networks
                    // from receiving it again; if AdMob is skipped, LeadBolt gets it.
                    remainder = 0;
                }
                if (testMode) {
                    leadBoltPercentage = share + remainder;
                }
            }
            // Cut-offs are running totals: AdMob's equals its percentage, and LeadBolt's adds its
            // own percentage on top, starting from 0 when AdMob is skipped.
            if (!cutOffsReset) {
                int cutOff;
                if (!pendingReset) {
                    adMobCutOff = adMobPercentage;
                    cutOff = adMobPercentage;
                } else {
                    cutOff = 0;
                }
                if (testMode) {
                    leadBoltCutOff = cutOff + leadBoltPercentage;
                }
            }
            // The first cut-off the roll falls below wins. With AdMob at 100, every roll picks
            // AdMob. With 50/50 shares the cut-offs are 50 and 100, so a roll of 37 gives AdMob
            // and a roll of 73 gives LeadBolt.
            if (!pendingReset && roll < adMobCutOff) {
                chosenNetwork = getAdMobNetwork();
            } else if (testMode && roll < leadBoltCutOff) {
                chosenNetwork = getLeadBoltNetwork();
            } else {
                chosenNetwork = null;
            }
            if (chosenNetwork != null) {
                chosenNetwork.manager = this;
                chosenNetwork.shown = false;
                // A fresh choice restarts the fallback sequence, so the next fallback call scans
                // from slot 1.
                currentFallbackIndex = 0;
            }
        } else {
            chosenNetwork = null;
        }
        return chosenNetwork;
    }

    /**
     * Only when a reset is pending are the cut-offs set to -1 and cutOffsReset turned off, so the
     * next chooseNetwork rebuilds them. The pending flag is cleared either way, which brings AdMob
     * back into counting and choosing. Percentages and maxFallbackIndex are not touched here.
     */
    static void resetCutOffs() {
        if (pendingReset) {
            cutOffsReset = false;
            adMobCutOff = -1;
            facebookCutOff = -1;
            millennialMediaCutOff = -1;
            mobPartnerCutOff = -1;
            adZerkCutOff = -1;
            javascriptAdCutOff = -1;
            leadBoltCutOff = -1;
            adIQuityCutOff = -1;
            amazonCutOff = -1;
            samsungAdHubCutOff = -1;
            appLovinCutOff = -1;
            startAppCutOff = -1;
            airpushCutOff = -1;
            airpush360CutOff = -1;
            staticAdCutOff = -1;
        }
        pendingReset = false;
    }

    static void onAdsIdle() {
    }


}
