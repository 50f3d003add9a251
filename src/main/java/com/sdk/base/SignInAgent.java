package com.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.social.signin.SignInService;

import app.bridge.SdkInitCallback;
import app.bridge.SdkStub;

import java.util.HashMap;

// Social agent 1: sign-in, user info and share through the platform's sign-in service.
public class SignInAgent extends AbstractSdkAdapter {

    public static final int PLATFORM_ID = 1;

    private SignInService service;
    private SdkStub loginResult;

    @Override
    public void postTask(Context context, Runnable runnable) {
        service = new SignInService();
        runnable.run();
    }

    @Override
    public int getPlatformId() {
        return PLATFORM_ID;
    }

    private SdkStub result(int code, HashMap<String, String> values) {
        return new SdkStub(code, String.valueOf(PLATFORM_ID), values);
    }

    // share
    @Override
    public void reportEventAsync(HashMap<String, String> hashMap, SdkInitCallback sdkInitCallback) {
        sdkInitCallback.onReady(result(service.send(hashMap) ? SdkStub.OK : SdkStub.FAILED, null));
    }

    // logout
    @Override
    public void initialize() {
        service.signOut();
        loginResult = null;
    }

    // inited
    @Override
    public boolean isPrivacyAccepted() {
        return service != null;
    }

    // update user info
    @Override
    public void cancelRequest(SdkInitCallback sdkInitCallback) {
        HashMap<String, String> info = service.getUserInfo();
        sdkInitCallback.onReady(result(info != null ? SdkStub.OK : SdkStub.FAILED, info));
    }

    // supported
    @Override
    public boolean isEnabled() {
        return service != null;
    }

    // logged in
    @Override
    public boolean isReady() {
        return service.isSignedIn();
    }

    // update user info, signing in again up to retries times while the session is gone
    @Override
    public void registerCallback(final SdkInitCallback sdkInitCallback, final int retries) {
        if (service.isSignedIn() || retries <= 0) {
            cancelRequest(sdkInitCallback);
            return;
        }
        service.signIn(new SignInService.SignInListener() {
            @Override
            public void onSignedIn(HashMap<String, String> account) {
                registerCallback(sdkInitCallback, retries - 1);
            }

            @Override
            public void onCancelled() {
                registerCallback(sdkInitCallback, retries - 1);
            }
        });
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    // login
    @Override
    public void requestAd(final SdkInitCallback sdkInitCallback) {
        service.signIn(new SignInService.SignInListener() {
            @Override
            public void onSignedIn(HashMap<String, String> account) {
                loginResult = result(SdkStub.OK, account);
                sdkInitCallback.onReady(loginResult);
            }

            @Override
            public void onCancelled() {
                loginResult = result(SdkStub.CANCELLED, null);
                sdkInitCallback.onReady(loginResult);
            }
        });
    }

    // login with a type: this platform has one way to sign in
    @Override
    public void queryInfo(int i, SdkInitCallback sdkInitCallback) {
        requestAd(sdkInitCallback);
    }

    // user info
    @Override
    public SdkStub getDataSender() {
        HashMap<String, String> info = service.getUserInfo();
        return info != null ? result(SdkStub.OK, info) : null;
    }

    // login result
    @Override
    public SdkStub getEventSender() {
        return loginResult;
    }

    // request to friends
    @Override
    public void requestPermissions(int resultCode, String[] permissions, String rationale, String action, SdkInitCallback sdkInitCallback) {
        HashMap<String, String> request = new HashMap<String, String>();
        request.put("to", TextUtils.join(",", permissions));
        request.put("title", rationale);
        request.put("message", action);
        sdkInitCallback.onReady(result(service.send(request) ? SdkStub.OK : SdkStub.FAILED, null));
    }
}
