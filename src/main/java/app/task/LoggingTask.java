package app.task;

import app.sdk.device.Logger;

/**
 * A Runnable whose failures are logged under its tag and name instead of thrown.
 */
public abstract class LoggingTask implements Runnable {

    private final String tag;
    private final String name;

    public LoggingTask(String tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    public abstract void execute() throws Exception;

    @Override
    public void run() {
        try {
            execute();
        } catch (Throwable e) {
            Logger.logError(tag, name, e);
        }
    }
}
