/*
 * Writes log calls to Android logcat under a fixed tag prefix followed by the caller's suffix.
 * When the prefix tag is loggable, the message is prefixed with the calling class, method and
 * line. The priority selects the matching android.util.Log method.
 */
package app.log;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class LogcatPrinter
        implements LogPrinter
{
    public boolean enabled = true;
    public String tag = HexDecryptUtils.decrypt(new byte[0], 200);

    @Override
    public void println(int paramInt, String paramString1, String paramString2, Throwable paramThrowable)
    {
        // Loggability is checked only for the prefix tag, not for the combined tag used below.
        boolean bool = Log.isLoggable(tag, paramInt);
        // The call returns only when the printer is disabled and the tag is also not loggable. A
        // disabled printer still prints when the tag is loggable.
        if ((!enabled) && (!bool)) {
            return;
        }
        String str3;
        if (bool) {
            // prefix the message with the calling frame's class, method and line
            StackTraceElement[] arrayOfStackTraceElement = Thread.currentThread().getStackTrace();
            // Index 5 is a fixed depth in the stack. It assumes println is always reached through
            // the same chain of wrapper calls; from any other depth it names the wrong frame.
            StackTraceElement localStackTraceElement = arrayOfStackTraceElement[5];
            String str1 = localStackTraceElement.getClassName();
            String str2 = localStackTraceElement.getMethodName();
            int i = localStackTraceElement.getLineNumber();
            // lastIndexOf returns -1 when the separator is absent, and adding 1 gives 0, so the
            // whole class name is kept. Otherwise only the text after the last separator remains.
            str3 = str1.substring(str1.lastIndexOf(Base64DecryptUtils.decrypt(new byte[0], 55)) + 1) + Base64DecryptUtils.decrypt(new byte[0], 53) + str2 + HexDecryptUtils.decrypt(new byte[0], 133) + i + HexDecryptUtils.decrypt(new byte[0], 113) + paramString2;
        } else {
            str3 = paramString2;
        }
        String str4 = tag + paramString1;
        // The values 2 to 6 match Log.VERBOSE through Log.ERROR. Any other value is logged at info
        // level, and its throwable is dropped.
        switch (paramInt) {
            case 6:
                Log.e(str4, str3, paramThrowable);
                break;
            case 5:
                Log.w(str4, str3, paramThrowable);
                break;
            case 4:
                Log.i(str4, str3, paramThrowable);
                break;
            case 3:
                Log.d(str4, str3, paramThrowable);
                break;
            case 2:
                Log.v(str4, str3, paramThrowable);
                break;
            default:
                Log.i(str4, str3);
        }
    }

    public void setEnabled(boolean paramBoolean) {
        enabled = paramBoolean;
    }
}
