package com.noticeplugin;

// The notice plug-in's callback into the game.
public class NoticePlugin {

    public interface EventCallback {
        void onEvent(int eventType, String eventName, String data);
    }
}
