package com.payment;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.gcm.ads.AdPlatform;

import app.boot.SdkManager;
import app.config.loader.SdkConfig;
import app.ui.dialog.PaySdkManager;
import app.ui.dialog.ProfileConfig;

import java.util.HashMap;

/**
 * Starts orders on the pay channels and keeps the listeners of their results.
 */
public class StatsReporter {

    public static int queryDefaultPayType() {
        return PaySdkManager.getInstance2().getDefaultPayType();
    }

    public static int queryMarketType() {
        AdPlatform channel = PaySdkManager.getInstance2().findChannel(queryDefaultPayType());
        return channel == null ? 0 : channel.getAdType();
    }

    // MCC and MNC of the SIM, 0 without one
    public static int queryPayOperator() {
        Context context = SdkManager.getInstance3().getContext();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        try {
            return operator == null || operator.length() == 0 ? 0 : Integer.parseInt(operator);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void startPay(int feeId, int price, int payType, String uid, String title) {
        ProfileConfig order = new ProfileConfig();
        order.setIndex(feeId);
        order.setSlot(price);
        order.setCount(payType);
        order.setAlias(uid);
        order.setDescription(title);
        PaySdkManager.getInstance2().pay(order);
    }

    public static void sendOrderJson(String json) {
        HashMap<String, String> map = SdkConfig.parseJsonMap(json);
        if (map.isEmpty()) {
            return;
        }
        PaySdkManager.getInstance2().pay(new ProfileConfig(map));
    }

    public static void setPayResultListener(PaySdkManager.ChannelListener listener) {
        PaySdkManager.getInstance2().setChannelListener(listener);
    }

    public static void setTradeIdListener(PaySdkManager.PayCallback listener) {
        PaySdkManager.getInstance2().setTradeIdListener(listener);
    }
}
