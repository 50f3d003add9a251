/*
 * Starts the mediation ad SDK and remembers whether startup succeeded. getInstance hands out a
 * lazily created shared instance. initSdk either answers at once when initialized is already set,
 * or builds an SDK config, logs one field from a BaseAction and calls MiMoNewSdk.init. The init
 * callback acts only on the first reply, updates initialized and posts the caller's listener to
 * the main thread through MainHandler.
 */
package ad.feed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.reyun.tracking.utils.az;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.internal.track.BaseAction;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.json.JSONObject;

import app.asset.store.LogUtil;
import app.asset.store.MainHandler;
import app.boot.SdkManager;

/**
 * 小米SDK初始化工具类，作用：初始化小米SDK
 */
public class MiMoSdkInitializer {
    /**
     * Counts SDK replies for the current initSdk call. It is reset to 0 before each init, and the
     * callbacks act only while it is 0, so at most one reply per call changes state and notifies
     * the listener.
     */
    private int retryCount;
    /**
     * Set to true only by a successful SDK reply; once true, initSdk skips initialization
     * entirely.
     */
    private boolean initialized;
    /**
     * Prefix prepended to every log message of this class.
     */
    private String appLabel;

    private static MiMoSdkInitializer instance;

    /**
     * Creates the shared instance on the first call and returns the same object afterwards; the
     * null check has no locking.
     */
    public static MiMoSdkInitializer getInstance(){
        if(instance == null)
            instance = new MiMoSdkInitializer();
        return instance;
    }

    public MiMoSdkInitializer(){
        appLabel = HexDecryptUtils.decrypt(new byte[]{}, 223);
        retryCount = 0;
        initialized = false;
    }

    /**
     * Reads the host application's display label through PackageManager, using the application
     * held by SdkManager. If the package lookup fails, the empty default is returned and passed to
     * the SDK as the app name.
     */
    public String getAppName(){
        String appName = "";
        try{
            Context context = SdkManager.getInstance3().getApplication();
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
            appName = pm.getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException e){

        }
        return appName;
    }

    public boolean isInitialized(){
        return initialized;
    }

    public void initSdk(String appId, SuccessListener listener){
        // When already initialized, the listener runs synchronously on the calling thread, unlike
        // the posted notifications below, and no second init is made.
        if(initialized){
            if(listener != null)
                listener.onSuccess();
            LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 82), appLabel + HexDecryptUtils.decrypt(new byte[]{}, 81));
            return;
        }

        // Staging mode is chosen only when the running package name equals one fixed name.
        boolean needOfficialUrl = TextUtils.equals(SdkManager.getInstance3().getApplication().getPackageName(), Base64DecryptUtils.decrypt(new byte[]{}, 159));
        String appName = getAppName();
        // SDK debug mode is on only when az.tOlyXV() returns exactly 1.
        boolean isDebug = az.tOlyXV() == 1;
        MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder()
                .setDebug(isDebug)
                .setStaging(needOfficialUrl)
                .build();

        //测试
        try{
            // Builds a report action only to read one field of its JSON content for a log line.
            // Any exception here is swallowed, so this logging never stops initialization.
            BaseAction reportAction = new BaseAction
                    .Builder(SdkManager.getInstance3().getApplication())
                    .action(Base64DecryptUtils.decrypt(new byte[]{}, 210))
                    .tagId("")
                    .triggerId("")
                    .build();
            JSONObject jsbridgeJson = reportAction.mContent;
            String configJson = jsbridgeJson.optString(HexDecryptUtils.decrypt(new byte[]{}, 113));
            LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 181), appLabel + Base64DecryptUtils.decrypt(new byte[]{}, 107)+ configJson);
        }catch (Exception e){

        }


        // Reset before init so that the first reply of this attempt is the one that acts.
        retryCount = 0;
        MiMoNewSdk.init(SdkManager.getInstance3().getApplication(), appId, appName, config,
            new IMediationConfigInitListener() {
                @Override
                public void onFailed(int errorCode) {
                    LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 212), appLabel + Base64DecryptUtils.decrypt(new byte[]{}, 242)+errorCode);
                    // On failure initialized stays false, yet the listener's onSuccess is still
                    // posted. Callers are therefore notified either way and must read
                    // isInitialized to learn the outcome.
                    if(retryCount == 0){
                        retryCount++;
                        initialized = false;
                        MainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(listener != null){
                                    listener.onSuccess();
                                }
                            }
                        });
                    }
                }

                @Override
                public void onSuccess() {
                    LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 233), appLabel + Base64DecryptUtils.decrypt(new byte[]{}, 66));
                    // A later duplicate reply for the same attempt sees retryCount 1 and is
                    // ignored.
                    if(retryCount == 0){
                        retryCount++;
                        initialized = true;
                        MainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(listener != null){
                                    listener.onSuccess();
                                }
                            }
                        });
                    }
                }
            }
        );
    }


    /**
     * Callback run once an initSdk attempt has been answered, or at once when the SDK is already
     * initialized.
     */
    public interface SuccessListener{
        void onSuccess();
    }
}
