// Stand-in for the mediation SDK's ad request settings (MMAdConfig).
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class MMAdConfig {
    public enum Orientation {
        ORIENTATION_HORIZONTAL, ORIENTATION_VERTICAL
    }

    public boolean supportDeeplink;
    public Orientation videoOrientation = Orientation.ORIENTATION_VERTICAL;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int rewardCount;
    public String rewardName;
    public String userId;
    public int splashAdTimeOut;
    public int sloganColor;

    private WeakReference<Activity> activity;
    private ViewGroup container;

    public void setInsertActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void setRewardVideoActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void setSplashActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void setBannerActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void setSplashContainer(ViewGroup container) {
        this.container = container;
    }

    public void setBannerContainer(ViewGroup container) {
        this.container = container;
    }

    public Activity getActivity() {
        return activity == null ? null : activity.get();
    }

    public ViewGroup getContainer() {
        return container;
    }
}
