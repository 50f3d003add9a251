package app.config.remote;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.sdk.device.AppHolder;

/**
 * The game's display and switch settings, read from the shipped remote config (RemoteConfig):
 * a value is the param of that key in any group.
 */
public class AdConfig {

    private static AdConfig instance;

    private RemoteConfig config;

    public static synchronized AdConfig getInstance() {
        if (instance == null) {
            instance = new AdConfig();
        }
        return instance;
    }

    private RemoteConfig config() {
        if (config == null && AppHolder.getAppContext() != null) {
            config = RemoteConfig.load(AppHolder.getAppContext());
        }
        return config;
    }

    /** The value of a config key, "" when the config has none. */
    public String getConfigValue(String key) {
        RemoteConfig remote = config();
        if (remote != null && !TextUtils.isEmpty(key)) {
            for (RemoteConfig.ConfigGroup group : remote.groups) {
                RemoteConfig.ConfigParam param = group == null ? null : group.findParam(key);
                if (param != null && param.getValue() != null) {
                    return param.getValue();
                }
            }
        }
        return "";
    }

    private int getInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(getConfigValue(key).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** ActivityInfo's orientation of the game: 0 landscape, 1 portrait (the default). */
    public int getOrientation() {
        return getInt("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public boolean isLandscape() {
        return getOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    public boolean isPreloadEnabled() {
        return "1".equals(getConfigValue("preload"));
    }

    public boolean isCloseOnTouch() {
        return "1".equals(getConfigValue("close_on_touch"));
    }

    public String getMainTitle() {
        return getConfigValue("main_title");
    }

    /** The agreement's tag labels, comma-separated in the config. */
    public String[] getTags() {
        String tags = getConfigValue("tags");
        return TextUtils.isEmpty(tags) ? new String[0] : tags.split(",");
    }

    /** The age rating shown by the agreement: 1, 2 or 3, 0 for none. */
    public int getAdType() {
        return getInt("age_rating", 0);
    }

    /** The notice text of an age rating. */
    public String getConfigValues(Context context, int adType) {
        return getConfigValue("age_rating_notice_" + adType);
    }

    public void showNoticeDialog(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** The game's main activity: the config's, else the launcher activity. */
    public String getDownloadUrl() {
        String name = getConfigValue("main_activity");
        Context context = AppHolder.getAppContext();
        if (TextUtils.isEmpty(name) && context != null) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent != null && intent.getComponent() != null) {
                name = intent.getComponent().getClassName();
            }
        }
        return name == null ? "" : name;
    }

    public void hideNavigationBar(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    public void applyFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= 28) {
            activity.getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        hideNavigationBar(activity);
    }

    /** The splash background: the app icon on white, or white only. */
    public View createView(Activity activity, boolean showIcon) {
        ImageView view = new ImageView(activity);
        view.setBackgroundColor(Color.WHITE);
        view.setScaleType(ImageView.ScaleType.CENTER);
        if (showIcon) {
            view.setImageDrawable(activity.getApplicationInfo().loadIcon(activity.getPackageManager()));
        }
        return view;
    }
}
