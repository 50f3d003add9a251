/*
 * Fans analytics events, payments and activity lifecycle calls out to a list of AnalyticsListener
 * instances, and passes map events, lifecycle steps and the active flag on to AnalyticsManager and
 * AnalyticsStore. applicationAttachBaseContext and applicationOnCreate are meant to run first:
 * applicationOnCreate records the Application, parses XML config strings from AssetLoader into two
 * class-name lists, and reflectively loads the app-stage classes. init later loads the init-stage
 * classes, guarded so it runs once. Loaded classes that extend ApplicationInitializer are run
 * immediately instead of being kept as listeners.
 */
package app.analytics2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.talmetec.payment.AnalyticsFacade;

import ad.manager.SingletonRegistry;
import app.asset.store.AssetLoader;
import app.asset.store.LogUtil;
import app.asset.store.PrefsStore;
import app.config.remote.AdConfig;
import app.settings.AppSettings;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AnalyticsPlugin extends SingletonRegistry {
    /**
     * Looks up the object SingletonRegistry holds for this class and casts it.
     */
    public static AnalyticsPlugin getInstance() {
        return (AnalyticsPlugin) SingletonRegistry.getInstance(AnalyticsPlugin.class);
    }

    /**
     * Forwards a single-value event to the listeners only; unlike the map overload it does not
     * reach AnalyticsManager or AnalyticsStore.
     */
    public void event(String eventId, String eventVal) {
        for (AnalyticsListener listener : listeners) {
            listener.onEventValue(getApplication(), eventId, eventVal);
        }
    }

    public void event(String eventId, HashMap<String, String> values) {
        // A null map becomes empty so toString, putAll and the downstream calls below get a real
        // map.
        if (values == null) {
            values = new HashMap<>();
        }
        String textEventCat = HexDecryptUtils.decrypt(new byte[]{}, 0x74);
        String textValueCat = HexDecryptUtils.decrypt(new byte[]{}, 0xe6);
        String val = textEventCat + eventId + textValueCat + values.toString();
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 0xae), val);

        // valuesPlus is a copy of the caller's map, so later changes by the caller do not alter
        // what AnalyticsManager and AnalyticsStore receive.
        HashMap<String, String> valuesPlus = new HashMap<>();
        try {
            if (values.size() > 0) {
                valuesPlus.putAll(values);
            }
            for (AnalyticsListener listener : listeners) {
                // Each listener gets its own copy, so one listener adding or removing entries
                // cannot affect the next listener or the map sent downstream.
                HashMap<String, String> tmp = new HashMap<>(valuesPlus);
                listener.onEventMap(getApplication(), eventId, tmp);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        keyBehaviorEvent(eventId, valuesPlus);
        AnalyticsStore.getInstance().trackEvent(eventId, valuesPlus);
    }

    /**
     * Forwards to each listener only; payments are not sent to AnalyticsManager or AnalyticsStore.
     */
    public void pay(double amount, double revenue, int incrementals) {
        for (AnalyticsListener listener : listeners) {
            listener.onPay(amount, revenue, incrementals);
        }
    }

    /**
     * Detailed variant with the same listener-only fan-out, passing order id and order count
     * through unchanged.
     */
    public void pay(double revenue, String orderid, int orders, double amount, int incrementals) {
        for (AnalyticsListener listener : listeners) {
            listener.onPayDetailed(revenue, orderid, orders, amount, incrementals);
        }
    }

    /*
     * internal
     */
    // 标识集合
    private final static List<String> initClassNames = new ArrayList<>();
    /**
     * Both lists are static, so every instance shares them and loadConfig refills them;
     * initClassNames are loaded by init, appClassNames by applicationOnCreate.
     */
    private final static List<String> appClassNames = new ArrayList<>();
    /**
     * Last value given to setActiveFlag; getActiveFlag returns it only when reading the configured
     * value throws.
     */
    private int activeFlag = 0;
    /**
     * Holds only listeners that reported isEnabled true when loaded; dispatch follows load order,
     * so app-stage classes come before init-stage ones when applicationOnCreate runs before init.
     */
    private final List<AnalyticsListener> listeners = new ArrayList<>();
    /**
     * Set by applicationAttachBaseContext or applicationOnCreate; stays null until one of them
     * runs.
     */
    private Application application;

    /**
     * Depends on loadConfig having filled the list through applicationOnCreate; before that the
     * list is empty and nothing is loaded.
     */
    private void loadInitClasses() {
        for (String className : initClassNames) {
            loadPluginClass(className);
        }
    }

    /**
     * Returns true when the named class was instantiated as an AnalyticsListener or an
     * ApplicationInitializer; false for a null name, a class of another type, or any caught
     * exception.
     */
    private boolean loadPluginClass(String name) {
        if (null == name) {
            return false;
        }

        LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 0x16), name);
        try {
            Class<?> interfaceClz = AnalyticsListener.class;
            Class<?> theClz = Class.forName(name);
            // The listener is built with its public no-arg constructor and counts as loaded even
            // when isEnabled rejects it and it is not added.
            if (interfaceClz.isAssignableFrom(theClz)) {
                AnalyticsListener listener = (AnalyticsListener) theClz.newInstance();
                if (listener.isEnabled(application)) {
                    listeners.add(listener);
                }

                return true;
            } else {
                // Other classes are tried as ApplicationInitializer; initialize runs at once with
                // the current application and its boolean result is ignored.
                Class<?> iAppInit = ApplicationInitializer.class;
                if (iAppInit.isAssignableFrom(theClz)) {
                    ApplicationInitializer ac = (ApplicationInitializer) theClz.newInstance();
                    ac.initialize(application);

                    return true;
                }
            }
        } catch (Exception e) {
            // Covers a missing class, failed construction, and exceptions thrown from isEnabled or
            // initialize; Errors are not caught here.
            e.printStackTrace();
        }
        return false;
    }

    /*
     * config
     */
    private void loadConfig() {
        // clear the old list datas
        initClassNames.clear();
        // Clearing happens before the null check, so a call without an application leaves both
        // lists empty.
        appClassNames.clear();

        if (null == application) {
            return;
        }

        try {
            // load all config
            ByteArrayInputStream input;
            // The AppSettings value names the source handed to AssetLoader.loadEntries; each
            // returned entry is parsed as one XML document string.
            String tnItemEventExponentialCat = AppSettings.getShared().getValue(HexDecryptUtils.decrypt(new byte[]{}, 0x8c));
            String textEventCat = Base64DecryptUtils.decrypt(new byte[]{}, 0x14);
            String textValueCat = Base64DecryptUtils.decrypt(new byte[]{}, 0x0d);
            LogUtil.debugTagged(textEventCat, textValueCat + tnItemEventExponentialCat);

            List<String> configFiles = AssetLoader.loadEntries(application, tnItemEventExponentialCat);
            String textImpressionCat = Base64DecryptUtils.decrypt(new byte[]{}, 0xfa);
            int index = 0;
            LogUtil.debug(textImpressionCat, Base64DecryptUtils.decrypt(new byte[]{}, 0x45) + configFiles.size());
            // Entries are parsed one at a time; a failure in one jumps to the outer catch,
            // skipping all later entries but keeping the names already gathered.
            while (index < configFiles.size()) {
                String configXml = configFiles.get(index);
                input = new ByteArrayInputStream(configXml.getBytes());
                // 获取DOM
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // Entity references stay as reference nodes instead of being replaced by their
                // text.
                dbf.setExpandEntityReferences(false);
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.parse(input);
                Element rootNode = doc.getDocumentElement();
                if (null != rootNode) {

                    // Only the first element with this tag in each document is read, and a class
                    // name already in the list is not added again.
                    Element initclassNode = (Element) rootNode.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[]{}, 0x48)).item(0);
                    if (null != initclassNode) {
                        if (!initClassNames.contains(initclassNode.getTextContent())) {
                            initClassNames.add(initclassNode.getTextContent());
                        }

                    }


                    // Same rule for the app-stage class name: first match per document, no
                    // duplicates across documents.
                    Element appclassNode = (Element) rootNode.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[]{}, 0xa2)).item(0);
                    if (null != appclassNode) {
                        if (!appClassNames.contains(appclassNode.getTextContent())) {
                            appClassNames.add(appclassNode.getTextContent());
                        }
                    }
                }

                ++index;
            }

        } catch (Throwable e) {
            // Throwable is caught so a malformed document does not propagate out of
            // applicationOnCreate.
            e.printStackTrace();
        }
    }

    /**
     * On the first call it starts AnalyticsFacade, loads the init-stage classes, then starts
     * AnalyticsManager, in that order; later calls only log. Init classes receive whatever
     * application was stored earlier, so applicationOnCreate should run first.
     */
    public void init() {
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 0x70), HexDecryptUtils.decrypt(new byte[]{}, 0x3b));
        if (initialized) {
            return;
        }

        // The flag is set before the work, so a failure during it is not retried by a later call.
        initialized = true;
        AnalyticsFacade.init();
        loadInitClasses();

        AnalyticsManager.getShared().init();
    }

    // only initialize once
    private boolean initialized = false;

    /**
     * Fills both class-name lists and loads only the app-stage names here. Calling it again
     * reparses the config and loads the app classes again, and listeners are not cleared, so they
     * are added a second time.
     */
    public void applicationOnCreate(Application app) {
        application = app;
        loadConfig();

        for (String name : appClassNames) {
            loadPluginClass(name);
        }

        String tnInitdaliosExponentialMessageTemplatde = Base64DecryptUtils.decrypt(new byte[]{}, 0xf7);
        String exponentBpduUq58l = HexDecryptUtils.decrypt(new byte[]{}, 0xda);
        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 0xdf), tnInitdaliosExponentialMessageTemplatde + appClassNames.size() + exponentBpduUq58l + initClassNames.size());
    }

    /**
     * Stores the application so getApplication works before applicationOnCreate runs.
     */
    public void applicationAttachBaseContext(Application base, Context newBase) {
        application = base;

        String textForwardingCat = HexDecryptUtils.decrypt(new byte[]{}, 0x37);
        String forwardingRan = HexDecryptUtils.decrypt(new byte[]{}, 0xbf);
        LogUtil.debugTagged(textForwardingCat, forwardingRan);
    }

    /**
     * Null until one of the two application hooks has run, so events sent earlier hand listeners a
     * null context.
     */
    public Application getApplication() {
        return application;
    }

    /**
     * Listeners see the create first, then AnalyticsManager is told the activity started.
     */
    public void activityOnCreate(Activity activity) {
        for (AnalyticsListener listener : listeners) {
            listener.onActivityCreate(activity);
        }

        String textCreateCat = HexDecryptUtils.decrypt(new byte[]{}, 0x0b);
        String createRan = HexDecryptUtils.decrypt(new byte[]{}, 0x74);
        LogUtil.debugTagged(textCreateCat, createRan);
        AnalyticsManager.getShared().notifyStart(activity);
    }

    /**
     * Listeners first, then AnalyticsManager.notifyResume, which does not receive the activity.
     */
    public void activityOnResume(Activity activity) {
        for (AnalyticsListener listener : listeners) {
            listener.onActivityResume(activity);
        }

        String TnLifecycleExponentialCat = Base64DecryptUtils.decrypt(new byte[]{}, 0x42);
        String TnLifecycleExponentialRan = HexDecryptUtils.decrypt(new byte[]{}, 0x60);
        LogUtil.debugTagged(TnLifecycleExponentialCat, TnLifecycleExponentialRan);
        AnalyticsManager.getShared().notifyResume();
    }

    /**
     * Listeners first, then AnalyticsManager.notifyPause.
     */
    public void activityOnPause(Activity activity) {
        for (AnalyticsListener listener : listeners) {
            listener.onActivityPause(activity);
        }

        String textVisitCat = Base64DecryptUtils.decrypt(new byte[]{}, 0xa7);
        String visitRan = HexDecryptUtils.decrypt(new byte[]{}, 0x33);
        LogUtil.debugTagged(textVisitCat, visitRan);
        AnalyticsManager.getShared().notifyPause();
    }

    /**
     * Listener-only; AnalyticsManager is not told about activity results.
     */
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (AnalyticsListener listener : listeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * Destroy maps to AnalyticsManager.notifyStop, called after the listeners.
     */
    public void activityOnDestroy(Activity activity) {
        for (AnalyticsListener listener : listeners) {
            listener.onActivityDestroy(activity);
        }

        AnalyticsManager.getShared().notifyStop();
    }

    /**
     * Also reached from event(String, HashMap) with the copied map; a null map is replaced by an
     * empty one before AnalyticsManager.event.
     */
    public void keyBehaviorEvent(String name, HashMap<String, String> value) {
        if (value == null) {
            value = new HashMap<String, String>();
        }
        String textEventCat = Base64DecryptUtils.decrypt(new byte[]{}, 0x86);
        String textValueCat = Base64DecryptUtils.decrypt(new byte[]{}, 0xf8);
        String val = textEventCat + name + textValueCat + value;
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 0xbf), val);
        AnalyticsManager.getShared().event(name, value);
    }

    /**
     * Keeps the flag in memory and passes it on to AnalyticsManager.saveInt.
     */
    public void setActiveFlag(int flag) {
        this.activeFlag = flag;

        AnalyticsManager.getShared().saveInt(this.activeFlag);
    }

    /**
     * The AdConfig value wins: a non-empty value is parsed, saved through AnalyticsManager and
     * returned; an empty or missing one returns the preference, default 0. A non-numeric value
     * throws NumberFormatException, which is logged, and the in-memory flag is returned. Example:
     * config "3" returns 3; config "x" after setActiveFlag(2) returns 2.
     */
    public int getActiveFlag() {
        try {
            String valPending = AdConfig.getInstance().getConfigValue(HexDecryptUtils.decrypt(new byte[]{}, 0x41));
            if (TextUtils.isEmpty(valPending)) {
                return PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 0x0a), 0);
            }
            int rs = Integer.parseInt(valPending);

            AnalyticsManager.getShared().saveInt(rs);
            return rs;
        } catch (Throwable e) {
            e.printStackTrace();
            String val = Base64DecryptUtils.decrypt(new byte[]{}, 0xee) + e;
            LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 0xc7), val);
        }
        return activeFlag;
    }

    /**
     * 查询事件是否被触发
     */
    public boolean isQueryEventTrigger(String eventId) {
        return AnalyticsStore.getInstance().readBoolean(eventId);
    }

    /**
     * 查询广告类型的展示次数
     */
    public int queryAdTypeDisPlayCount(String adType) {
        return AnalyticsStore.getInstance().readInt(adType);
    }

    /**
     * 查询事件的触发时间
     */
    public long queryEventTriggerNewTime(String eventId) {
        return AnalyticsStore.getInstance().readLong(eventId);
    }

    /**
     * 查询广告类型的(IgnoreAdOutSide)展示次数
     */
    public int queryAdTypeDisPlayIgnoreAdOutsideCount(String adType) {
        return AnalyticsStore.getInstance().readCounter(adType);
    }

    /**
     * 注册所要监听的事件
     */
    public void registerMonitorEvent(ArrayList<String> eventIds) {
        // Hands the monitored event ids to AnalyticsStore.flushEvents.
        AnalyticsStore.getInstance().flushEvents(eventIds);
    }

    /**
     * 注册自定义事件监听器
     */
    public void setAppointEventListener(AnalyticsStore.EventListener listener) {
        // Adds the listener through AnalyticsStore.addListener.
        AnalyticsStore.getInstance().addListener(listener);
    }
}
