/*
 * Shows a short toast; the duration value 0 equals Toast.LENGTH_SHORT.
 */
package app.toast;

import android.content.Context;
import android.widget.Toast;

public class Toast2 {
    public static void showToast(Context paramContext, String paramString) {
        Toast.makeText(paramContext, paramString, 0).show();
    }
}
