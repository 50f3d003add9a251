package app.task2;

public interface StopListener {
    void onStop();
}
