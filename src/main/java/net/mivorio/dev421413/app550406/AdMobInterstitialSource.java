/*
 * Builds an interstitial source from an id and an ad unit id, both kept by the base class, and
 * supplies an InterstitialLoader as its helper.
 */
package net.mivorio.dev421413.app550406;

/**
 * An {@link InterstitialSource} backed by AdMob.
 *
 */

final class AdMobInterstitialSource extends InterstitialSource {


    AdMobInterstitialSource(int id, String adUnitId) {
        super(id, adUnitId);
    }

    /**
     * @see InterstitialSource#createHelper()
     */
    @Override
    final InterstitialHelperBase createHelper() {
        // Each call builds a new loader.
        return new InterstitialLoader("YOUR_ADMOB_AD_UNIT_ID");
    }

}
