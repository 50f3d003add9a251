package com.statusplugin;

// The status plug-in's callback into the game.
public class StatusPlugin {

    public interface EventCallback {
        void onEvent(int eventType, String eventName, String data);
    }
}
