package com.adnative;

import android.text.TextUtils;

import ads.manager.core.AdInfo;
import ads.manager.core.AdManager2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 广告规则查询: what the game asks about its ad placements, answered from the requests AdManager2 keeps.
 */
public class AdNativeBridge {

    public interface LoadListener {
        void onFailed(int code);

        void onLoaded();
    }

    private static final List<LoadListener> listeners = new ArrayList<LoadListener>();
    // placements the game positions itself
    private static final Set<String> autoPositions = new HashSet<String>();
    private static boolean initialized;

    public static synchronized void registerListener(LoadListener listener) {
        listeners.add(listener);
        if (initialized) {
            listener.onLoaded();
        }
    }

    public static void setInitialized(boolean value) {
        List<LoadListener> current;
        synchronized (AdNativeBridge.class) {
            initialized = value;
            current = new ArrayList<LoadListener>(listeners);
        }
        for (LoadListener listener : current) {
            if (value) {
                listener.onLoaded();
            } else {
                listener.onFailed(-1);
            }
        }
    }

    private static AdInfo find(String placement) {
        for (AdInfo request : AdManager2.getInstance().adRequests.values()) {
            if (TextUtils.equals(placement, request.getLabel())) {
                return request;
            }
        }
        return null;
    }

    public static boolean isAdTypeExist(String placement) {
        return find(placement) != null;
    }

    public static boolean isAdShowing(String placement) {
        AdInfo request = find(placement);
        return request != null && request.getStatus() == AdInfo.STATUS_OPENED;
    }

    public static boolean shouldCloseAd(String placement) {
        return isAdShowing(placement);
    }

    public static String resolveAdType(String placement) {
        AdInfo request = find(placement);
        return request != null ? request.getAdType() : "";
    }

    public static String findAdPlatform(String placement, int sourceSystem, int frequency, int loadType, int skipAction, int flag) {
        AdInfo request = find(placement);
        return request != null ? request.getSource() : "";
    }

    public static String getPositionParam(String placement, String platform) {
        for (AdInfo request : AdManager2.getInstance().adRequests.values()) {
            if (TextUtils.equals(placement, request.getLabel()) && TextUtils.equals(platform, request.getSource())) {
                return request.getAdPosition();
            }
        }
        return "";
    }

    // the game's level from which the placement opens
    public static boolean isAdOpenInLevel(String placement, int level) {
        AdInfo request = find(placement);
        return request != null && request.getIntValue("openLevel") <= level;
    }

    public static int getVideoLimitOpenNum() {
        int limit = 0;
        for (AdInfo request : AdManager2.getInstance().adRequests.values()) {
            limit = Math.max(limit, request.getIntValue("openLimit"));
        }
        return limit;
    }

    public static synchronized void openAutoPos(String placement) {
        autoPositions.add(placement);
    }

    public static synchronized void closeAutoPos(String placement) {
        autoPositions.remove(placement);
    }

    public static synchronized boolean isHandledByNative(String placement) {
        return autoPositions.contains(placement);
    }
}
