/*
 * Runnable that runs doWork between start and end calls to an optional listener, and carries an
 * int timestamp set by whoever schedules it.
 */
package app.task3;

public abstract class Task
        implements Runnable
{
    public TaskListener listener;
    public int timestamp = 0;

    public abstract void doWork();

    public int getTimestamp()
    {
        return timestamp;
    }

    @Override
    public void run()
    {
        TaskListener localTaskListener = listener;
        if (localTaskListener != null) {
            localTaskListener.onTaskStart(this);
        }
        doWork();
        // The listener is read again, so one assigned during doWork still gets onTaskEnd. If
        // doWork throws, onTaskEnd is skipped.
        localTaskListener = listener;
        if (localTaskListener != null) {
            localTaskListener.onTaskEnd(this);
        }
    }

    public void setTimestamp(int paramInt)
    {
        timestamp = paramInt;
    }
}
