package ads.manager.core;

import ui.ad.view.NativeAdData2;

/**
 * 原生广告取数: the native ad of a scenario, through AdManager2.
 */
public class AdManager {

    private static final AdManager shared = new AdManager();

    public static AdManager shared() {
        return shared;
    }

    public NativeAdData2 fetchSlot(String scenario) {
        return AdManager2.getInstance().requestAd(scenario);
    }
}
