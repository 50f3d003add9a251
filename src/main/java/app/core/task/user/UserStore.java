package app.core.task.user;

import android.content.Context;

import app.boot.SdkManager;

/**
 * Keeps the last signed-in channel user in the app's preferences.
 */
public class UserStore {
    private static final String PREFS = "channel_user";
    private static UserStore instance;

    public static synchronized UserStore getInstance() {
        if (instance == null) {
            instance = new UserStore();
        }
        return instance;
    }

    public void saveUser(BannerAdRenderer user) {
        Context context = SdkManager.getInstance3().getContext();
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("uid", user.uid)
                .putString("nickname", user.nickname)
                .apply();
    }
}
