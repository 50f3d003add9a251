package com.telvirix;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import app.asset.store.LogUtil;
import app.ui.dialog.ProfileConfig;

public class PayCallback implements OnPayProcessListener {
    public final SdkBridge owner;
    public final ProfileConfig order;
    public final boolean retryLogin;
    public final Activity activity;
    public final MiBuyInfo buyInfo;

    public PayCallback(SdkBridge owner, ProfileConfig order, boolean allowRetry, Activity activity, MiBuyInfo buyList) {
        this.owner = owner;
        this.order = order;
        this.retryLogin = allowRetry;
        this.activity = activity;
        this.buyInfo = buyList;
    }
    @Override
    public void finishPayProcess(int resultCode) {
        String msg = HexDecryptUtils.decrypt(new byte[]{
               
        }, 1);
        LogUtil.debug(msg, HexDecryptUtils.decrypt(new byte[]{
               
        }, 224) + resultCode);
        if (resultCode == -18004 || resultCode == -12) {
            order.setStatusText(HexDecryptUtils.decrypt(new byte[]{
                   
            }, 112));
            order.setStatus(2);
            owner.onAdResult(order);
            return;
        } else if (resultCode == -102) {
            // Log in again and retry the payment once.
            if (retryLogin) {
                SdkBridge.LoginCallback loginCb = new  PayRetryLoginCallback(this);
                SdkBridge.loginNow(owner, activity, loginCb);
            } else {
                order.setStatusText(HexDecryptUtils.decrypt(new byte[]{
                       
                }, 194));
                order.setStatus(1);
                owner.onAdResult(order);
            }
        } else if (resultCode == 0) {
            order.setStatusText(Base64DecryptUtils.decrypt(new byte[]{
                   
            }, 78));
            order.setStatus(0);
            owner.onAdResult(order);
            SdkBridge.reportOrderNow(owner,order.getNickname(), Base64DecryptUtils.decrypt(new byte[]{
                   
            }, 33), true);
        } else {
            order.setStatusText(HexDecryptUtils.decrypt(new byte[]{
                   
            }, 194));
            order.setStatus(1);
            owner.onAdResult(order);
        }
    }


}
