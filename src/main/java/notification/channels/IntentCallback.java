/*
 * Callback interface with one method that receives an Intent.
 */
package notification.channels;

import android.content.Intent;

public interface IntentCallback {
    void onIntent(Intent intent);
}
