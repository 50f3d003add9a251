/*
 * Caps concurrent ad requests at ten, runs each on a shared executor, and turns the server reply
 * into ad objects delivered through the event's own callback. The synchronized enqueue and
 * completeRequest methods move events between the pending and active queues. Each task calls
 * completeRequest from its finally block, so a slot is freed and the next waiting event starts
 * whether the request succeeded, failed or threw. A task builds its request through
 * AdRequestFactory and executes it. It then either reports an ErrorInfo or parses the items,
 * copying refresh settings from the reply's config onto each ad.
 */
package ad.report.request;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import app.ad.model.AdConfigResponse;
import app.ad.model.AdEvent2;
import app.ad.response.ApiResult;
import app.model.error.ErrorInfo;
import app.sdk.device.AppHolder;
import app.sdk.device.Logger;
import app.sdk.device.ThreadUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestQueue {
    /**
     * Events waiting for a free slot; completeRequest starts them in FIFO order.
     */
    public final Deque<AdEvent2> pendingQueue = new ArrayDeque<>();
    /**
     * Events whose tasks have been submitted; its size is what enqueue compares against the limit
     * of ten.
     */
    public final Deque<AdEvent2> activeQueue = new ArrayDeque<>();

    // At most 10 requests run at once; further ones wait in the pending queue.
    public synchronized void enqueue(AdEvent2 event) {
        if (activeQueue.size() < 10) {
            activeQueue.add(event);
            submitTask(event);
        } else {
            pendingQueue.add(event);
        }
    }

    /**
     * Copies two reply-level settings onto one ad. optLong and optInt return 0 for absent keys, so
     * an ad gets zero for both when the config lacks them. Null inputs leave the ad untouched.
     */
    public final void applyRefreshConfig(JSONObject config, BaseAdInfo info) {
        if (config == null || info == null) return;

        try {
            long refreshInterval = config.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 254));
            int maxTime = config.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 207));

            info.setRefreshInterval(refreshInterval);
            info.setCirculationMaxTime(maxTime);
        } catch (Exception e) {
            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 214), HexDecryptUtils.decrypt(new byte[]{}, 231), e);
        }
    }

    /**
     * Removes the finished event and promotes at most one pending event, keeping the active count
     * at ten or below. Example: with 10 active and 3 pending, one completion leaves 10 active and
     * 2 pending.
     */
    public final synchronized void completeRequest(AdEvent2 completed) {
        activeQueue.remove(completed);

        if (pendingQueue.size() > 0) {
            AdEvent2 next = pendingQueue.poll();
            activeQueue.add(next);
            submitTask(next);
        }
    }

    /**
     * Never returns null: a missing or invalid reply gives an empty list. Each item is turned back
     * into a JSON string and read into BaseAdInfo with Gson. An item that getJSONObject rejects is
     * logged and skipped, so the list can be shorter than the array.
     */
    public final List<BaseAdInfo> parseAds(AdConfigResponse response) {
        List<BaseAdInfo> ads = new ArrayList<>();
        if (response == null || !response.isDataValid()) {
            return ads;
        }

        JSONArray jsonArray = response.getItems();
        JSONObject config = response.getConfig();

        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject itemObj = jsonArray.getJSONObject(i);
                BaseAdInfo info = GsonHolder.b().fromJson(itemObj.toString(), BaseAdInfo.class);
                applyRefreshConfig(config, info);
                ads.add(info);
            } catch (JSONException e) {
                Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 103), HexDecryptUtils.decrypt(new byte[]{}, 118), e);
            }

        }
        return ads;
    }

    /**
     * The type string selects the format: "0" and "1" place the channel between two fixed pieces.
     * Any other value, null included, gives a fixed string with no channel.
     */
    public final String buildUrl(String channel, String type) {
        if (TextUtils.equals(type, String.valueOf(0))) {
            return Base64DecryptUtils.decrypt(new byte[]{}, 122) + channel + Base64DecryptUtils.decrypt(new byte[]{}, 180);
        } else if (TextUtils.equals(type, String.valueOf(1))) {
            return Base64DecryptUtils.decrypt(new byte[]{}, 62) + channel + HexDecryptUtils.decrypt(new byte[]{}, 9);
        } else {
            return HexDecryptUtils.decrypt(new byte[]{}, 63);
        }
    }

    public final void submitTask(final AdEvent2 adEvent) {
        ThreadUtils.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AdReportRequest request = AdRequestFactory.createRequest();
                    ApiResult<AdConfigResponse> response = request.execute(AppHolder.getAppContext(), adEvent);

                    // A missing reply, an unsuccessful result or invalid data all take the failure
                    // path.
                    if (response == null || !response.isSuccess() || !response.getData().isDataValid()) {
                        ErrorInfo info = new ErrorInfo();
                        if (response != null) {
                            // A nonzero server status takes precedence over the transport error.
                            // Status 300255 is reported as code 2002, and the server message is
                            // replaced by one built from the event's name and data.
                            if (response.getData() != null && response.getData().getStatus() != 0) {
                                int code = response.getData().getStatus();
                                String message = response.getData().getMessage();
                                if (code == 300255) {
                                    info.setErrorCode(2002);
                                    message = buildUrl(adEvent.name, adEvent.data);
                                } else {
                                    info.setErrorCode(code);
                                }
                                info.setErrorMessage(message);
                                Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 228), HexDecryptUtils.decrypt(new byte[]{}, 2) + code);
                            } else {
                                info.setErrorCode(response.getError().value());
                                Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 181), HexDecryptUtils.decrypt(new byte[]{}, 7) + info.getErrorCode());
                            }
                        } else {
                            // For a null reply, the ErrorInfo carries whatever code a new
                            // ErrorInfo starts with.
                            Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 173), Base64DecryptUtils.decrypt(new byte[]{}, 44) + info.getErrorCode());
                        }
                        adEvent.request.onFailure(info);
                        return;
                    }

                    List<BaseAdInfo> ads = parseAds(response.getData());
                    adEvent.request.onAdsLoaded(ads);
                } catch (Exception e) {
                    // Catches any exception, including one thrown by onAdsLoaded, so a callback
                    // can see onFailure after onAdsLoaded. No error code is set here, only a fixed
                    // message.
                    ErrorInfo info = new ErrorInfo();
                    info.setErrorMessage(Base64DecryptUtils.decrypt(new byte[]{}, 156));
                    adEvent.request.onFailure(info);

                    Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 242), Base64DecryptUtils.decrypt(new byte[]{}, 230), e);
                } finally {
                    // Runs after every path, including the early return, so the event's active
                    // slot is released.
                    completeRequest(adEvent);
                }
            }
        });
    }
}
