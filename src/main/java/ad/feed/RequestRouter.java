/*
 * Routes ad requests to one of seven handler objects by the request's type string, to show,
 * dispatch or prepare them, and holds requests back until ConnectionManager reports a connection.
 * A single shared RequestRouter is built on the first getInstance call, and its constructor
 * creates and initialises every handler before any routing happens. handleRequest, dispatchAction
 * and queueRequest each map the type to an index from 0 to 9 in the same two-step way and then
 * pick a handler from that index. processRequest and sendRequest either deliver at once or park
 * the request in currentRequest and start connect. When the connection succeeds, connect's
 * callback delivers currentRequest, replays pendingRequests through queueRequest and then empties
 * the map.
 */
package ad.feed;

import android.app.Activity;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.asset.store.LogUtil;

import ads.manager.core.AdInfo;
import ads.manager.core.ActivityHost;

import java.util.HashMap;
import java.util.Map;

public class RequestRouter {
    /**
     * Shared router, set by getInstance on its first call and returned by every later call.
     */
    public static RequestRouter instance;
    public ProcessHandler processor;
    public StorageHandler storageHandler;
    public DownloadHandler downloadHandler;
    public FileHandler fileHandler;
    public NetworkHandler networkHandler;
    public CacheHandler cacheHandler;
    public SyncHandler syncHandler;
    /**
     * Requests that queueRequest received while not connected, keyed by the string form of
     * getKey(). A second request with the same key replaces the first, so only the latest one per
     * key is replayed.
     */
    public Map<String, AdInfo> pendingRequests = new HashMap<>();
    /**
     * The single request from processRequest or sendRequest that waits for the connection. A later
     * call made before the connection is up overwrites it, so only the last one is delivered.
     */
    public AdInfo currentRequest;
    /**
     * Keeps connect from starting a second ConnectionManager.connect while one is in progress. It
     * is set to true just before that call and set back to false only in onSuccess.
     */
    public boolean connecting;

    /**
     * Each handler is created and then has init() called on it at once, so every handler field is
     * ready before any routing method can reach it.
     */
    public RequestRouter() {
        processor = new ProcessHandler();
        processor.init();
        storageHandler = new StorageHandler();
        storageHandler.init();
        downloadHandler = new DownloadHandler();
        downloadHandler.init();
        fileHandler = new FileHandler();
        fileHandler.init();
        networkHandler = new NetworkHandler();
        networkHandler.init();
        cacheHandler = new CacheHandler();
        cacheHandler.init();
        syncHandler = new SyncHandler();
        syncHandler.init();
    }

    /**
     * Creates the router on the first call and returns that same object on every call after it.
     */
    public static RequestRouter getInstance() {
        if (null == instance) {
            instance = new RequestRouter();
        }
        return instance;
    }

    public void bindActivity(Activity activity) {
    }

