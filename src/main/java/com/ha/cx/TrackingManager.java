/*
 * Fans analytics calls out to a list of plugins found at runtime. applicationAttachBaseContext
 * builds that list: asset entries named by an app setting are parsed as XML, the text of the first
 * matching element in each becomes a class name, and each class extending AnalyticsBase is
 * instantiated by reflection. Most public methods then pass their arguments to each plugin in list
 * order. Some events, level changes and the player level are also sent to AnalyticsPlugin as key
 * behavior events, when that class is reachable. The instance comes from SingletonRegistry, and
 * init does its startup work only once per instance.
 */
package com.ha.cx;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.reyun.tracking.utils.az;

import app.analytics2.AnalyticsPlugin;
import ad.manager.SingletonRegistry;
import app.asset.store.AssetLoader;
import app.asset.store.PrefsStore;
import app.asset.store.UsageTracker;
import app.sdk.analytics.AnalyticsBase;
import app.settings.AppSettings;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class TrackingManager extends SingletonRegistry {
    /**
     * Filled only by loadPlugin and empty until applicationAttachBaseContext runs, so forwarding
     * calls made earlier reach no plugin; each further call of that method appends another
     * instance of every class.
     */
    private final List<AnalyticsBase> plugins = new ArrayList();
    /**
     * Probe cache for AnalyticsPlugin: -1 means not tried yet, 0 means the probe failed, 1 means
     * it is available.
     */
    private int behaviorState = -1;
    /**
     * Guards init so plugin init and the startup events happen once per instance.
     */
    private boolean initialized = false;

    /**
     * Gathers distinct class names from the configured asset entries, then loads each one; an
     * IOException, parser or SAX error stops the gathering, but names collected before it are
     * still loaded.
     */
    private void loadPlugins(Context context) {
        List<String> classes = new ArrayList<>();
        try {
            List<String> strList = AssetLoader.loadEntries(context, AppSettings.getShared()
                    .getValue(HexDecryptUtils.decrypt(new byte[]{}, 195)));
            // No entries means no plugins, and returning here also skips the loading loop below.
            if (strList == null || strList.size() == 0) {
                return;
            }
            for (String anAssetsFileNameList : strList) {
                // Each entry string is itself XML text, parsed from its bytes in the platform
                // default charset with a fresh factory and builder.
                DocumentBuilderFactory odbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder odb = odbf.newDocumentBuilder();
                Document od = odb.parse(new ByteArrayInputStream(anAssetsFileNameList.getBytes()));

                Element oe = od.getDocumentElement();
                if (oe != null) {
                    // Only the first element with this tag name counts; item(0) returns null when
                    // there is none, and the check below handles that.
                    NodeList ol = oe.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[]{}, 114));
                    Element item = (Element) ol.item(0);
                    // Duplicate names across entries are dropped, so each class is instantiated at
                    // most once per call.
                    if (item != null && !classes.contains(item.getTextContent())) {
                        classes.add(item.getTextContent());
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
        for (String className : classes) {
            loadPlugin(className, context);
        }
    }

    /**
     * Loads the class through this class's own loader and keeps a new instance only if it is an
     * AnalyticsBase subtype; a missing class, a failing no-argument constructor or any other
     * exception skips it silently.
     */
    private void loadPlugin(String className, Context context) {
        if (className == null) {
            return;
        }
        ClassLoader classLoader = this.getClass().getClassLoader();
        try {
            Class<AnalyticsBase> analyticsClass = app.sdk.analytics.AnalyticsBase.class;
            Class<?> analyClass = classLoader.loadClass(className);
            // This check guards the cast below; classes of other types are ignored without error.
            if (analyticsClass.isAssignableFrom(analyClass)) {
                AnalyticsBase behaviorAnalytics = (AnalyticsBase) analyClass.newInstance();
                plugins.add(behaviorAnalytics);
            }
        } catch (final Exception e) {
            return;
        }
    }

    /**
     * Delegates to SingletonRegistry keyed by this class, and the cast expects the registry to
     * return a TrackingManager for that key.
     */
    public static TrackingManager getInstance() {
        return (TrackingManager) getInstance(TrackingManager.class);
    }

    /**
     * Sends one key behavior event to AnalyticsPlugin, probing for it on the first call; kv may be
     * null, as the level methods pass it.
     */
    public void recordBehavior(String event, HashMap<String, String> kv) {
        if (behaviorState == -1) {
            // The state is set to 0 before the probe, so if getInstance throws, for example
            // because the class is absent, later calls skip the plugin without probing again.
            behaviorState = 0;
            try {
                // Probe once whether the behavior plugin is available
                AnalyticsPlugin.getInstance();
                behaviorState = 1;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (behaviorState == 1) {
            AnalyticsPlugin.getInstance().keyBehaviorEvent(event, kv);
        }
    }

    /**
     * The activity and application hooks below only forward to plugins, and none of them reports
     * to AnalyticsPlugin.
     */
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (AnalyticsBase plugin : plugins) {
            plugin.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void activityOnCreate(Activity activity) {
        for (AnalyticsBase plugin : plugins) {
            plugin.onCreate(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (AnalyticsBase plugin : plugins) {
            plugin.onDestroy(activity);
        }
    }

    public void activityOnPause(Activity activity) {
        for (AnalyticsBase plugin : plugins) {
            plugin.onPause(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (AnalyticsBase plugin : plugins) {
            plugin.onResume(activity);
        }
    }

    /**
     * Must run first for plugins to receive anything, because it fills the list; it loads from the
     * application context and then hands the application to each plugin.
     */
    public void applicationAttachBaseContext(Application application, Context base) {
        loadPlugins(application);
        for (AnalyticsBase plugin : plugins) {
            plugin.applicationAttachBaseContext(application);
        }
    }

    public void applicationOnCreate(Application application) {
        for (AnalyticsBase plugin : plugins) {
            plugin.applicationOnCreate(application);
        }
    }

    public void bonus(double amount, int source) {
        for (AnalyticsBase plugin : plugins) {
            plugin.bonus(amount, source);
        }
    }

    public void bonus(String currencyName, int amount, double type, int source) {
        for (AnalyticsBase plugin : plugins) {
            plugin.bonus(currencyName, amount, type, source);
        }
    }

    public void buy(String item, int itemCount, double value) {
        for (AnalyticsBase plugin : plugins) {
            plugin.buy(item, itemCount, value);
        }
    }

    /**
     * Actions without the prefix, including null or empty ones, go straight to the plugins and to
     * a behavior event with no parameters; prefixed actions get a map of session seconds and go
     * through the map overload.
     */
    public void event(Context context, String action) {
        // Actions with this prefix also report the tracked seconds, capped at 40
        if (TextUtils.isEmpty(action) || !action.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 249))) {
            for (AnalyticsBase plugin : plugins) {
                plugin.event(context, action);
            }
            recordBehavior(action, null);
        } else {
            HashMap<String, String> kv = new HashMap<>();
            int secondsTemp = UsageTracker.shared().getSessionSeconds();
            // Example: at 75 session seconds, 40 goes under one key and a fixed marker under
            // another, while at 25 seconds, 25 goes under a third key; in both cases the raw count
            // goes under the last key.
            if (secondsTemp > 40) {
                kv.put(Base64DecryptUtils.decrypt(new byte[]{}, 174), 40 + "");
                kv.put(Base64DecryptUtils.decrypt(new byte[]{}, 226), HexDecryptUtils.decrypt(new byte[]{}, 11));
            } else {
                kv.put(HexDecryptUtils.decrypt(new byte[]{}, 183), secondsTemp + "");
            }
            kv.put(HexDecryptUtils.decrypt(new byte[]{}, 64), secondsTemp + "");
            event(context, action, kv);
        }
    }

    /**
     * A null label falls back to the one-argument overload; otherwise the behavior event carries
     * the label keyed by the action name itself.
     */
    public void event(Context context, String action, String label) {
        if (label == null) {
            event(context, action);
        } else {
            for (AnalyticsBase plugin : plugins) {
                plugin.event(context, action, label);
            }
            HashMap<String, String> kv = new HashMap<>(1);
            kv.put(action, label);
            recordBehavior(action, kv);

        }
    }

    /**
     * kv is copied once, then again for each plugin and for the behavior event, so no receiver can
     * change the caller's map or another receiver's; a null kv makes the first copy throw, the
     * catch swallows it, and nothing is sent.
     */
    public void event(Context context, String action, HashMap<String, String> kv) {
        try {
            kv = new HashMap<>(kv);
            for (AnalyticsBase plugin : plugins) {
                plugin.event(context, action, new HashMap<>(kv));
            }
            recordBehavior(action, new HashMap<>(kv));
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    /**
     * Passes the caller's map itself, not a copy, and sends no behavior event.
     */
    public void eventValue(Context context, String action, HashMap<String, String> kv, int value) {
        for (AnalyticsBase plugin : plugins) {
            plugin.eventValue(context, action, kv, value);
        }
    }

    /**
     * The behavior event name is a fixed prefix followed by the level id; finishLevel,
     * setPlayerLevel and startLevel follow the same pattern with their own prefixes.
     */
    public void failLevel(String levelId, String levelDescription) {
        for (AnalyticsBase plugin : plugins) {
            plugin.failLevel(levelId, levelDescription);
        }
        recordBehavior(Base64DecryptUtils.decrypt(new byte[]{}, 222) + levelId, null);
    }

    public void finishLevel(String levelId, String levelDescription) {
        for (AnalyticsBase plugin : plugins) {
            plugin.finishLevel(levelId, levelDescription);
        }
        recordBehavior(HexDecryptUtils.decrypt(new byte[]{}, 127) + levelId, null);
    }

    /**
     * Only the first call does anything: plugins are initialised, then an event is sent once if
     * PrefsStore returns 0 for its key (1 is written first), and a second event follows on every
     * first call per instance.
     */
    public void init(Context context) {
        if (!initialized) {
            initialized = true;
            for (AnalyticsBase plugin : plugins) {
                plugin.init(context);
            }
            if (PrefsStore.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 111), 0) == 0) {
                PrefsStore.putInt(HexDecryptUtils.decrypt(new byte[]{}, 203), 1);
                event(context, Base64DecryptUtils.decrypt(new byte[]{}, 130));
            }
            event(context, HexDecryptUtils.decrypt(new byte[]{}, 207));
        }
    }

    /**
     * A null kv is replaced by a new map; otherwise the caller's map is changed in place by adding
     * four values from az, each turned into a string, before the same map goes to every plugin
     * with no behavior event.
     */
    public void limitedEvent(final Context context, final String action, HashMap<String, String> kv) {
        if (kv == null) {
            kv = new HashMap<>();
        }
        String networkType = az.FHFL();
        kv.put(Base64DecryptUtils.decrypt(new byte[]{}, 32), networkType);
        String osVersion = az.RyMGcg() + "";
        kv.put(HexDecryptUtils.decrypt(new byte[]{}, 176), osVersion);
        String storageSize = az.TIFF() + "";
        kv.put(Base64DecryptUtils.decrypt(new byte[]{}, 164), storageSize);
        String sdCardSize = az.OUkH() + "";
        kv.put(HexDecryptUtils.decrypt(new byte[]{}, 233), sdCardSize);
        for (AnalyticsBase plugin : plugins) {
            plugin.event(context, action, kv);
        }

    }

    public void onPageEnd(String pageName) {
        for (AnalyticsBase plugin : plugins) {
            plugin.onPageEnd(pageName);
        }
    }

    public void onPageStart(String pageName) {
        for (AnalyticsBase plugin : plugins) {
            plugin.onPageStart(pageName);
        }
    }

    public void pay(double cash, double coin, int source) {
        for (AnalyticsBase plugin : plugins) {
            plugin.pay(cash, coin, source);
        }
    }

    public void pay(double cash, String item, int itemCount, double itemPrice, int source) {
        for (AnalyticsBase plugin : plugins) {
            plugin.pay(cash, item, itemCount, itemPrice, source);
        }
    }

    public void profileSignIn(String provider, String id) {
        for (AnalyticsBase plugin : plugins) {
            plugin.profileSignIn(provider, id);
        }
    }

    public void profileSignIn(String provider) {
        for (AnalyticsBase plugin : plugins) {
            plugin.profileSignIn(provider);
        }
    }

    public void profileSignOff() {
        for (AnalyticsBase plugin : plugins) {
            plugin.profileSignOff();
        }
    }

    public void setAccountId(String accountId) {
        for (AnalyticsBase plugin : plugins) {
            plugin.setAccountId(accountId);
        }
    }

    public void setFirstLaunchEvent(Context context, List<String> keywords) {
        for (AnalyticsBase plugin : plugins) {
            plugin.setFirstLaunchEvent(context, keywords);
        }
    }

    public void setOpenGLContext(GL10 currentGLContext) {
        for (AnalyticsBase plugin : plugins) {
            plugin.setOpenGLContext(currentGLContext);
        }
    }

    public void setPlayerLevel(int levelId) {
        for (AnalyticsBase plugin : plugins) {
            plugin.setPlayerLevel(levelId);
        }
        recordBehavior(HexDecryptUtils.decrypt(new byte[]{}, 87) + levelId, null);
    }

    public void startLevel(String levelId) {
        for (AnalyticsBase plugin : plugins) {
            plugin.startLevel(levelId);
        }
        recordBehavior(Base64DecryptUtils.decrypt(new byte[]{}, 191) + levelId, null);
    }

    /**
     * Every plugin receives the same map instance.
     */
    public void trackCommonParameter(Map<String, Object> parameters) {
        for (AnalyticsBase plugin : plugins) {
            plugin.trackCommonParameter(parameters);
        }
    }

    public void trackCustomParameter(String action) {
        for (AnalyticsBase plugin : plugins) {
            plugin.trackCustomParameter(action);
        }
    }

    /**
     * As with the other plain forwarders, a plugin that throws stops the loop, and the exception
     * reaches the caller.
     */
    public void use(String item, int count, double price) {
        for (AnalyticsBase plugin : plugins) {
            plugin.use(item, count, price);
        }
    }
}
