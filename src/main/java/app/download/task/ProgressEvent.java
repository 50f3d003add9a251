/*
 * Carries one task's download progress to BannerAdRenderer, which uses taskId to route it to that
 * task's listener.
 */
package app.download.task;

/**
 * 下载进度事件
 */
public class ProgressEvent {
    public long taskId;
    public int progress;
    public String message;
    public int total;

    /**
     * With this constructor, total stays 0.
     */
    public ProgressEvent(long taskId, int progress, String message) {
        this.taskId = taskId;
        this.progress = progress;
        this.message = message;
    }

    public ProgressEvent(long taskId, int progress, int total, String message) {
        this.taskId = taskId;
        this.progress = progress;
        this.total = total;
        this.message = message;
    }

    /**
     * The fourth argument is not stored, so message stays null.
     */
    public ProgressEvent(long taskId, int progress, int total, long currentTimeMillis) {
        this.taskId = taskId;
        this.progress = progress;
        this.total = total;
    }

    /**
     * This constructor also leaves its last argument unused, so message stays null.
     */
    public ProgressEvent(long taskId, int progress, int total, int currentWeight) {
        this.taskId = taskId;
        this.progress = progress;
        this.total = total;
    }

    public long getTaskId() {
        return taskId;
    }

    public int getProgress() {
        return progress;
    }

    public String getMessage() {
        return message;
    }

    public int getTotal() {
        return total;
    }
}
