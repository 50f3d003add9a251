/*
 * Routes application and activity lifecycle events to the SdkManager singleton and to up to seven
 * optional modules held in static fields of AdSdkRegistry. The host calls attachBaseContext, then
 * onApplicationCreate, which registers lifecycle callbacks that feed dispatchCreate,
 * dispatchResume, dispatchPause and dispatchDestroy. Dispatching to activities is switched on only
 * by init. Static flags make each of these three entry points run at most once. A resume that
 * arrives before init is parked in pendingActivity and replayed as create plus resume at the end
 * of init. The four dispatch methods skip any activity whose name matches an entry of a block list
 * loaded from an asset.
 */
package app.boot;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.asset.store.AssetUtils;
import app.asset.store.ChannelUtils;
import app.asset.store.LogUtil;
import app.log.Logger;

import app.core.platform.common.sdk.AdSdkRegistry;
import app.core.platform.common.sdk.AppInitHelper;
import app.core.platform.common.sdk.StartModules;
import app.core.platform.common.sdk.callback.FinishListener;
import app.core.platform.common.sdk.module.ActivityHandler;
import app.core.platform.common.sdk.module.LifecycleHandler;
import app.core.platform.common.sdk.module.ResultHandler;
import app.core.platform.common.sdk.module.SdkModule;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * =========================================================
 * IntentRouter
 * 说明：
 * 负责对外提供SDK的统一入口，包括Application生命周期和Activity生命周期的分发以及SDK初始化。
 * =========================================================
 */
public final class IntentRouter {

    /**
     * Set before any other step in attachBaseContext, so a repeated or re-entrant call returns at
     * once even if the first call threw partway through.
     */
    public static boolean attached;

    /**
     * Config passed to init. It stays null if init got null, and then startSdk never starts the
     * second module.
     */
    public static ClientConfig tracker;

    /**
     * Set before any other step, so a second onApplicationCreate call can never register a second
     * set of lifecycle callbacks.
     */
    public static boolean appCreated;

    /**
     * Set by init before any module starts. While it is false the dispatch methods return early,
     * and dispatchResume parks the activity instead.
     */
    public static boolean initialized;

    /**
     * Holds only the latest activity resumed before init. Each early resume overwrites it, so
     * resuming A and then B replays only B. Init clears it after the replay.
     */
    public static Activity pendingActivity;

    /**
     * Name rules from the asset. It stays null when the key is absent or parsing fails, and then
     * allowActivity lets every activity through.
     */
    public static JSONArray blockList;

    /* -------------------- Application生命周期 -------------------- */

    public static void attachBaseContext(Application app, Context base) {

        if (attached) {
            return;
        }

        attached = true;

        // Runs first so that classes in secondary dex files can load before SdkManager or any
        // registry module is touched.
        MultiDex.install(base);

        SdkManager.getInstance3()
                .applicationAttachBaseContext(app, base);

        AppInitHelper.Holder.attachApplication(app);

        StartModules.fill(app);

        // Every registered module gets onPrepare here, before any of them receives
        // onAttachBaseContext.
        prepareSdks();

        SdkModule adSdk = AdSdkRegistry.firstSdk;

        if (adSdk != null) {

            adSdk.onAttachBaseContext(app, base);
        }

        // The second, third and fourth modules get attachBaseContext only in the main process. The
        // first, fifth and seventh get it in every process, and the sixth not at all.
        if (ChannelUtils.isMainProcess(app)) {

            SdkModule networkSdk = AdSdkRegistry.secondSdk;

            if (networkSdk != null) {

                networkSdk.onAttachBaseContext(app, base);
            }

            SdkModule trackingSdk = AdSdkRegistry.thirdSdk;

            if (trackingSdk != null) {

                trackingSdk.onAttachBaseContext(app, base);
            }

            SdkModule analyticsSdk = AdSdkRegistry.fourthSdk;

            if (analyticsSdk != null) {

                analyticsSdk.onAttachBaseContext(app, base);
            }

            // Level 0 is reported only in the main process, after the modules there have been
            // attached.
            EventReporter.reportLevel(0);
        }

        SdkModule imageSdk = AdSdkRegistry.fifthSdk;

        if (imageSdk != null) {

            imageSdk.onAttachBaseContext(app, base);
        }

        SdkModule jsonSdk = AdSdkRegistry.seventhSdk;

        if (jsonSdk != null) {

            jsonSdk.onAttachBaseContext(app, base);
        }
    }

