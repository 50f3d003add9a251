// Stands in for com.qq.e.comm.plugin.data.AdItem, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.data;

import com.qq.e.comm.plugin.base.AdType;
import com.qq.e.comm.plugin.model.AdInfo;

// One loaded ad and what the plug-in knows of it.
public class AdItem {
    public String posId;
    public String traceId;
    public String configId;
    public String cacheId;
    public String scope;
    public int cacheFlag;
    public AdType adType;
    public AdPlacement placement;
    public String extraJson;
    public AdInfo adInfo;
    public String colorKey;
    public String exposureUrl;
    public String bidResultUrl;
    public long loadTime;
    public int expireMinutes;
    public boolean apkAd;
    public String packageName;
    public int productType;
    public int subType;

    public class AppInfo {
        public String getPackageName() {
            return packageName;
        }
    }

    public String getPosId() {
        return posId;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getConfigId() {
        return configId;
    }

    public String getCacheId() {
        return cacheId;
    }

    public String getScope() {
        return scope;
    }

    public void setCacheFlag(int cacheFlag) {
        this.cacheFlag = cacheFlag;
    }

    public AdType getAdType() {
        return adType;
    }

    public AdPlacement getPlacement() {
        return placement;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public String getColorKey() {
        return colorKey;
    }

    public String getExposureUrl() {
        return exposureUrl;
    }

    public String getBidResultUrl() {
        return bidResultUrl;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public boolean hasLoadTime() {
        return loadTime > 0;
    }

    public int getExpireMinutes() {
        return expireMinutes;
    }

    public boolean isApkAd() {
        return apkAd;
    }

    public AppInfo getAppInfo() {
        return new AppInfo();
    }

    public int getProductType() {
        return productType;
    }

    public int getSubType() {
        return subType;
    }
}
