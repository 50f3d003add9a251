/*
 * Starts FormActivity from any context; the new-task flag lets a non-activity context, such as the
 * application, start it.
 */
package app.launcher2;

import android.content.Context;
import android.content.Intent;

import com.vu.form.FormActivity;

public class AppLauncher {

    public static boolean launched;

    public static void launchApp(Context context) {
        Intent intent = new Intent(context, FormActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
