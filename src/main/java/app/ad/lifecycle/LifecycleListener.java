package app.ad.lifecycle;

public interface LifecycleListener {
    // The activity a popup stands over left the screen (true) or came back (false).
    void onCloseRequested(boolean shouldClose);
}
