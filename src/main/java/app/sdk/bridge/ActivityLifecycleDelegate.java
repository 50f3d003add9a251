/*
 * Lets an activity pass its lifecycle callbacks to one object, which mirrors them into a
 * LifecycleRegistry so that observers of getLifecycle see the activity's states. onCreate also
 * reports a level and applies the full-screen config. onActivityResult and onNewIntent go through
 * IntentRouter. onResume and onNewIntent both run handleDeeplink, which turns the intent's extras
 * and URI query into a string map for GameSdkBridge. showAdOnFocus lets a gain of focus start
 * AdManager3's session timeout check unless the bridge's hide flag is 1.
 */
package app.sdk.bridge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ads.manager.core.AdManager3;
import app.asset.store.LogUtil;
import app.boot.EventReporter;
import app.boot.IntentRouter;
import app.config.remote.AdConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class ActivityLifecycleDelegate {
    /**
     * Public, so the owning class can read it directly, and getLifecycle returns this same
     * instance.
     */
    public LifecycleRegistry lifecycleRegistry;

    public ActivityLifecycleDelegate(LifecycleOwner owner) {
        lifecycleRegistry = new LifecycleRegistry(owner);
    }

    public void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public void onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 206), HexDecryptUtils.decrypt(new byte[]{}, 76));
    }

    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * savedInstanceState is not read. The registry moves to CREATED before the level report and
     * the full-screen setup run.
     */
    public void onCreate(Bundle savedInstanceState, Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        EventReporter.reportLevel(4);
        AdConfig.getInstance().applyFullScreen(activity);
    }

    public void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    public void onRestart() {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        IntentRouter.dispatchActivityResult(activity, requestCode, resultCode, data);
    }

    public void onResume(Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 186), Base64DecryptUtils.decrypt(new byte[]{}, 212));
        // Reads the activity's current intent, so each resume parses the same launch extras again
        // and passes them on again, unless the activity has replaced its intent.
        handleDeeplink(activity.getIntent());
    }

    public void onPause(Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        IntentRouter.handleNewIntent(activity, intent);
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 227), HexDecryptUtils.decrypt(new byte[]{}, 173) + intent);
        handleDeeplink(intent);
    }

    // Collects intent extras and data query parameters as deeplink parameters
    public final void handleDeeplink(Intent intent) {
        // Returns early in three cases: a null intent, no explicit component, or a component class
        // name that does not contain the configured download URL string. Only intents aimed at a
        // matching class are parsed.
        if (intent == null) {
            return;
        }
        ComponentName componentInfo = intent.getComponent();
        if (componentInfo == null || !componentInfo.getClassName().contains(AdConfig.getInstance().getDownloadUrl())) {
            return;
        }
        Bundle bundle = intent.getExtras();
        // A missing extras bundle is replaced with an empty one, so the loop runs zero times and
        // query parameters can still be collected.
        if (bundle == null) {
            bundle = new Bundle();
        }
        HashMap<String, String> params = new HashMap<>();
        Iterator<String> iterator = bundle.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 162), HexDecryptUtils.decrypt(new byte[]{}, 49) + key + HexDecryptUtils.decrypt(new byte[]{}, 134) + bundle.get(key));
            Object value = bundle.get(key);
            // Extras whose value is null are skipped, so such a key never appears in the map.
            if (value == null) {
                continue;
            }
            if (value instanceof String) {
                params.put(key, bundle.getString(key));
            } else if (value instanceof Long) {
                params.put(key, String.valueOf(bundle.getLong(key)));
            } else if (value instanceof Integer) {
                params.put(key, String.valueOf(bundle.getInt(key)));
            } else if (value instanceof Boolean) {
                params.put(key, String.valueOf(bundle.getBoolean(key)));
            } else {
                params.put(key, String.valueOf(bundle.get(key)));
            }
        }
        Uri url = intent.getData();
        // Query parameters are added after the extras, so a name found in both keeps the URI
        // value. For example, an extra id=1 with data ?id=2 gives id=2. If a query name repeats,
        // getQueryParameter returns its first value.
        if (url != null) {
            Set<String> paramNames = url.getQueryParameterNames();
            for (String name : paramNames) {
                String value = url.getQueryParameter(name);
                params.put(name, value);
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 28), HexDecryptUtils.decrypt(new byte[]{}, 75) + name + Base64DecryptUtils.decrypt(new byte[]{}, 163) + value);
            }
        }
        // If both sources were empty, no call is made to the bridge.
        if (params.size() > 0) {
            GameSdkBridge.getInstance().setDeeplinkParams(params);
        }
    }

    /**
     * Only a true flag has any effect. When the bridge's hide-ad flag is anything other than 1,
     * the session timeout check runs. A false flag, or a hide flag of 1, does nothing.
     */
    public void showAdOnFocus(boolean flag) {
        int status = GameSdkBridge.getInstance().getHideAdFlag();
        if (flag) {
            if (status != 1) {
                AdManager3.getManager().checkSessionTimeout();
            }
        }
    }
}