    public static void onApplicationCreate(Application app) {

        if (appCreated) {
            return;
        }

        appCreated = true;

        String msg = HexDecryptUtils.decrypt(new byte[]{
        }, 40) + app;

        LogUtil.debugMessage(
                Base64DecryptUtils.decrypt(new byte[]{
                }, 134), msg
        );

        SdkManager.getInstance3()
                .applicationOnCreate(app);

        SdkModule adSdk = AdSdkRegistry.firstSdk;

        if (adSdk != null) {

            adSdk.onCreate(app);
        }

        // Unlike attachBaseContext, this main-process branch covers only the second and third
        // modules. The fourth module's onCreate runs in every process, and the sixth module gets
        // no onCreate here.
        if (ChannelUtils.isMainProcess(app)) {

            SdkModule networkSdk = AdSdkRegistry.secondSdk;

            if (networkSdk != null) {

                networkSdk.onCreate(app);
            }

            SdkModule trackingSdk = AdSdkRegistry.thirdSdk;

            if (trackingSdk != null) {

                trackingSdk.onCreate(app);
            }

            EventReporter.reportLevel(1);
        }

        SdkModule analyticsSdk = AdSdkRegistry.fourthSdk;

        if (analyticsSdk != null) {

            analyticsSdk.onCreate(app);
        }

        SdkModule imageSdk = AdSdkRegistry.fifthSdk;

        if (imageSdk != null) {

            imageSdk.onCreate(app);
        }

        SdkModule jsonSdk = AdSdkRegistry.seventhSdk;

        if (jsonSdk != null) {

            jsonSdk.onCreate(app);
        }

        // When registered, the activity handler is told of application creation after all modules
        // have had onCreate.
        ActivityHandler handler = AdSdkRegistry.activityHandler;

        if (handler != null) {

            handler.onApplicationCreate(app);
        }

        // The list is loaded before the callbacks are registered, so the first dispatched activity
        // is already filtered by it.
        loadBlockList(app);

        // Only the created, resumed, paused and destroyed callbacks forward anything. The started,
        // stopped and save-state callbacks are empty.
        app.registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {

                    @Override
                    public void onActivityCreated(
                            Activity activity,
                            Bundle savedInstanceState
                    ) {

                        // Before init this create is dropped by dispatchCreate. Only the resume is
                        // parked, and init later replays both create and resume for it.
                        dispatchCreate(activity);
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {

                    }

                    @Override
                    public void onActivityResumed(Activity activity) {

                        dispatchResume(activity);
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {

                        dispatchPause(activity);
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {

                    }

                    @Override
                    public void onActivitySaveInstanceState(
                            Activity activity,
                            Bundle outState
                    ) {

                    }

                    @Override
                    public void onActivityDestroyed(
                            Activity activity
                    ) {

                        dispatchDestroy(activity);
                    }
                }
        );
    }

    /* -------------------- SDK初始化 -------------------- */

    public static void init(
            Context context,
            ClientConfig trackerInstance
    ) {

        if (initialized) {
            return;
        }

        // The config is stored even when null. Setting initialized before the module calls means
        // any dispatch those calls trigger is no longer parked.
        tracker = trackerInstance;

        initialized = true;

        if (trackerInstance != null) {

            Logger.getInstance()
                    .setEnabled(trackerInstance.isLogEnabled());

            SdkManager.getInstance3()
                    .setLogEnabled(trackerInstance.isLogEnabled());
        }

        // The parked activity is handed to SdkManager before SdkManager.init runs, so init already
        // has a current activity.
        if (pendingActivity != null) {

            SdkManager.getInstance3()
                    .setCurrentActivity(pendingActivity);
        }

        SdkManager.getInstance3().init();

        SdkModule adSdk = AdSdkRegistry.firstSdk;

        if (adSdk != null) {

            adSdk.onInit(context);
        }

        // With an activity handler, startSdk is deferred: the handler gets a finish listener that
        // calls restartSdk, then its own onInit. Without a handler, startSdk runs at once. So when
        // a handler is registered, whether the second and third modules start depends on that
        // listener being called.
        ActivityHandler handler = AdSdkRegistry.activityHandler;

        if (handler != null) {

            handler.setFinishListener(
                    () -> restartSdk(context)
            );

            AdSdkRegistry.activityHandler.onInit(context);

        } else {

            startSdk(context);
        }

        // These run whether or not a handler exists. Their order is fourth, sixth, seventh, then
        // fifth.
        SdkModule analyticsSdk = AdSdkRegistry.fourthSdk;

        if (analyticsSdk != null) {

            analyticsSdk.onInit(context);
        }

        SdkModule privacySdk = AdSdkRegistry.sixthSdk;

        if (privacySdk != null) {

            privacySdk.onInit(context);
        }

        SdkModule jsonSdk = AdSdkRegistry.seventhSdk;

        if (jsonSdk != null) {

            jsonSdk.onInit(context);
        }

        SdkModule imageSdk = AdSdkRegistry.fifthSdk;

        if (imageSdk != null) {

            imageSdk.onInit(context);
        }

        // 补发初始化前暂存的Activity
        if (pendingActivity != null) {

            // The replay comes after every module's onInit. Because initialized is now true,
            // dispatchResume forwards the activity instead of parking it again.
            dispatchCreate(pendingActivity);

            dispatchResume(pendingActivity);

            pendingActivity = null;
        }
    }

    /* -------------------- 内部逻辑 -------------------- */

    public static void startSdk(Context context) {

        // Consent is marked accepted on SdkManager before the environment check and before the
        // second and third modules start.
        SdkManager.getInstance3()
                .setConsentAccepted(true);

        verifyEnvironment(context);

        // The second module starts only if a config was given and isInitEnabled returns true. The
        // third module starts in every case.
        if (tracker != null && tracker.isInitEnabled()) {

            SdkModule networkSdk = AdSdkRegistry.secondSdk;

            if (networkSdk != null) {

                networkSdk.onInit(context);
            }
        }

        SdkModule trackingSdk = AdSdkRegistry.thirdSdk;

        if (trackingSdk != null) {

            trackingSdk.onInit(context);
        }
    }

    /**
     * This is the target of the handler's finish listener. Each call repeats the whole of
     * startSdk, including the consent flag and both onInit calls.
     */
    public static void restartSdk(Context context) {

        startSdk(context);
    }

    /**
     * Logs a fixed tagged message, then calls checkEnabled on the fully qualified EventReporter,
     * which is not the same class as the EventReporter used for reportLevel.
     */
    public static void verifyEnvironment(Context context) {

        LogUtil.debugTagged(
                Base64DecryptUtils.decrypt(new byte[]{
                }, 125),
                Base64DecryptUtils.decrypt(new byte[]{
                }, 64)
        );

        com.talmetec.EventReporter.checkEnabled();
    }

    /* -------------------- 分发生命周期 -------------------- */

    public static void dispatchCreate(Activity activity) {

        // The initialized and null checks come before the block list, so nothing is logged by
        // allowActivity for an activity seen before init.
        if (!initialized || activity == null) {
            return;
        }

        if (!allowActivity(activity.getLocalClassName())) {
            return;
        }

        // SdkManager is notified first, then the modules in registry order, first to seventh.
        SdkManager.getInstance3()
                .activityOnCreate(activity);

        SdkModule adSdk = AdSdkRegistry.firstSdk;

        if (adSdk != null) {

            adSdk.onCreate(activity);
        }

        SdkModule networkSdk = AdSdkRegistry.secondSdk;

        if (networkSdk != null) {

            networkSdk.onCreate(activity);
        }

        SdkModule trackingSdk = AdSdkRegistry.thirdSdk;

        if (trackingSdk != null) {

            trackingSdk.onCreate(activity);
        }

        SdkModule analyticsSdk = AdSdkRegistry.fourthSdk;

        if (analyticsSdk != null) {

            analyticsSdk.onCreate(activity);
        }

        SdkModule imageSdk = AdSdkRegistry.fifthSdk;

        if (imageSdk != null) {

            imageSdk.onCreate(activity);
        }

        SdkModule privacySdk = AdSdkRegistry.sixthSdk;

        if (privacySdk != null) {

            privacySdk.onCreate(activity);
        }

        SdkModule jsonSdk = AdSdkRegistry.seventhSdk;

        if (jsonSdk != null) {

            jsonSdk.onCreate(activity);
        }
    }

    public static void dispatchResume(Activity activity) {

        // 未初始化时先暂存，待init后补发
        if (!initialized) {

            // A null activity is parked too, because the null check comes later. It replaces any
            // activity parked earlier, and init then has nothing to replay.
            pendingActivity = activity;

            return;
        }

        if (activity == null) {
            return;
        }

        if (!allowActivity(activity.getLocalClassName())) {
            return;
        }

        // The order matches dispatchCreate: SdkManager first, then the first to seventh modules.
        SdkManager.getInstance3()
                .activityOnResume(activity);

        SdkModule adSdk = AdSdkRegistry.firstSdk;

        if (adSdk != null) {

            adSdk.onResume(activity);
        }

        SdkModule networkSdk = AdSdkRegistry.secondSdk;

        if (networkSdk != null) {

            networkSdk.onResume(activity);
        }

        SdkModule trackingSdk = AdSdkRegistry.thirdSdk;

        if (trackingSdk != null) {

            trackingSdk.onResume(activity);
        }

        SdkModule analyticsSdk = AdSdkRegistry.fourthSdk;

        if (analyticsSdk != null) {

            analyticsSdk.onResume(activity);
        }

        SdkModule imageSdk = AdSdkRegistry.fifthSdk;

        if (imageSdk != null) {

            imageSdk.onResume(activity);
        }

        SdkModule privacySdk = AdSdkRegistry.sixthSdk;

        if (privacySdk != null) {

            privacySdk.onResume(activity);
        }

        SdkModule jsonSdk = AdSdkRegistry.seventhSdk;

        if (jsonSdk != null) {

            jsonSdk.onResume(activity);
        }
    }

    public static void dispatchPause(Activity activity) {

        if (!initialized || activity == null) {
            return;
        }

        if (!allowActivity(activity.getLocalClassName())) {
            return;
        }

        // Same gating and order as create and resume.
        SdkManager.getInstance3()
                .activityOnPause(activity);

        SdkModule adSdk = AdSdkRegistry.firstSdk;

        if (adSdk != null) {

            adSdk.onPause(activity);
        }

        SdkModule networkSdk = AdSdkRegistry.secondSdk;

        if (networkSdk != null) {

            networkSdk.onPause(activity);
        }

        SdkModule trackingSdk = AdSdkRegistry.thirdSdk;

        if (trackingSdk != null) {

            trackingSdk.onPause(activity);
        }

        SdkModule analyticsSdk = AdSdkRegistry.fourthSdk;

        if (analyticsSdk != null) {

            analyticsSdk.onPause(activity);
        }

        SdkModule imageSdk = AdSdkRegistry.fifthSdk;

        if (imageSdk != null) {

            imageSdk.onPause(activity);
        }

        SdkModule privacySdk = AdSdkRegistry.sixthSdk;

        if (privacySdk != null) {

            privacySdk.onPause(activity);
        }

        SdkModule jsonSdk = AdSdkRegistry.seventhSdk;

        if (jsonSdk != null) {

            jsonSdk.onPause(activity);
        }
    }

    public static void dispatchDestroy(Activity activity) {

        if (!initialized || activity == null) {
            return;
        }

        if (!allowActivity(activity.getLocalClassName())) {
            return;
        }

        // Only the first and second modules get onDestroy. SdkManager is not told of activity
        // destruction here.
        SdkModule adSdk = AdSdkRegistry.firstSdk;

        if (adSdk != null) {

            adSdk.onDestroy(activity);
        }

        SdkModule networkSdk = AdSdkRegistry.secondSdk;

        if (networkSdk != null) {

            networkSdk.onDestroy(activity);
        }
    }

    public static void dispatchActivityResult(
            Activity activity,
            int requestCode,
            int resultCode,
            Intent data
    ) {

        // There is no initialized or block-list check here. The fifth registry field is read as a
        // LifecycleHandler and the fourth as a ResultHandler, so those fields must be of types
        // that implement these interfaces. The fifth module sees the result before the fourth.
        LifecycleHandler lifecycle = AdSdkRegistry.fifthSdk;

        if (lifecycle != null) {

            lifecycle.onActivityResult(
                    activity,
                    requestCode,
                    resultCode,
                    data
            );
        }

        ResultHandler resultHandler = AdSdkRegistry.fourthSdk;

        if (resultHandler != null) {

            resultHandler.onActivityResult(
                    activity,
                    requestCode,
                    resultCode,
                    data
            );
        }
    }

    public static void handleNewIntent(
            Activity activity,
            Intent intent
    ) {

        // Only the fifth module receives new intents, and this happens with no initialized or
        // block-list check.
        LifecycleHandler lifecycle = AdSdkRegistry.fifthSdk;

        if (lifecycle != null) {

            lifecycle.onNewIntent(intent);
        }
    }

    public static void onStarted(Activity activity) {

    }

    public static void onStopped(Activity activity) {

    }

    public static void onSaveState(Activity activity) {

    }

    /* -------------------- 控制 -------------------- */

    // 名称与配置名单中任一项互相包含时，不分发该Activity
    public static boolean allowActivity(String activityName) {

        String prefix = Base64DecryptUtils.decrypt(new byte[]{
        }, 176);

        String name = activityName;

        LogUtil.debugTagged(
                Base64DecryptUtils.decrypt(new byte[]{
                }, 24),
                prefix + activityName
        );

        // An empty name, or no loaded list, skips the loop, so the activity is allowed.
        if (!TextUtils.isEmpty(activityName) && blockList != null) {

            for (int i = 0; i < blockList.length(); i++) {

                try {

                    // Lowercasing is repeated on each pass, which does no harm. After the loop,
                    // name keeps its lowercased form, and the final log shows that form.
                    name = name.toLowerCase();

                    String rule = blockList.getString(i)
                            .toLowerCase();

                    // Empty rules must be skipped because every string contains the empty string,
                    // so one empty entry would block every activity.
                    if (TextUtils.isEmpty(rule)) {
                        continue;
                    }

                    // Matching works both ways. Name main.SplashActivity with rule splash is
                    // blocked because main.splashactivity contains splash. Name Game with rule
                    // com.x.gameactivity is blocked too, because the rule contains game.
                    if (name.contains(rule)
                            || rule.contains(name)) {

                        String tag = HexDecryptUtils.decrypt(new byte[]{
                        }, 168);

                        LogUtil.debugTagged(
                                tag,
                                Base64DecryptUtils.decrypt(new byte[]{
                                }, 98) + name
                        );

                        return false;
                    }

                } catch (JSONException e) {

                    // An entry that cannot be read as a string is logged and skipped, and the loop
                    // goes on to the next rule.
                    e.printStackTrace();
                }
            }
        }

        LogUtil.debugTagged(
                HexDecryptUtils.decrypt(new byte[]{
                }, 132),
                Base64DecryptUtils.decrypt(new byte[]{
                }, 38) + name
        );

        // Reached when no rule matched, when the name was empty or when no list was loaded.
        return true;
    }

    public static void loadBlockList(Context context) {

        // Reads a fixed asset as text. Its content must be a JSON object holding the rule array.
        String json = AssetUtils.readAssetText(
                HexDecryptUtils.decrypt(new byte[]{
                }, 83), context
        );

        try {

            JSONObject root = new JSONObject(json);

            // blockList is replaced only when the key is present. Otherwise it keeps its previous
            // value, which is null on the first load.
            if (root.has(HexDecryptUtils.decrypt(new byte[]{
            }, 79))) {

                blockList = root.getJSONArray(
                        Base64DecryptUtils.decrypt(new byte[]{
                        }, 236)
                );
            }

        } catch (JSONException e) {

            // A parse failure leaves blockList unchanged, so filtering stays off if nothing was
            // loaded before.
            e.printStackTrace();
        }
    }

    /* -------------------- SDK注册相关 -------------------- */

    public static void prepareSdks() {

        // Called from attachBaseContext in every process. It gives every registered module,
        // including the sixth, an onPrepare call in registry order.
        SdkModule adSdk = AdSdkRegistry.firstSdk;

        if (adSdk != null) {

            adSdk.onPrepare();
        }

        SdkModule networkSdk = AdSdkRegistry.secondSdk;

        if (networkSdk != null) {

            networkSdk.onPrepare();
        }

        SdkModule trackingSdk = AdSdkRegistry.thirdSdk;

        if (trackingSdk != null) {

            trackingSdk.onPrepare();
        }

        SdkModule analyticsSdk = AdSdkRegistry.fourthSdk;

        if (analyticsSdk != null) {

            analyticsSdk.onPrepare();
        }

        SdkModule imageSdk = AdSdkRegistry.fifthSdk;

        if (imageSdk != null) {

            imageSdk.onPrepare();
        }

        SdkModule privacySdk = AdSdkRegistry.sixthSdk;

        if (privacySdk != null) {

            privacySdk.onPrepare();
        }

        SdkModule jsonSdk = AdSdkRegistry.seventhSdk;

        if (jsonSdk != null) {

            jsonSdk.onPrepare();
        }
    }
}
