/*
 * Finishes a user-info update of any non-zero type: the SdkStub writes into a new map, which is
 * handed with the task's agent id to SocialSdkBridge.tHueArUvOHKhrgu.
 */
package com.qy.pp;

import com.torletor.bridge.SocialSdkBridge;

import app.bridge.SdkInitCallback;
import app.bridge.SdkStub;

import java.util.HashMap;

public class UpdateUserInfoRetryCallback implements SdkInitCallback {

    public final UpdateUserInfoTask task;

    public UpdateUserInfoRetryCallback(UpdateUserInfoTask task) {
        this.task = task;
    }

    @Override
    public void onReady(SdkStub stub) {
        HashMap<String, String> result = new HashMap<>();
        stub.send(result);
        SocialSdkBridge.tHueArUvOHKhrgu(task.agentId, result);
    }

}//class UpdateUserInfoRetryCallback
