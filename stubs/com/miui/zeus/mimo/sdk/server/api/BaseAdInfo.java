// Stand-in for the vendor ad SDK's ad data (server.api.BaseAdInfo): one ad as the ad server's JSON gives it.
package com.miui.zeus.mimo.sdk.server.api;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.json.JSONArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseAdInfo {
    public static HashMap<String, String> adInfoMap = new HashMap<>();

    public long id;
    public String upId;
    public String templateType;
    public JsonArray dspWeight;
    public String title;
    public String summary;
    public String brand;
    public String adMark;
    public String buttonName;
    public String iconUrl;
    public String videoUrl;
    public List<String> imageList;
    public List<String> appScreenshotUrls;
    public int adStyle;
    public int targetType;
    public String appName;
    public String appDeveloper;
    public String appVersion;
    public String appPrivacy;
    public String appPermission;
    public boolean useAppElements;
    public String packageName;
    public String deeplink;
    public String floatCardData;
    public String landingPageUrl;
    public String actionUrl;
    public String jumpTargetType;
    public String validationInfo;
    public String h5Template;
    public String adPassBack;
    public boolean appDownloadAd;
    public boolean aa;
    public boolean popupActivate;
    public boolean useMsaDiskLruCache;
    public boolean rewardAutoSkip;
    public int skipMode;
    public long refreshInterval;
    public int circulationMaxTime;
    public List<String> clickMonitorUrls;
    public List<String> viewMonitorUrls;
    public List<String> playMonitorUrls;
    public List<String> stopMonitorUrls;
    public List<String> finishMonitorUrls;
    public Parameters parameters;
    public String downloadStartActivityClassName;
    public long downloadStartTime;

    public transient String imgLocalPath;
    public transient String iconLocalPath;
    public transient String videoLocalPath;
    public transient Map<String, String> appScreenshotsLocalPath;
    public transient ClickEventType clickEventType;
    public transient WeakReference<Activity> launchActivity;

    public static class Parameters {
        public String popStyle;
        public String popExposedTime;
        public String popExposedIntervalTime;
        public String installCacheTime;
        public String popScene;
    }

    public static int getSkipMode(BaseAdInfo info, int def) {
        return info == null ? def : info.skipMode;
    }

    public BaseAdInfo cloneByJson() {
        return GsonHolder.b().fromJson(GsonHolder.b().toJson(this), BaseAdInfo.class);
    }

    public long getId() { return id; }
    public String getUpId() { return upId; }
    public String getTemplateType() { return templateType; }

    public JSONArray getDspWeight() {
        try {
            return dspWeight == null ? null : new JSONArray(dspWeight.toString());
        } catch (Exception e) {
            return null;
        }
    }

    public String getTitle() { return title; }
    public String getSummary() { return summary; }
    public String getBrand() { return brand; }
    public String getTemplateAppName() { return appName != null ? appName : brand; }
    public String getAdMark() { return adMark; }
    public CharSequence getAdMarkSpannable() { return adMark; }
    public String getButtonName() { return buttonName; }
    public String getIconUrl() { return iconUrl; }
    public String getVideoUrl() { return videoUrl; }
    public boolean isVideoAd() { return videoUrl != null && videoUrl.length() > 0; }
    public List<String> getImageList() { return imageList; }

    public String getAssetImageUrl() {
        return imageList == null || imageList.isEmpty() ? null : imageList.get(0);
    }

    public String getFirstAssetUrl() { return getAssetImageUrl(); }

    public List<String> getAppScreenshotUrls() {
        return appScreenshotUrls == null ? new ArrayList<String>() : appScreenshotUrls;
    }

    public void setAppScreenshotsLocalPath(Map<String, String> paths) { this.appScreenshotsLocalPath = paths; }
    public int getAdStyle() { return adStyle; }
    public int getTargetType() { return targetType; }
    public String getAppName() { return appName; }
    public String getAppDeveloper() { return appDeveloper; }
    public String getAppVersion() { return appVersion; }
    public String getAppPrivacy() { return appPrivacy; }
    public String getAppPermission() { return appPermission; }
    public boolean isUseAppElements() { return useAppElements; }
    public String getPackageName() { return packageName; }
    public String getDeeplink() { return deeplink; }
    public String getFloatCardData() { return floatCardData; }
    public String getLandingPageUrl() { return landingPageUrl; }
    public String getActionUrl() { return actionUrl; }
    public String getJumpTargetType() { return jumpTargetType; }
    public String getValidationInfo() { return validationInfo; }
    public String getH5Template() { return h5Template; }
    public String getAdPassBack() { return adPassBack; }
    public boolean isAppDownloadAd() { return appDownloadAd; }
    public boolean isAA() { return aa; }
    public boolean isPopupActivate() { return popupActivate; }
    public boolean isUseMsaDiskLruCache() { return useMsaDiskLruCache; }
    public boolean rewardAutoSkip() { return rewardAutoSkip; }

    // The skip button shows once the given number of seconds has played (or the video is short).
    public boolean isShowSkipButton(long positionMs, long durationMs, long skipSeconds, boolean force) {
        return force || positionMs >= skipSeconds * 1000 || (durationMs > 0 && durationMs <= skipSeconds * 1000);
    }

    public boolean isShowSkipButton(long positionMs, long durationMs, long skipSeconds, long maxSeconds, boolean force) {
        return isShowSkipButton(positionMs, durationMs, Math.min(skipSeconds, maxSeconds), force);
    }

    public long getRefreshInterval() { return refreshInterval; }
    public void setRefreshInterval(long refreshInterval) { this.refreshInterval = refreshInterval; }
    public int getCirculationMaxTime() { return circulationMaxTime; }
    public void setCirculationMaxTime(int circulationMaxTime) { this.circulationMaxTime = circulationMaxTime; }
    public List<String> getClickMonitorUrls() { return clickMonitorUrls; }
    public List<String> getViewMonitorUrls() { return viewMonitorUrls; }
    public List<String> getPlayMonitorUrls() { return playMonitorUrls; }
    public List<String> getStopMonitorUrls() { return stopMonitorUrls; }
    public List<String> getFinishMonitorUrls() { return finishMonitorUrls; }
    public Parameters getParameters() { return parameters == null ? new Parameters() : parameters; }
    public String getDownloadStartActivityClassName() { return downloadStartActivityClassName; }
    public long getDownloadStartTime() { return downloadStartTime; }
    public void setDownloadStartTime(long downloadStartTime) { this.downloadStartTime = downloadStartTime; }
    public String getImgLocalPath() { return imgLocalPath; }
    public void setImgLocalPath(String imgLocalPath) { this.imgLocalPath = imgLocalPath; }
    public String getIconLocalPath() { return iconLocalPath; }
    public void setIconLocalPath(String iconLocalPath) { this.iconLocalPath = iconLocalPath; }
    public String getVideoLocalPath() { return videoLocalPath; }
    public void setVideoLocalPath(String videoLocalPath) { this.videoLocalPath = videoLocalPath; }
    public void setClickEventType(ClickEventType clickEventType) { this.clickEventType = clickEventType; }

    public void setLaunchActivity(Activity activity) {
        this.launchActivity = new WeakReference<>(activity);
    }
}
