package com.qy.pp;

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
        stub.send(new HashMap<>());
        throw null;
    }

}//class LoginCallback
