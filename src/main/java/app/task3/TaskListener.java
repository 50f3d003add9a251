/*
 * Callbacks that Task.run invokes before and after doWork, passing the task itself.
 */
package app.task3;

public abstract interface TaskListener
{
    public abstract void onTaskEnd(Task paramTask);

    public abstract void onTaskStart(Task paramTask);
}
