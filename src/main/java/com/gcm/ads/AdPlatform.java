package com.gcm.ads;

import android.app.Activity;
import android.content.Context;

import com.meldenia.ads.ResultListener;

import app.ui.dialog.BannerAdRenderer;
import app.ui.dialog.PaySdkManager;
import app.ui.dialog.ProfileConfig;

/**
 * A pay channel: loads its fee points, takes orders in showAd and reports each result once.
 */
public abstract class AdPlatform {
    // fee points of a channel, read from the files dir first, then from the assets
    public static final String FEE_FILE = "pay_fee.xml";

    public boolean ready = false;
    public BannerAdRenderer feeInfo;
    public ResultListener listener;

    public boolean canLoad(Context context) {
        if (isReady()) {
            return true;
        }
        if (tryLoad(context)) {
            register();
            return true;
        }
        return false;
    }

    public int getAdType() {
        return 0;
    }

    public int getPriority() {
        return 0;
    }

    public String getPlacementId() {
        return "";
    }

    public abstract void showAd(Activity activity, ProfileConfig order);

    public void onActivityCreate(Activity activity) {
    }

    public void onActivityResume(Activity activity) {
    }

    public void onActivityPause(Activity activity) {
    }

    public void onActivityDestroy(Activity activity) {
    }

    public boolean isReady() {
        return ready;
    }

    public boolean tryLoad(Context context) {
        BannerAdRenderer info = new BannerAdRenderer();
        info.parse(context, FEE_FILE);
        if (info.getCount() == 0) {
            return false;
        }
        feeInfo = info;
        return true;
    }

    public void register() {
        ready = true;
        PaySdkManager.getInstance2().addChannel(this);
    }

    public BannerAdRenderer getAdImpl() {
        return feeInfo;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void onAdResult(ProfileConfig order) {
        ResultListener l = listener;
        listener = null;
        if (l != null) {
            l.onResult(order);
        }
        PaySdkManager.getInstance2().dispatchOrder(order);
    }
}
