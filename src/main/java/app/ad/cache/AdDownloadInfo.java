/*
 * Holds one downloaded ad's identity and its activation-popup settings, built from a BaseAdInfo by
 * fromAdInfo together with a start time that the caller supplies. The popup parameters are stored
 * as raw strings. The millisecond getters parse them again on every call and scale them by
 * AdConfig.timeUnitMillis. They fall back to a fixed default whenever the text is empty, cannot be
 * parsed, or is not positive, and getPopScene narrows the scene to 0 or 1.
 */
package app.ad.cache;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.sdk.device.AdConfig;
import app.sdk.device.Logger;

public class AdDownloadInfo {

    public long id;
    public String packageName;
    public String brand;
    /**
     * Comes from the fromAdInfo argument, not from the ad itself.
     */
    public long startTime;
    public String iconUrl;
    public String deeplink;
    public String validationInfo;
    public String upId;

    /* 弹窗样式*/
    public String popStyle;
    /* 激活弹窗曝光时长*/
    public String popExposedTime;
    /* 激活弹窗曝光间隔*/
    public String popExposedIntervalTime;
    /* 安装事件关联最大时长*/
    public String installCacheTime;
    /* 曝光场景，仅 0、1 有效*/
    public String popScene;
    public String downloadStartActivityClassName;

    /**
     * Returns null when either the ad or its Parameters is null, so callers must check the result.
     * Otherwise it copies each value as is, without validation, and leaves interpreting the string
     * parameters to the getters below.
     */
    public static AdDownloadInfo fromAdInfo(BaseAdInfo baseAdInfo, long startTime) {
        if (baseAdInfo == null) {
            return null;
        }
        BaseAdInfo.Parameters parameters = baseAdInfo.getParameters();
        if (parameters == null) {
            return null;
        }
        AdDownloadInfo adDownloadInfo = new AdDownloadInfo();
        adDownloadInfo.setId(baseAdInfo.getId());
        adDownloadInfo.setPackageName(baseAdInfo.getPackageName());
        // The start time is the caller's value, not one read from baseAdInfo.
        adDownloadInfo.setStartTime(startTime);
        adDownloadInfo.setBrand(baseAdInfo.getBrand());
        adDownloadInfo.setIconUrl(baseAdInfo.getIconUrl());
        adDownloadInfo.setDeeplink(baseAdInfo.getDeeplink());
        adDownloadInfo.setValidationInfo(baseAdInfo.getValidationInfo());
        adDownloadInfo.setUpId(baseAdInfo.getUpId());
        adDownloadInfo.setDownloadStartActivityClassName(baseAdInfo.getDownloadStartActivityClassName());
        adDownloadInfo.setPopStyle(parameters.popStyle);
        adDownloadInfo.setPopExposedTime(parameters.popExposedTime);
        adDownloadInfo.setPopExposedIntervalTime(parameters.popExposedIntervalTime);
        adDownloadInfo.setInstallCacheTime(parameters.installCacheTime);
        adDownloadInfo.setPopScene(parameters.popScene);
        return adDownloadInfo;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getUpId() {
        return upId;
    }

    public void setUpId(String upId) {
        this.upId = upId;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getValidationInfo() {
        return validationInfo;
    }

    public void setValidationInfo(String validationInfo) {
        this.validationInfo = validationInfo;
    }

    public String getPopStyle() {
        return popStyle;
    }

    public void setPopStyle(String popStyle) {
        this.popStyle = popStyle;
    }

    public void setPopExposedTime(String popExposedTime) {
        this.popExposedTime = popExposedTime;
    }

    public void setPopExposedIntervalTime(String popExposedIntervalTime) {
        this.popExposedIntervalTime = popExposedIntervalTime;
    }

    public void setInstallCacheTime(String installCacheTime) {
        this.installCacheTime = installCacheTime;
    }

    public void setPopScene(String popScene) {
        this.popScene = popScene;
    }

    /**
     * Reads popExposedTime as a count of AdConfig.timeUnitMillis units. For example "3" yields 3 *
     * timeUnitMillis, while "", "abc", "0" or "-2" all yield the default of 5 units.
     */
    public long getPopExposedTimeMillis() {
        if (!TextUtils.isEmpty(popExposedTime)) {
            // The -1 sentinel survives a parse failure, so the positive check below sends bad text
            // to the default.
            long exposedTime = -1;
            try {
                exposedTime = Long.parseLong(popExposedTime) * AdConfig.timeUnitMillis;
            } catch (Exception e) {
                Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 120),
                        e.getMessage());
            }
            if (exposedTime > 0) {
                return exposedTime;
            }
        }
        return 5L * AdConfig.timeUnitMillis;
    }

    /**
     * Works like getPopExposedTimeMillis on popExposedIntervalTime, but the default is 15 units
     * instead of 5.
     */
    public long getPopExposedIntervalMillis() {
        if (!TextUtils.isEmpty(popExposedIntervalTime)) {
            // The -1 sentinel survives a parse failure, so unparsable text falls through to the
            // default.
            long exposedIntervalTime = -1;
            try {
                exposedIntervalTime = Long.parseLong(popExposedIntervalTime) * AdConfig.timeUnitMillis;
            } catch (Exception e) {
                Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 138),
                        e.getMessage());
            }
            if (exposedIntervalTime > 0) {
                return exposedIntervalTime;
            }
        }
        return 15L * AdConfig.timeUnitMillis;
    }

    /**
     * Works like the other millisecond getters on installCacheTime, except that empty, unparsable
     * or non-positive text returns AdConfig.defaultInstallCacheMillis.
     */
    public long getInstallCacheMillis() {
        if (!TextUtils.isEmpty(installCacheTime)) {
            long cacheTime = -1;
            try {
                cacheTime = Long.parseLong(installCacheTime) * AdConfig.timeUnitMillis;
            } catch (Exception e) {
                Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 7),
                        e.getMessage());
            }
            if (cacheTime > 0) {
                return cacheTime;
            }
        }
        return AdConfig.defaultInstallCacheMillis;
    }

    /**
     * Always returns 0 or 1. Empty text gives 0, and so does anything outside 0..1, such as "2",
     * "-1" or unparsable text, which leaves the -1 sentinel in place.
     */
    public int getPopScene() {
        if (TextUtils.isEmpty(popScene)) {
            return 0;
        }
        int scene = -1;
        try {
            scene = Integer.parseInt(popScene);
        } catch (Exception e) {
            Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 216),
                    e.getMessage());
        }
        if (scene < 0 || scene > 1) {
            return 0;
        }
        return scene;
    }

    public String getDownloadStartActivityClassName() {
        return downloadStartActivityClassName;
    }

    public void setDownloadStartActivityClassName(String downloadStartActivityClassName) {
        this.downloadStartActivityClassName = downloadStartActivityClassName;
    }
}
