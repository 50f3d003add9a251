// Stand-in for the vendor ad SDK's reward video template types (ad.reward.RewardTemplateType); the ad's templateType names one.
package com.miui.zeus.mimo.sdk.ad.reward;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum RewardTemplateType {
    TEMPLATE_DEFAULT(false),
    TEMPLATE_5(true),
    TEMPLATE_6(true),
    TEMPLATE_6_HORIZONTAL(true);

    private final boolean needIcon;

    RewardTemplateType(boolean needIcon) {
        this.needIcon = needIcon;
    }

    public boolean isNeedDownloadAppIconResource() {
        return needIcon;
    }

    public static RewardTemplateType typeOf(BaseAdInfo info) {
        if (info != null) {
            for (RewardTemplateType type : values()) {
                if (type.name().equalsIgnoreCase(info.getTemplateType())) {
                    return type;
                }
            }
        }
        return TEMPLATE_DEFAULT;
    }
}
