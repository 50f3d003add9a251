package com.nativebridge;

import app.asset.store.LogUtil;
import app.core.platform.common.sdk.AdSdkRegistry;
import app.sdk.core.service.module.api.RedPacketModule;

// The cash calls of the red-packet module; nothing happens when the game ships without it.
public class LogBridge {

    public interface LogListener {
        void onLog(String message, int logType, int level);
    }

    private static RedPacketModule module() {
        RedPacketModule module = AdSdkRegistry.redPacketModule;
        if (module == null) {
            LogUtil.debug("LogBridge", "no red packet module");
        }
        return module;
    }

    public static void cashMoney(int type, String title, String body, float price, int multiple) {
        RedPacketModule module = module();
        if (module != null) {
            module.cashMoney(type, title, body, price, multiple);
        }
    }

    public static void requestCashConfig() {
        RedPacketModule module = module();
        if (module != null) {
            module.requestCashConfig();
        }
    }

    public static void sendBalance(int cashBalance, int coinsBalance) {
        RedPacketModule module = module();
        if (module != null) {
            module.sendBalance(cashBalance, coinsBalance);
        }
    }

    public static void setDomainType(int type) {
        RedPacketModule module = module();
        if (module != null) {
            module.setDomainType(type);
        }
    }
}
