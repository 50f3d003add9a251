/*
 * Reports ad events to the analytics tracker on a background executor and attaches the ad's
 * monitor URLs. reportEventAsync builds an AdAction through the inherited newAdAction.
 * sendMonitorUrls then adds the URL list that fits the event, and track2 sends the action. Only
 * click URLs are rewritten: buildMonitorUrls runs each one through appendTrackingParams, which
 * turns a JSON query parameter into values taken from TrackingIds. Each method reads the context
 * stored by the BannerAdRenderer constructor.
 */
package app.ads.monitor;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;

import app.sdk.device.Logger;
import app.sdk.device.ThreadUtils;
import app.sdk.device.DeviceInfoProvider.AppProvider;
import app.util.url.UrlParamUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdMonitorReporter<T extends BaseAdInfo> extends BannerAdRenderer {
    public AdMonitorReporter(Context context, String trackerId) {
        super(context, trackerId);
    }

    /**
     * Passes no TrackingIds, so buildMonitorUrls returns click URLs unchanged and newAdAction adds
     * no type parameters.
     */
    public void reportEvent(AdEvent adEvent, T adInfo) {
        reportEventAsync(adEvent, adInfo, null);
    }

    public void reportEventAsync(final AdEvent adEvent, final T adInfo,
            final TrackingIds trackingIds) {
        // adInfo and the other arguments are read later on the shared executor thread, and the
        // caller returns at once.
        ThreadUtils.executor.execute(new Runnable() {

            @Override
            public void run() {
                String passBack = null;
                if (adInfo != null) {
                    passBack = adInfo.getAdPassBack();
                }
                AdAction action = newAdAction(actionName, adEvent, trackingIds, passBack);
                // Monitor URLs must be added to the action before track2 sends it; with these two
                // lines swapped, the event would go out without them.
                sendMonitorUrls(action, adEvent, trackingIds, adInfo);
                track2(action);
            }
        });
    }

    /**
     * Returns monitorUrl unchanged when the fixed query parameter is absent, the URL cannot be
     * parsed, or the value is not a JSON object of strings. Otherwise it rebuilds that object as
     * key to number and writes it back, URL-encoded, through UrlParamUtils.replaceParam.
     */
    public final String appendTrackingParams(String monitorUrl, TrackingIds trackingIds) {
        String paramJsonStr = null;
        try {
            Uri monitorUrl2 = Uri.parse(monitorUrl);
            paramJsonStr = monitorUrl2
                    .getQueryParameter(HexDecryptUtils.decrypt(new byte[] {}, 188));
        } catch (Exception e) {
        }
        // A null or empty parameter value leaves the URL as it was.
        if (TextUtils.isEmpty(paramJsonStr)) {
            return monitorUrl;
        }

        Map<String, String> paramMap = null;
        try {
            paramMap = new Gson().fromJson(paramJsonStr,
                    new TypeToken<LinkedHashMap<String, String>>() { }.getType());
        } catch (Exception e) {
        }

        // A JSON parse failure is swallowed above and leaves paramMap null, so the URL is returned
        // unchanged.
        if (paramMap == null) {
            return monitorUrl;
        }

        Map<String, String> resolvedParams = new LinkedHashMap<String, String>();

        // Iterating a LinkedHashMap keeps the template's key order in resolvedParams.
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            if (entry == null) {
                continue;
            }
            String key = entry.getKey();
            String value = entry.getValue();
            // A pair with an empty key or an empty value is dropped from the rewritten JSON, not
            // copied.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue;
            }
            // stays -999 when the value matches none of the checks below
            int valueInt = -999;
            // The checks run in this order and the first marker found wins, so a value containing
            // two markers takes the earlier field. trackingIds must be non-null; buildMonitorUrls
            // ensures this. Example: with sourceType 3 and a value that passes this first check,
            // the entry becomes key to String.valueOf(pxToDp(context, 3)).
            if (value.contains(Base64DecryptUtils.decrypt(new byte[] {}, 188))) {
                valueInt = AppProvider.pxToDp(context,
                        trackingIds.sourceType);
            } else if (value.contains(Base64DecryptUtils.decrypt(new byte[] {}, 21))) {
                valueInt = AppProvider.pxToDp(context,
                        trackingIds.sceneType);
            } else if (value.contains(Base64DecryptUtils.decrypt(new byte[] {}, 93))) {
                valueInt = AppProvider.pxToDp(context,
                        trackingIds.viewType);
            } else if (value.contains(HexDecryptUtils.decrypt(new byte[] {}, 217))) {
                valueInt = AppProvider.pxToDp(context,
                        trackingIds.videoType);
            } else if (value.contains(Base64DecryptUtils.decrypt(new byte[] {}, 17))) {
                valueInt = AppProvider.pxToDp(context,
                        trackingIds.adType);
            } else if (value.contains(HexDecryptUtils.decrypt(new byte[] {}, 122))) {
                valueInt = AppProvider.pxToDp(context,
                        trackingIds.positionType);
            } else if (value.contains(HexDecryptUtils.decrypt(new byte[] {}, 254))) {
                valueInt = AppProvider.pxToDp(context,
                        trackingIds.slotType);
            } else if (value.contains(HexDecryptUtils.decrypt(new byte[] {}, 118))) {
                valueInt = AppProvider.pxToDp(context,
                        trackingIds.styleType);
            }
            // Only the number is stored, as a decimal string; the template text of the value is
            // discarded.
            resolvedParams.put(key, String.valueOf(valueInt));
        }

        String encodedParams = "";
        // If encoding throws, encodedParams stays empty and that empty string is still passed to
        // replaceParam.
        try {
            encodedParams = URLEncoder.encode(
                    GsonHolder.b().toJson(resolvedParams),
                    HexDecryptUtils.decrypt(new byte[] {}, 105));
        } catch (Exception e) {
        }
        return UrlParamUtils.replaceParam(monitorUrl,
                HexDecryptUtils.decrypt(new byte[] {}, 137), encodedParams);
    }

    /**
     * Returns the input list itself when either argument is null. Otherwise it returns a new list
     * in the same order, with null or empty entries removed and each URL rewritten.
     */
    public final List<String> buildMonitorUrls(TrackingIds trackingIds, List<String> monitorUrlList) {
        if (trackingIds == null || monitorUrlList == null) {
            return monitorUrlList;
        }
        List<String> parsedMonitorUrlList = new ArrayList<String>();
        for (int i = 0; i < monitorUrlList.size(); i++) {
            String monitorUrl = monitorUrlList.get(i);
            if (!TextUtils.isEmpty(monitorUrl)) {
                monitorUrl = appendTrackingParams(monitorUrl, trackingIds);
                parsedMonitorUrlList.add(monitorUrl);
            }
        }

        return parsedMonitorUrlList;
    }

    /**
     * Returns early for a null adInfo. An event other than the five handled here leaves
     * monitorUrlList null, so nothing is added or logged.
     */
    public void sendMonitorUrls(AdAction adAction, AdEvent adEvent, TrackingIds trackingIds,
            T adInfo) {
        if (adInfo == null) {
            return;
        }
        List<String> monitorUrlList = null;
        String adEventStr = "";
        if (adEvent == AdEvent.CLICK) {
            adEventStr = HexDecryptUtils.decrypt(new byte[] {}, 61);
            monitorUrlList = adInfo.getClickMonitorUrls();
            // Only click URLs get tracking values; the other events attach the ad's lists exactly
            // as returned.
            monitorUrlList = buildMonitorUrls(trackingIds, monitorUrlList);
        } else if (adEvent == AdEvent.VIEW) {
            adEventStr = Base64DecryptUtils.decrypt(new byte[] {}, 114);
            monitorUrlList = adInfo.getViewMonitorUrls();
        } else if (adEvent == AdEvent.VIDEO_START) {
            adEventStr = Base64DecryptUtils.decrypt(new byte[] {}, 179);
            monitorUrlList = adInfo.getPlayMonitorUrls();
        } else if (adEvent == AdEvent.VIDEO_PAUSE) {
            adEventStr = HexDecryptUtils.decrypt(new byte[] {}, 75);
            monitorUrlList = adInfo.getStopMonitorUrls();
        } else if (adEvent == AdEvent.VIDEO_FINISH) {
            adEventStr = Base64DecryptUtils.decrypt(new byte[] {}, 22);
            monitorUrlList = adInfo.getFinishMonitorUrls();
        }

        // An empty or null list adds no monitor. Otherwise the event label and the list as JSON
        // are logged before the list goes onto the action.
        if (monitorUrlList != null && monitorUrlList.size() > 0) {
            String logInfo = new StringBuilder()
                    .append(Base64DecryptUtils.decrypt(new byte[] {}, 103)).append(adEventStr)
                    .append(Base64DecryptUtils.decrypt(new byte[] {}, 15))
                    .append(GsonHolder.b().toJson(monitorUrlList))
                    .toString();
            Logger.logInfo(Base64DecryptUtils.decrypt(new byte[] {}, 16), logInfo);
            adAction.addAdMonitor(monitorUrlList);
        }
    }
}
