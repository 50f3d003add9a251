// Stand-in for the vendor ad SDK's interstitial template types (ad.interstitial.InterstitialTemplateType); the ad's templateType names one.
package com.miui.zeus.mimo.sdk.ad.interstitial;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum InterstitialTemplateType {
    TEMPLATE_DEFAULT(false),
    TEMPLATE_GH(true),
    TEMPLATE_DEFAULT_GH(true),
    TEMPLATE_CD(true),
    TEMPLATE_DEFAULT_CD(true),
    TEMPLATE_CD_HORIZONTAL(true),
    TEMPLATE_DEFAULT_CD_HORIZONTAL(true);

    private final boolean needIcon;

    InterstitialTemplateType(boolean needIcon) {
        this.needIcon = needIcon;
    }

    public boolean isNeedDownloadAppIconResource() {
        return needIcon;
    }

    public static InterstitialTemplateType typeOf(BaseAdInfo info) {
        if (info != null) {
            for (InterstitialTemplateType type : values()) {
                if (type.name().equalsIgnoreCase(info.getTemplateType())) {
                    return type;
                }
            }
        }
        return TEMPLATE_DEFAULT;
    }
}
