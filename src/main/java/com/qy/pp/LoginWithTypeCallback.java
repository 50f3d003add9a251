/*
 * Handles the ready signal for a typed login: the SdkStub fills a new string map, which is then
 * passed with the owning task's agent id to SocialSdkBridge.WTwfceXhXjMFFYWXX.
 */
package com.qy.pp;

import com.torletor.bridge.SocialSdkBridge;

import app.bridge.SdkInitCallback;
import app.bridge.SdkStub;

import java.util.HashMap;

public class LoginWithTypeCallback implements SdkInitCallback {

    public final LoginWithTypeTask task;

    public LoginWithTypeCallback(LoginWithTypeTask task) {
        this.task = task;
    }

    @Override
    public void onReady(SdkStub stub) {
        HashMap<String, String> result = new HashMap<>();
        stub.send(result);
        SocialSdkBridge.WTwfceXhXjMFFYWXX(task.agentId, result);
    }

}//class LoginWithTypeCallback
