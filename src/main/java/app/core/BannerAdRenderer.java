package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.landerex.AgreementActivity;

import app.asset.store.PrefsStore2;
import app.boot.EventReporter;
import app.core.platform.common.sdk.module.SdkModule;
import app.idcard.validation.NoticeDialog;

import java.util.HashMap;

// The agreement flow: remembers the player's answer on the agreement screen
// and shows the screen at start until it has been agreed to.
public class BannerAdRenderer extends SdkModule {
    public static final int STATE_NONE = 0;
    public static final int STATE_AGREED = 1;
    public static final int STATE_REFUSED = 2;
    static final String FILE = "agreement";
    static final String KEY_STATE = "state";

    public static BannerAdRenderer instance;
    public Context context;
    public ScreenTimer eventReporter;
    public boolean shown;

    public BannerAdRenderer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static BannerAdRenderer getInstance(Context context) {
        if (instance == null) {
            instance = new BannerAdRenderer(context);
        }
        return instance;
    }

    public int getState() {
        return PrefsStore2.getInt(FILE, KEY_STATE, STATE_NONE);
    }

    public boolean isAgreed() {
        return getState() == STATE_AGREED;
    }

    // the player agreed
    public void release() {
        PrefsStore2.putInt3(FILE, KEY_STATE, STATE_AGREED);
    }

    // the player closed the screen or refused
    public void dismiss() {
        PrefsStore2.putInt3(FILE, KEY_STATE, STATE_REFUSED);
    }

    // Opens the agreement screen; companyIndex picks the company whose pages the links open.
    public void show(Activity activity, int companyIndex) {
        shown = true;
        eventReporter = new ScreenTimer();
        Intent intent = new Intent(activity, AgreementActivity.class);
        intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 98), companyIndex);
        activity.startActivity(intent);
    }

    // At start: the screen comes once a run until the player has agreed.
    public void showIfNeeded(Activity activity) {
        if (activity != null && !shown && !isAgreed()) {
            show(activity, 0);
        }
    }

    // The privacy slot's hooks (AdSdkRegistry.sixthSdk): at SDK init the real-name start poll,
    // at each activity start the agreement screen until agreed.
    public void onInit(Context context) {
        try {
            NoticeDialog.getInstance().startVersionPoll(context);
        } catch (Exception e) {
            // the saved age could not be read: no poll this run
        }
    }

    public void onCreate(Activity activity) {
        showIfNeeded(activity);
    }

    // How long the screen stayed open, reported when it closes.
    public static class ScreenTimer {
        public long startTimeMillis = System.currentTimeMillis();

        public long getStartTimeMillis() {
            return startTimeMillis;
        }

        public void flush() {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("duration", String.valueOf(System.currentTimeMillis() - startTimeMillis));
            EventReporter.reportEvent("agreement_closed", params);
        }
    }
}
