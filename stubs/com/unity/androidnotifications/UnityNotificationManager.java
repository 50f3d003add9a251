// Stands in for the game engine's mobile-notifications plug-in (its manager base class).
package com.unity.androidnotifications;

import android.app.NotificationManager;
import android.content.Context;

public class UnityNotificationManager {

    // the system notification manager
    protected static NotificationManager II1I1I1(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
