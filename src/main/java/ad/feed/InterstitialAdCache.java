/*
 * Holds loaded interstitial ads keyed by integer ad id, so one can be destroyed on request;
 * isAvailable always reports true.
 */
package ad.feed;

import android.util.SparseArray;

import ads.manager.core.AdInfo;

import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

public class InterstitialAdCache {

    public SparseArray<MMInterstitialAd> interstitialAds = new SparseArray<>();

    public void destroyAd(AdInfo adInfo) {
        try {
            int id = adInfo.getId();
            MMInterstitialAd destroyAds = interstitialAds.get(id);
            // The entry is removed before onDestroy runs, so it leaves the cache even if
            // destroying throws. An unknown id gives null, and the resulting exception is
            // swallowed.
            interstitialAds.remove(id);
            destroyAds.onDestroy();
        } catch (Exception ex) {
        }
    }

    public boolean isAvailable(String... args) {
        return true;
    }
}
