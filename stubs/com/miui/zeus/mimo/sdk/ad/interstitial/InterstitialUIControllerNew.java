// Stand-in for the vendor ad SDK's newer interstitial screen (ad.interstitial.InterstitialUIControllerNew): shows the video's cover frame.
package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.graphics.Bitmap;

public class InterstitialUIControllerNew extends InterstitialUIController {
    public void a(Bitmap coverFrame) {
        this.cover = coverFrame;
    }
}
