// Stand-in for the mediation SDK's classic interstitial (interstitialad.MMInterstitialAd).
package com.xiaomi.ad.mediation.interstitialad;

public class MMInterstitialAd {
    public boolean destroyed;

    public void onDestroy() {
        destroyed = true;
    }
}
