package com.nativegame;

// The game values the native core keeps (force update, game name), its log switch and its callback types.
public class NativeGame {

    public interface MessageListener {
        void onMessage(String jsonData, int audioPosition);
    }

    public interface ResponseCallback {
        void onEvent(int eventType, String eventName, String data);
    }

    public interface Logger {
        void onResponse(String eventStr);
    }

    public interface EventListener {
        void onEvent(String channel, int displayState, String postId);
    }

    private static boolean ready;
    private static String gameName = "";

    public static void setReady(boolean forceUpdate) {
        ready = forceUpdate;
    }

    public static void setGameName(String name) {
        gameName = name != null ? name : "";
    }

    public static void setLogFlag(int flag) {
        app.log.Logger.getInstance().setEnabled(flag != 0);
    }
}
