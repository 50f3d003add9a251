package com.xiaomi.onetrack.util;

import com.xiaomi.onetrack.config.NetworkState;

public class ConditionChecker {

    // A request is skipped while the network is down
    public static boolean shouldSkip(String reason) {
        if (!NetworkState.isReady()) {
            Logger.debug("ConditionChecker", "skip " + reason + ": network not ready");
            return true;
        }
        return false;
    }
}
