package com.telvirix;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import app.ui.dialog.ProfileConfig;

public class PayRetryLoginCallback implements SdkBridge.LoginCallback {
    public final PayCallback payCallback;

    public PayRetryLoginCallback(PayCallback pc) {
        this.payCallback = pc;
    }

    @Override
    public void onSuccess(String userName) {
        PayCallback p = this.payCallback;
        SdkBridge bridge = p.owner;
        Activity activity = p.activity;
        ProfileConfig cfg = p.order;
        MiBuyInfo info = p.buyInfo;
        SdkBridge.payWithInfo(bridge, activity, cfg, info, false);
    }

    @Override
    public void onFailure(int resultCode, String msg) {
        
        PayCallback parent = this.payCallback;
        ProfileConfig cfg = parent.order;
        String text = Base64DecryptUtils.decrypt(new byte[]{
               
        }, 155);
        cfg.setStatusText(text);
        this.payCallback.order.setStatus(1);
        PayCallback parentCallback = this.payCallback;
        SdkBridge bridge = parentCallback.owner;
        ProfileConfig cfg2 = parentCallback.order;
        bridge.onAdResult(cfg2);
    }
}
