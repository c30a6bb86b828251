package net.mivorio.dev421413.app550406;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The live banner network: an AdMob banner view that loads its ad when shown. When the ad fails to
 * load, the manager is asked for the next fallback network, which takes the banner's place.
 */
public class AdMobNetwork extends SlideBanner {

    @Override
    protected boolean isEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.admob_banner;
    }

    @Override
    protected boolean prepareView(final Activity activity, final View bannerView) {
        final AdView adView = (AdView) bannerView;
        // The listener is set before loadAd, so a failure of this very request reaches it.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The failed view is handed over so the next network's layout takes its place.
                manager.loadNextFallbackNetwork(activity, bannerView);
            }
        });
        adView.loadAd(new AdRequest());
        // True means the view is ready; the ad itself may still fail to load afterwards.
        return true;
    }
}
