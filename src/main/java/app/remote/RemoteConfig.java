package app.remote;

import android.app.Activity;
import android.text.TextUtils;

import app.launch2.ActivityLauncher;
import app.settings.AppSettings;

// The agreement screen's remote pages and mode, from the app settings:
// the three link pages (user agreement, privacy policy, children's privacy) and the
// agreement mode, which decides the buttons and the confirm dialog (-1 when unset).
public class RemoteConfig {
    static final String KEY_AGREEMENT_URL = "agreement_url";
    static final String KEY_PRIVACY_URL = "privacy_url";
    static final String KEY_CHILDREN_URL = "children_privacy_url";
    static final String KEY_MODE = "agreement_mode";

    public static RemoteConfig create() {
        return new RemoteConfig();
    }

    public void requestLaunchEvent(Activity activity, int companyIndex) {
        openPage(activity, KEY_AGREEMENT_URL, companyIndex);
    }

    public void requestActiveEvent(Activity activity, int companyIndex) {
        openPage(activity, KEY_PRIVACY_URL, companyIndex);
    }

    public void requestDeviceEvent(Activity activity, int companyIndex) {
        openPage(activity, KEY_CHILDREN_URL, companyIndex);
    }

    public int getResultCode() {
        String mode = AppSettings.getShared().getValue(KEY_MODE);
        try {
            return TextUtils.isEmpty(mode) ? -1 : Integer.parseInt(mode.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // A company's page is the address with its index: company=N.
    final void openPage(Activity activity, String key, int companyIndex) {
        String url = AppSettings.getShared().getValue(key);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (companyIndex > 0) {
            url = url + (url.contains("?") ? "&" : "?") + "company=" + companyIndex;
        }
        ActivityLauncher.getShared().openPage(activity, url, null, null);
    }
}
