/*
 * Handles an adapter's ready signal for a plain login: the SdkStub fills a fresh string map, which
 * goes with the task's agent id to SocialSdkBridge.HBTEtRs.
 */
package com.qy.pp;

import com.torletor.bridge.SocialSdkBridge;

import app.bridge.SdkInitCallback;
import app.bridge.SdkStub;

import java.util.HashMap;

public class LoginCallback implements SdkInitCallback {

    public final LoginTask task;

    public LoginCallback(LoginTask task) {
        this.task = task;
    }

    @Override
    public void onReady(SdkStub stub) {
        HashMap<String, String> result = new HashMap<>();
        stub.send(result);
        SocialSdkBridge.HBTEtRs(task.agentId, result);
    }

}//class LoginCallback
