// Stand-in for the vendor ad SDK's banner template types (ad.banner.BannerAdTemplateType); the ad's templateType names one.
package com.miui.zeus.mimo.sdk.ad.banner;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum BannerAdTemplateType {
    TEMPLATE_1, TEMPLATE_2, TEMPLATE_3;

    public static BannerAdTemplateType typeOf(BaseAdInfo info) {
        if (info != null) {
            for (BannerAdTemplateType type : values()) {
                if (type.name().equalsIgnoreCase(info.getTemplateType())) {
                    return type;
                }
            }
        }
        return TEMPLATE_1;
    }
}
