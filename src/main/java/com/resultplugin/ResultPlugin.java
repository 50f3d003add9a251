package com.resultplugin;

// The result plug-in's callback into the game.
public class ResultPlugin {

    public interface EventCallback {
        void onEvent(int eventType, String eventName, String data);
    }
}
