package com.qy.pp;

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
        stub.send(new HashMap<>());
        throw null;
    }

}//class LoginWithTypeCallback
