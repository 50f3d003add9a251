/*
 * Sink for a single log call, taking a priority, tag suffix, message and optional throwable.
 */
package app.log;

public abstract interface LogPrinter
{
    public abstract void println(int paramInt, String paramString1, String paramString2, Throwable paramThrowable);
}
