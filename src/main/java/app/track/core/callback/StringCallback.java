package app.track.core.callback;

public interface StringCallback {
    void onResult(String result);
}