    /**
     * Shows the ad through the handler chosen by its type. Types 4, 7 and 9 log the type, key and
     * extra before they are handed to syncHandler or cacheHandler. A type that matches none of the
     * ten cases leaves index at -1, and nothing is shown. A null type throws NullPointerException
     * at hashCode.
     */
    public void handleRequest(AdInfo adInfo, ActivityHost activityHost) {
        String actionType = adInfo.getType();
        // String switch on the ad type: match the hash first, then the decrypted name
        int index = -1;
        // The hash code only narrows the choice, because different strings can share a hash. The
        // equals check confirms the match, so a string that only collides on the hash keeps index
        // at -1.
        switch (actionType.hashCode()) {
            case -2143881299:
                if (actionType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 87))) {
                    index = 0;
                }
                break;
            case -1733298371:
                if (actionType.equals(HexDecryptUtils.decrypt(new byte[]{}, 188))) {
                    index = 1;
                }
                break;
            case -1643404568:
                if (actionType.equals(HexDecryptUtils.decrypt(new byte[]{}, 117))) {
                    index = 2;
                }
                break;
            case -1396342996:
                if (actionType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 69))) {
                    index = 3;
                }
                break;
            case -985760068:
                if (actionType.equals(HexDecryptUtils.decrypt(new byte[]{}, 132))) {
                    index = 4;
                }
                break;
            case -895866265:
                if (actionType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 45))) {
                    index = 5;
                }
                break;
            case 108417:
                if (actionType.equals(HexDecryptUtils.decrypt(new byte[]{}, 144))) {
                    index = 6;
                }
                break;
            case 112202875:
                if (actionType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 47))) {
                    index = 7;
                }
                break;
            case 115328330:
                if (actionType.equals(HexDecryptUtils.decrypt(new byte[]{}, 11))) {
                    index = 8;
                }
                break;
            case 433879839:
                if (actionType.equals(HexDecryptUtils.decrypt(new byte[]{}, 212))) {
                    index = 9;
                }
                break;
            default:
                break;
        }
        // Indexes 0, 1, 2 and 6 all go to fileHandler, and 4 and 9 both go to syncHandler, so
        // several types share one handler.
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 6:
                fileHandler.show(adInfo, activityHost);
                break;
            case 3:
                processor.show(adInfo, activityHost);
                break;
            case 4: {
                String message = Base64DecryptUtils.decrypt(new byte[]{}, 119) + actionType + Base64DecryptUtils.decrypt(new byte[]{}, 56) + adInfo.getKey()
                        + HexDecryptUtils.decrypt(new byte[]{}, 129) + adInfo.getExtra();
                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 77), message);
                syncHandler.show(adInfo, activityHost);
                break;
            }
            case 5:
                networkHandler.show(adInfo, activityHost);
                break;
            case 7: {
                String message = Base64DecryptUtils.decrypt(new byte[]{}, 88) + actionType + Base64DecryptUtils.decrypt(new byte[]{}, 237) + adInfo.getKey()
                        + HexDecryptUtils.decrypt(new byte[]{}, 223) + adInfo.getExtra();
                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 40), message);
                cacheHandler.show(adInfo, activityHost);
                break;
            }
            case 8:
                downloadHandler.show(adInfo, activityHost);
                break;
            case 9: {
                String message = HexDecryptUtils.decrypt(new byte[]{}, 15) + actionType + Base64DecryptUtils.decrypt(new byte[]{}, 159) + adInfo.getKey()
                        + HexDecryptUtils.decrypt(new byte[]{}, 46) + adInfo.getExtra();
                LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 198), message);
                syncHandler.show(adInfo, activityHost);
                break;
            }
            default:
                break;
        }
    }

    /**
     * If there is no connection, the request is stored as currentRequest and connect is started
     * with the ad's app id. The callback then delivers it with this mode. If there is a
     * connection, deliver runs at once.
     */
    public void processRequest(AdInfo adInfo, String mode) {
        if (!ConnectionManager.getInstance().isConnected()) {
            currentRequest = adInfo;
            connect(adInfo.getAppId(), mode);
        } else {
            deliver(adInfo, mode);
        }
    }

    /**
     * Only params[0] is used, as the id passed to connect, and mode is null. An empty array throws
     * ArrayIndexOutOfBoundsException. The method returns true whether or not a connect was
     * started.
     */
    public boolean enqueueRequest(String... params) {
        connect(params[0], null);
        return true;
    }

    /**
     * Logs the type and then calls dispatch on the handler for the type. The index-to-handler
     * grouping is the same as in handleRequest, but no per-case logging is done here.
     */
    public void dispatchAction(AdInfo adInfo) {
        String actionType = adInfo.getType();
        String message = Base64DecryptUtils.decrypt(new byte[]{}, 172) + actionType;
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 239), message);
        // String switch on the ad type: match the hash first, then the decrypted name
        int index = -1;
        switch (actionType.hashCode()) {
            case -2143881299:
                if (actionType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 131))) {
                    index = 0;
                }
                break;
            case -1733298371:
                if (actionType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 32))) {
                    index = 1;
                }
                break;
            case -1643404568:
                if (actionType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 141))) {
                    index = 2;
                }
                break;
            case -1396342996:
                if (actionType.equals(HexDecryptUtils.decrypt(new byte[]{}, 157))) {
                    index = 3;
                }
                break;
            case -985760068:
                if (actionType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 189))) {
                    index = 4;
                }
                break;
            case -895866265:
                if (actionType.equals(HexDecryptUtils.decrypt(new byte[]{}, 119))) {
                    index = 5;
                }
                break;
            case 108417:
                if (actionType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 60))) {
                    index = 6;
                }
                break;
            case 112202875:
                if (actionType.equals(HexDecryptUtils.decrypt(new byte[]{}, 184))) {
                    index = 7;
                }
                break;
            case 115328330:
                if (actionType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 225))) {
                    index = 8;
                }
                break;
            case 433879839:
                if (actionType.equals(HexDecryptUtils.decrypt(new byte[]{}, 37))) {
                    index = 9;
                }
                break;
            default:
                break;
        }
        // Indexes 4 and 9 share the syncHandler branch here, while handleRequest gives each of
        // them its own logging block.
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 6:
                fileHandler.dispatch(adInfo);
                break;
            case 3:
                processor.dispatch(adInfo);
                break;
            case 4:
            case 9:
                syncHandler.dispatch(adInfo);
                break;
            case 5:
                networkHandler.dispatch(adInfo);
                break;
            case 7:
                cacheHandler.dispatch(adInfo);
                break;
            case 8:
                downloadHandler.dispatch(adInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Prepares an ad through the handler for its type once a connection exists. Before that, the
     * ad is only parked in pendingRequests. The success callback in connect calls this method
     * again for every parked ad.
     */
    public void queueRequest(AdInfo adInfo) {
        String resourceType = adInfo.getType();

        // Until the connection is ready, requests wait here keyed by their id
        if (!ConnectionManager.getInstance().isConnected()) {
            // Concatenating with "" turns the key into its string form, so a null key is stored
            // under "null". The method returns without preparing or logging anything.
            pendingRequests.put("" + adInfo.getKey(), adInfo);
            return;
        }

        // The log includes pendingRequests.size(). During a replay from connect the map has not
        // been cleared yet, so the logged count is the full batch size.
        String queueMessage = HexDecryptUtils.decrypt(new byte[]{}, 123) + resourceType + Base64DecryptUtils.decrypt(new byte[]{}, 152) + adInfo.getKey()
                + Base64DecryptUtils.decrypt(new byte[]{}, 115) + pendingRequests.size();
        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 16), queueMessage);

        // String switch on the ad type: match the hash first, then the decrypted name
        int index = -1;
        switch (resourceType.hashCode()) {
            case -2143881299:
                if (resourceType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 20))) {
                    index = 0;
                }
                break;
            case -1733298371:
                if (resourceType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 173))) {
                    index = 1;
                }
                break;
            case -1643404568:
                if (resourceType.equals(HexDecryptUtils.decrypt(new byte[]{}, 30))) {
                    index = 2;
                }
                break;
            case -1396342996:
                if (resourceType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 54))) {
                    index = 3;
                }
                break;
            case -985760068:
                if (resourceType.equals(HexDecryptUtils.decrypt(new byte[]{}, 207))) {
                    index = 4;
                }
                break;
            case -895866265:
                if (resourceType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 55))) {
                    index = 5;
                }
                break;
            case 108417:
                if (resourceType.equals(HexDecryptUtils.decrypt(new byte[]{}, 20))) {
                    index = 6;
                }
                break;
            case 112202875:
                if (resourceType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 240))) {
                    index = 7;
                }
                break;
            case 115328330:
                if (resourceType.equals(HexDecryptUtils.decrypt(new byte[]{}, 237))) {
                    index = 8;
                }
                break;
            case 433879839:
                if (resourceType.equals(HexDecryptUtils.decrypt(new byte[]{}, 8))) {
                    index = 9;
                }
                break;
            default:
                break;
        }

        // Same index-to-handler grouping as handleRequest and dispatchAction, but each handler's
        // prepare is called instead of show or dispatch.
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 6:
                fileHandler.prepare(adInfo);
                break;
            case 3:
                processor.prepare(adInfo);
                break;
            case 4: {
                String message = HexDecryptUtils.decrypt(new byte[]{}, 197) + resourceType + Base64DecryptUtils.decrypt(new byte[]{}, 214) + adInfo.getKey()
                        + Base64DecryptUtils.decrypt(new byte[]{}, 152) + adInfo.getExtra();
                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 19), message);
                syncHandler.prepare(adInfo);
                break;
            }
            case 5:
                networkHandler.prepare(adInfo);
                break;
            case 7: {
                String message = HexDecryptUtils.decrypt(new byte[]{}, 205) + resourceType + HexDecryptUtils.decrypt(new byte[]{}, 69) + adInfo.getKey()
                        + Base64DecryptUtils.decrypt(new byte[]{}, 86) + adInfo.getExtra();
                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 227), message);
                cacheHandler.prepare(adInfo);
                break;
            }
            case 8:
                downloadHandler.prepare(adInfo);
                break;
            case 9: {
                String message = HexDecryptUtils.decrypt(new byte[]{}, 158) + resourceType + Base64DecryptUtils.decrypt(new byte[]{}, 0) + adInfo.getKey()
                        + Base64DecryptUtils.decrypt(new byte[]{}, 66) + adInfo.getExtra();
                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 32), message);
                syncHandler.prepare(adInfo);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Builds an AdInfo from a map of six entries: four taken from the arguments and two fixed
     * pairs. The ad is then sent along the same connect-or-deliver path as processRequest. Here
     * connect gets resId rather than an app id.
     */
    public void sendRequest(String pid, String resId, String resSize, String mode) {
        AdInfo adInfo;
        Map<String, String> params = new HashMap<>();
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 153), pid);
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 135), resId);
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 193), resSize);
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 59), mode);
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 202), Base64DecryptUtils.decrypt(new byte[]{}, 230));
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 216), HexDecryptUtils.decrypt(new byte[]{}, 198));
        // HashMap keeps only the last value for a repeated key, so the map has six entries only if
        // the six key strings are all different.
        adInfo = new AdInfo(params);
        if (!ConnectionManager.getInstance().isConnected()) {
            // delivered when the connection comes up, as processRequest does
            currentRequest = adInfo;
            connect(resId, mode);
        } else {
            deliver(adInfo, mode);
        }
    }

    /**
     * The handler is picked by mode alone, not by the ad's type. A mode equal to the fixed string
     * goes to networkHandler, and every other mode goes to fileHandler. TextUtils.equals tolerates
     * a null mode, such as the null that enqueueRequest passes.
     */
    public final void deliver(AdInfo adInfo, String mode) {
        if (TextUtils.equals(mode, Base64DecryptUtils.decrypt(new byte[]{}, 15))) {
            networkHandler.deliver(adInfo);
        } else {
            fileHandler.deliver(adInfo);
        }
    }

    /**
     * Passes one result to all seven handlers in a fixed order, whatever the result's type.
     */
    public void notifyHandlers(AdInfo result) {
        processor.onResult(result);
        storageHandler.onResult(result);
        downloadHandler.onResult(result);
        fileHandler.onResult(result);
        networkHandler.onResult(result);
        cacheHandler.onResult(result);
        syncHandler.onResult(result);
    }

    /**
     * Does nothing if a connection already exists or one is in progress. When a call is skipped,
     * its shareId and mode are dropped, and the callback uses the values from the call that did
     * start.
     */
    public void connect(String shareId, final String mode) {
        if (!ConnectionManager.getInstance().isConnected() && !connecting) {
            connecting = true;
            // The callback captures this call's mode. For example, processRequest(a, "x") starts a
            // connect, and sendRequest(..., "y") then overwrites currentRequest while connecting
            // is still true. In that case the second ad is delivered with "x".
            ConnectionManager.getInstance().connect(shareId, new ConnectionManager.ConnectCallback() {
                @Override
                public void onSuccess() {
                    connecting = false;
                    String message = Base64DecryptUtils.decrypt(new byte[]{}, 158) + pendingRequests.size();
                    LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 42), message);
                    // currentRequest is not reset after it is delivered, so it stays set until the
                    // next processRequest or sendRequest replaces it.
                    if (currentRequest != null) {
                        deliver(currentRequest, mode);
                    }
                    // Replay the requests that arrived before the connection was ready
                    if (pendingRequests != null && pendingRequests.size() > 0) {
                        for (AdInfo request : pendingRequests.values()) {
                            queueRequest(request);
                        }
                        pendingRequests.clear();
                    }
                }
            });
        }
    }
}
