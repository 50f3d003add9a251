package com.example.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.sdk.config.ConfigReader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.sdk.bridge.ActivityLifecycleDelegate;
import app.sdk.bridge.EventTracker;
import app.sdk.bridge.GameSdkBridge;
import app.sdk.bridge.RecordData;

// The game's part: starts the SDK through the bridge and prints what the SDK posts back.
public class GameActivity extends Activity implements LifecycleOwner {

    private ActivityLifecycleDelegate delegate;

    @Override
    public Lifecycle getLifecycle() {
        return delegate.getLifecycle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the game loads its native library before it starts the SDK
        ConfigReader.initialize();
        delegate = new ActivityLifecycleDelegate(this);
        delegate.getLifecycle().addObserver(GameSdkBridge.getInstance());
        GameSdkBridge.getInstance().initContext(this);
        EventBus.getDefault().register(this);
        delegate.onCreate(savedInstanceState, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        delegate.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        delegate.onResume(this);
    }

    @Override
    protected void onPause() {
        delegate.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        delegate.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        delegate.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        delegate.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        delegate.onActivityResult(this, requestCode, resultCode, data);
    }

    // a few calls a game makes once the SDK runs
    public void play() {
        GameSdkBridge bridge = GameSdkBridge.getInstance();
        bridge.init();
        System.out.println("app id: " + bridge.getAppid() + ", channel: " + bridge.getChannel());
        System.out.println("music_on: " + bridge.getCustomSwitch("music_on"));
        bridge.setSceneName("level-1");
        bridge.openAd("b59");
        bridge.TJCustomEvent("level_start");
        bridge.orderPay(1);
    }

    @Subscribe
    public void onSdkMessage(EventTracker message) {
        System.out.println("SDK -> game: " + message);
    }

    @Subscribe
    public void onAdEvent(RecordData record) {
        System.out.println("SDK -> game (ad): " + record);
    }
}
