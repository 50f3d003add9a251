package com.qy.pp;

import app.bridge.SdkInitCallback;
import app.bridge.SdkStub;

import java.util.HashMap;

public class UpdateUserInfoCallback implements SdkInitCallback {

    public final UpdateUserInfoTask task;

    public UpdateUserInfoCallback(UpdateUserInfoTask task) {
        this.task = task;
    }

    @Override
    public void onReady(SdkStub stub) {
        stub.send(new HashMap<>());
        throw null;
    }

}//class UpdateUserInfoCallback
