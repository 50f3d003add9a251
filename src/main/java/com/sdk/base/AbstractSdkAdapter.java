/*
 * Base contract for an SDK integration. Subclasses must supply identity, initialization,
 * readiness, the privacy check, ad and permission requests and the two SdkStub senders. The
 * optional hooks for properties, event data, queries and Activity lifecycle default to doing
 * nothing. Callers get results through the SdkInitCallback passed to each request method.
 * isSupported defaults to false and postTask runs its task at once, so a subclass that needs other
 * behaviour must override them.
 */
package com.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import app.bridge.SdkStub;
import app.bridge.SdkInitCallback;

import java.util.HashMap;

public abstract class AbstractSdkAdapter {
    public abstract int getPlatformId();

    public abstract void reportEventAsync(HashMap<String, String> hashMap, SdkInitCallback sdkInitCallback);

    public abstract void initialize();

    public abstract boolean isPrivacyAccepted();

    public abstract void cancelRequest(SdkInitCallback sdkInitCallback);

    public abstract boolean isEnabled();

    public abstract boolean isReady();

    public abstract void registerCallback(SdkInitCallback sdkInitCallback, int i);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void requestAd(SdkInitCallback sdkInitCallback);

    public abstract SdkStub getDataSender();

    public abstract SdkStub getEventSender();

    /**
     * A permission request carries the result code, the permissions, a rationale text and an
     * action string, and its outcome comes back through the callback.
     */
    public abstract void requestPermissions(int resultCode, String[] permissions, String rationale, String action, SdkInitCallback sdkInitCallback);

    public void putProperty(String str, String str2) {
    }

    public void reportEventData(HashMap<String, String> hashMap) {
    }

    public void reportEvent(HashMap<String, String> hashMap, SdkInitCallback sdkInitCallback) {
    }

    public void queryValue(String str, String str2, SdkInitCallback sdkInitCallback) {
    }

    public void queryInfo(int i, SdkInitCallback sdkInitCallback) {
    }

    /**
     * Returns a boxed Boolean, so an override may return null as well as true or false; the
     * default is FALSE.
     */
    public Boolean isSupported() {
        return Boolean.FALSE;
    }

    /**
     * The default runs the runnable synchronously on the caller's thread and ignores the context,
     * so an exception thrown by the runnable reaches the caller.
     */
    public void postTask(Context context, Runnable runnable) {
        runnable.run();
    }

    public void release() {
    }

    public void onActivityCreated(Activity activity) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityConfigChanged(Activity activity, Configuration newConfig) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityCreatedWithState(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityRestarted(Activity activity) {
    }
}
