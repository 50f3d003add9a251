package app.track.core.callback;

public interface SimpleCallback {
    void onCallback();
}
