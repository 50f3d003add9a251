/*
 * Keeps a process-wide registry of SDK adapters and routes app calls to them by platform id. init,
 * which activityOnCreate calls and whose body runs once, reads adapter class names from asset
 * entries named in settings, creates each class that extends AbstractSdkAdapter, and adds it to
 * agents from a task run through that adapter's postTask; it then picks a default platform id from
 * an asset XML file. Activity lifecycle calls fan out to every registered adapter, while login,
 * share, invite and user-info calls find one adapter with getAgent and are mostly posted to
 * MainHandler. Replies come back through SdkInitCallback objects whose SdkStub fills a string map
 * that is passed to SocialSdkBridge. A separate listener list waits for wxAppid until setWxAppid
 * supplies it.
 */
package com.qy.pp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.sdk.base.AbstractSdkAdapter;
import com.torletor.bridge.SocialSdkBridge;

import app.bridge.EventCallback;
import app.bridge.SdkInitCallback;
import app.bridge.SdkStub;
import app.asset.store.AssetLoader;
import app.asset.store.LogUtil;
import app.asset.store.MainHandler;
import app.settings.AppSettings;
import app.boot.SdkManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class SocialAgentManager {

    /**
     * Adapter class names collected by loadAgentNames, one per parsed asset entry; being static,
     * it is shared by all instances and is cleared at the start of each load before init walks it.
     */
    private static final List<String> xmlTexts = new ArrayList<String>() {
    };

    /**
     * Lazily created singleton from getInstance; tasks and callbacks reach the manager through it
     * rather than through the reference they are handed.
     */
    private static SocialAgentManager instance = null;

    /**
     * Listeners waiting for wxAppid; created on the first registerWxConfigCallback call and null
     * until then, which dispatchWxAppid treats the same as an empty list.
     */
    private CopyOnWriteArrayList<EventCallback> wxCallbacks;

    /**
     * Registered adapters in the order their postTask runnables ran; getAgent returns the first
     * one whose platform id matches, so a later adapter with a duplicate id is never found.
     */
    private List<AbstractSdkAdapter> agents = new ArrayList();

    /**
     * Set at the start of init, so a second call, for example from a later activity onCreate,
     * skips loading entirely even if the first load registered nothing.
     */
    private boolean inited = false;

    /**
     * Platform id used by getDefaultAgent; 0 before init, then 1 unless the asset XML names one of
     * the other recognized values.
     */
    private int defaultType = 0;

    /**
     * Used by the runnable posted in loadAgentClass to add to this manager's list; it returns the
     * live list itself.
     */
    public static List getAgents(SocialAgentManager m) {
        return m.agents;
    }

    /**
     * volatile so a value stored by setWxAppid on one thread is seen by registerWxConfigCallback
     * on another.
     */
    private volatile String wxAppid;

    /**
     * Hands the current wxAppid to every waiting listener and removes each one after notifying it,
     * so a listener is called at most once per registration. Removing inside the loop is allowed
     * because the CopyOnWriteArrayList iterator walks a snapshot. With a null or empty list it
     * only logs.
     */
    private void dispatchWxAppid() {
        synchronized (SocialAgentManager.class) {
            if (wxCallbacks != null && wxCallbacks.size() != 0) {
                for (EventCallback l : wxCallbacks) {
                    l.onEvent(wxAppid);
                    wxCallbacks.remove(l);
                }
            } else {
                LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 21),
                        HexDecryptUtils.decrypt(new byte[]{}, 225));
            }
        }
    }

    /**
     * Reads an entry name from the shared AppSettings, loads the entries under that name through
     * AssetLoader, parses each entry as its own XML document and keeps the text of its first
     * matching element as a class name. A null context returns before the list is cleared, so
     * names from an earlier load remain. IO and parse exceptions end the loop but keep the names
     * gathered so far; any other throwable is logged and rethrown out through init.
     */
    private void loadAgentNames(Context context) {
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 3),Base64DecryptUtils.decrypt(new byte[]{}, 59));
        if (context == null) {
            return;
        }
        xmlTexts.clear();
        try {
            String name = AppSettings.getShared().getValue(Base64DecryptUtils.decrypt(new byte[]{}, 101));
            LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 215), HexDecryptUtils.decrypt(new byte[]{}, 225) + name);
            List<String> nodes = AssetLoader.loadEntries(context, name);
            LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 187), HexDecryptUtils.decrypt(new byte[]{}, 191) + nodes);
            // Null or empty entries log and return early, leaving xmlTexts empty so init registers
            // no adapters.
            if (nodes != null && nodes.size() != 0) {
                for (String node : nodes) {
                    // getBytes uses the platform default charset; one malformed entry throws
                    // SAXException, which ends the whole loop instead of skipping just that entry.
                    Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                            .parse(new ByteArrayInputStream(node.getBytes()));
                    Element root = document.getDocumentElement();
                    if (root != null) {
                        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 194), Base64DecryptUtils.decrypt(new byte[]{}, 181));
                        // Only the first element with the tag counts; item(0) gives null when
                        // there is none, and such an entry adds nothing.
                        Element item = (Element) root.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[]{}, 167)).item(0);
                        if (item != null) {
                            xmlTexts.add(item.getTextContent());
                            LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 135), Base64DecryptUtils.decrypt(new byte[]{}, 182) + item.getTextContent());
                        }
                    }
                }
            } else {
                LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 11),
                        HexDecryptUtils.decrypt(new byte[]{}, 246));
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 247), HexDecryptUtils.decrypt(new byte[]{}, 84));
            throw t;
        }
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 98), Base64DecryptUtils.decrypt(new byte[]{}, 121));
    }

    /**
     * Loads className through this class's own loader and, only if it is a subclass of
     * AbstractSdkAdapter, builds it with the no-argument constructor. The adapter is not added
     * directly: it joins agents only when its postTask runs the given runnable, so getAgent cannot
     * find it before then. Any exception, such as ClassNotFoundException or a failing constructor,
     * is caught and that class is skipped.
     */
    private void loadAgentClass(String className) {
        // Built before the null check, so a null name is still logged with the text null appended.
        String postAgentName = Base64DecryptUtils.decrypt(new byte[]{}, 225) + className;
        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 169), postAgentName);
        if (className == null) {
            return;
        }
        final Class<? extends SocialAgentManager> cls = getClass();
        final Class<?> baseClazz = AbstractSdkAdapter.class;
        ClassLoader classLoader = cls.getClassLoader();
        try {
            Class<?> cc = classLoader.loadClass(className);
            // Classes that do not extend the adapter base are skipped without logging.
            if (baseClazz.isAssignableFrom(cc)) {
                final AbstractSdkAdapter agent = (AbstractSdkAdapter) cc.newInstance();
                LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 36),
                        Base64DecryptUtils.decrypt(new byte[]{}, 37));
                // The adapter decides when and where this runnable runs, which is when the adapter
                // actually becomes registered.
                agent.postTask(SdkManager.getInstance().getContext(), new Runnable() {
                    @Override
                    public void run() {
                        String postAgentName = Base64DecryptUtils.decrypt(new byte[]{}, 112) + className;
                        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 46),
                                postAgentName);
                        getAgents(SocialAgentManager.this).add(agent);
                    }
                });
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Creates the manager on the first call and returns that same object on every later call.
     */
    public static SocialAgentManager getInstance() {
        if (instance == null) {
            instance = new SocialAgentManager();
        }
        return instance;
    }

    /**
     * Each lifecycle forwarder below walks agents in registration order and passes the same
     * arguments to every adapter; with no adapters registered they do nothing.
     */
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (AbstractSdkAdapter a : agents) {
            a.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void activityOnConfigurationChanged(Activity activity, Configuration newConfig) {
        for (AbstractSdkAdapter a : agents) {
            a.onActivityConfigChanged(activity, newConfig);
        }
    }

    /**
     * init runs before the loop so adapters loaded there can receive this onCreate, provided their
     * postTask has already added them by the time the loop starts.
     */
    public void activityOnCreate(Activity activity) {
        init();
        for (AbstractSdkAdapter a : agents) {
            a.onActivityCreated(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (AbstractSdkAdapter a : agents) {
            a.onActivityDestroyed(activity);
        }
    }

    public void activityOnNewIntent(Activity activity, Intent data) {
        for (AbstractSdkAdapter a : agents) {
            a.onActivityNewIntent(activity, data);
        }
    }

    public void activityOnPause(Activity activity) {
        for (AbstractSdkAdapter a : agents) {
            a.onActivityPaused(activity);
        }
    }

    public void activityOnRestart(Activity activity) {
        for (AbstractSdkAdapter a : agents) {
            a.onActivityRestarted(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (AbstractSdkAdapter a : agents) {
            a.onActivityResumed(activity);
        }
    }

    /**
     * The outgoing state bundle is forwarded through the adapters' onActivityCreatedWithState.
     */
    public void activityOnSaveInstanceState(Activity activity, Bundle out) {
        for (AbstractSdkAdapter a : agents) {
            a.onActivityCreatedWithState(activity, out);
        }
    }

    public void activityOnStop(Activity activity) {
        for (AbstractSdkAdapter a : agents) {
            a.onActivityStopped(activity);
        }
    }

    public void activityonStart(Activity activity) {
        for (AbstractSdkAdapter a : agents) {
            a.onActivityStarted(activity);
        }
    }

    /**
     * Asks the adapter for agentId to request the given permissions with a title and message; when
     * it replies, the stub fills a map that goes to SocialSdkBridge.LbstKPNbGqiHNT without any
     * agent id. Runs on the caller's thread, unlike login or share.
     */
    public void askPeopleForSomething(
            int requestCode, String[] permissions,
            String title, String message, int agentId
    ) {
        AbstractSdkAdapter agent = SocialAgentManager.getInstance().getAgent(agentId);
        if (agent != null) {
            agent.requestPermissions(
                    requestCode, permissions, title, message,
                    new SdkInitCallback() {
                        @Override
                        public void onReady(SdkStub stub) {
                            HashMap<String, String> result = new HashMap<>();
                            stub.send(result);
                            SocialSdkBridge.LbstKPNbGqiHNT(result);
                        }
                    });
        }
    }

    /**
     * Linear search by platform id; returns null when nothing matches, including before any
     * adapter's postTask has run.
     */
    public AbstractSdkAdapter getAgent(int agentType) {
        for (AbstractSdkAdapter agent : agents) {
            if (agent.getPlatformId() == agentType) {
                return agent;
            }
        }
        return null;
    }

    /**
     * Returns null before init, since defaultType is 0 then, unless an adapter reports platform id
     * 0.
     */
    public AbstractSdkAdapter getDefaultAgent() {
        return getAgent(defaultType);
    }

    /**
     * Synchronously copies the adapter's event data into a new map through its event sender;
     * returns null when the adapter or the sender is missing, so callers must tell null apart from
     * an empty map.
     */
    public HashMap<String, String> getLoginResult(int agentId) {
        AbstractSdkAdapter agent = getInstance().getAgent(agentId);
        if (agent != null) {
            SdkStub result = agent.getEventSender();
            if (result != null) {
                HashMap<String, String> map = new HashMap<>();
                result.send(map);
                return map;
            }
        }
        return null;
    }

    /**
     * Same pattern as getLoginResult, but reads through the adapter's data sender.
     */
    public HashMap<String, String> getUserInfo(int agentId) {
        AbstractSdkAdapter agent = getInstance().getAgent(agentId);
        if (agent != null) {
            SdkStub result = agent.getDataSender();
            if (result != null) {
                HashMap<String, String> map = new HashMap<>();
                result.send(map);
                return map;
            }
        }
        return null;
    }

    /**
     * Does the one-time setup under the instance lock: loads the name list, tries to register each
     * adapter, then picks the default platform. The default starts at 1 and changes only when the
     * asset XML's first matching element equals, ignoring case, one of four configured strings,
     * which map in order to 1, 2, 3 and 4; unmatched text, a missing element or any IO or parse
     * failure leaves 1.
     */
    public void init() {
        synchronized (this) {
            if (!inited) {
                inited = true;
                loadAgentNames(SdkManager.getInstance().getContext());
                // Each name is tried on its own; one class failing to load does not stop the rest.
                for (String node : xmlTexts) {
                    loadAgentClass(node);
                }
                defaultType = 1;
                try {
                    InputStream agentNamesStream = SdkManager
                            .getInstance().getContext().getAssets().open(Base64DecryptUtils.decrypt(new byte[]{}, 248));
                    Document document =
                            DocumentBuilderFactory.newInstance()
                                    .newDocumentBuilder()
                                    .parse(agentNamesStream);
                    Element root = document.getDocumentElement();
                    if (root != null) {
                        Element item = (Element) root.getElementsByTagName(HexDecryptUtils.decrypt(new byte[]{}, 62)).item(0);
                        if (item != null) {
                            String node = item.getTextContent();
                            // For example, text matching the third configured string in any letter
                            // case sets defaultType to 3.
                            if (node.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{},
                                    103))) {
                                defaultType = 1;
                            } else if (node.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{},
                                    158))) {
                                defaultType = 2;
                            } else if (node.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{},
                                    192))) {
                                defaultType = 3;
                            } else if (node.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{},
                                    207))) {
                                defaultType = 4;
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Posted to MainHandler so the adapter is reached on the main thread. Returns when data is
     * null or lacks the checked key; otherwise the agent id is read from the map with
     * Integer.parseInt, which throws NumberFormatException inside the posted runnable for null or
     * non-numeric text. The reply callback is empty, so the adapter's result is ignored.
     */
    public void invite(HashMap<String, String> data) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (data == null ||
                        data.get(HexDecryptUtils.decrypt(new byte[]{}, 213)) == null) {
                    return;
                }
                AbstractSdkAdapter agent = SocialAgentManager.getInstance().getAgent(
                        Integer.parseInt(data.get(Base64DecryptUtils.decrypt(new byte[]{}, 113))));
                if (agent != null) {
                    agent.reportEvent(data, new SdkInitCallback() {
                        @Override
                        public void onReady(SdkStub stub) {
                        }
                    });
                }
            }
        });
    }

    /**
     * Synchronous check: false when data is null, the checked key is absent or no adapter matches
     * the parsed id; otherwise the adapter's isSupported answer. A non-numeric id throws
     * NumberFormatException to the caller.
     */
    public Boolean inviteEnable(HashMap<String, String> data) {
        if (data != null &&
                data.get(Base64DecryptUtils.decrypt(new byte[]{}, 213)) != null) {
            AbstractSdkAdapter agent = SocialAgentManager.getInstance().getAgent(
                    Integer.parseInt(data.get(Base64DecryptUtils.decrypt(new byte[]{}, 148))));
            if (agent != null) {
                return agent.isSupported();
            }
        }
        return false;
    }

    /**
     * Reports the adapter's isPrivacyAccepted value; false when no adapter has that id.
     */
    public boolean isInited(int agentId) {
        AbstractSdkAdapter agent = SocialAgentManager.getInstance().getAgent(agentId);
        if (agent != null) {
            return agent.isPrivacyAccepted();
        }
        return false;
    }

    /**
     * Reports the adapter's isReady value; false when no adapter has that id.
     */
    public boolean isLogined(int agentId) {
        AbstractSdkAdapter agent = SocialAgentManager.getInstance().getAgent(agentId);
        if (agent != null) {
            return agent.isReady();
        }
        return false;
    }

    /**
     * Reports the adapter's isEnabled value; false when no adapter has that id.
     */
    public boolean isSupportSocialAgent(int agentId) {
        AbstractSdkAdapter agent = SocialAgentManager.getInstance().getAgent(agentId);
        if (agent != null) {
            return agent.isEnabled();
        }
        return false;
    }

    /**
     * Passes the config string and path to the adapter's putProperty on the caller's thread;
     * nothing happens for an unknown id.
     */
    public void launchMiniProgram(int agentId, String appConfigStr, String path) {
        AbstractSdkAdapter agent = SocialAgentManager.getInstance().getAgent(agentId);
        if (agent != null) {
            agent.putProperty(appConfigStr, path);
        }
    }

    /**
     * Acts only for type 3. It checks that a configured package is installed with getPackageInfo
     * and then opens an intent built from url; if either step throws, it opens an intent built
     * from androidPackageName instead. That second startActivity is outside any try, so its
     * failure reaches the caller.
     */
    public void launchPage(int type, String url, String androidPackageName) {
        if (type == 3) {
            try {
                SdkManager.getInstance().getContext().getPackageManager().getPackageInfo(Base64DecryptUtils.decrypt(new byte[]{}, 10), 0);
                SdkManager.getInstance().getContext().startActivity(
                        new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 135), Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 159) + url)));
            } catch (Exception e) {
                SdkManager.getInstance().getContext().startActivity(
                        new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 42),
                                Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 107) + androidPackageName)));
            }
        }
    }

    /**
     * Posts a LoginTask to the main thread; the result arrives later through LoginCallback.
     */
    public void login(int agentId) {
        MainHandler.post(new LoginTask(this, agentId));
    }

    /**
     * Typed variant; LoginWithTypeTask passes type on to the adapter's queryInfo.
     */
    public void login(final int agentId, final int type) {
        MainHandler.post(new LoginWithTypeTask(this, agentId, type));
    }

    /**
     * Runs requestAd with the caller's own callback; an unknown id calls onReady(null) at once on
     * the main thread, so the callback must accept a null stub.
     */
    public void login(final int agentId, final SdkInitCallback l) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AbstractSdkAdapter agent = SocialAgentManager.getInstance().getAgent(agentId);
                if (agent != null) {
                    agent.requestAd(l);
                } else {
                    l.onReady(null);
                }
            }
        });
    }

    /**
     * Posted to the main thread; calls initialize on the adapter for that platform and does
     * nothing if none is registered.
     */
    public void logout(int platform) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AbstractSdkAdapter agent = SocialAgentManager.getInstance().getAgent(platform);
                if (agent != null) {
                    agent.initialize();
                }
            }
        });
    }

    /**
     * Posted to the main thread; calls release on the matching adapter and does nothing for an
     * unknown id.
     */
    public void openApplication(int id) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AbstractSdkAdapter agent = SocialAgentManager.getInstance().getAgent(id);
                if (agent != null) {
                    agent.release();
                }
            }
        });
    }

    /**
     * Always targets platform id 1, whatever defaultType holds, and falls back to onReady(null)
     * when that adapter is missing.
     */
    public void openWxCustomer(final String cid, final String token, final SdkInitCallback l) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AbstractSdkAdapter agent = SocialAgentManager.getInstance()
                        .getAgent(1);
                if (agent != null) {
                    agent.queryValue(cid, token, l);
                } else {
                    l.onReady(null);
                }
            }
        });
    }

    /**
     * Creates the listener list lazily, even when l is null. If wxAppid is already non-empty the
     * listener is called at once and never stored; otherwise it waits in the list for setWxAppid.
     */
    public void registerWxConfigCallback(EventCallback l) {
        if (wxCallbacks == null) {
            wxCallbacks = new CopyOnWriteArrayList<EventCallback>();
        }
        if (l == null) {
            return;
        }
        if (!TextUtils.isEmpty(wxAppid)) {
            l.onEvent(wxAppid);
        } else {
            wxCallbacks.add(l);
        }
    }

    /**
     * Hands the map straight to the adapter's reportEventData on the caller's thread.
     */
    public void setUserInfo(int agentId, HashMap<String, String> data) {
        AbstractSdkAdapter agent = SocialAgentManager.getInstance().getAgent(agentId);
        if (agent != null) {
            agent.reportEventData(data);
        }
    }

    /**
     * The id is stored before dispatching so listeners registered afterwards get it directly; a
     * null or empty id is still dispatched, and waiting listeners receive that value and are
     * removed.
     */
    public void setWxAppid(String appid) {
        this.wxAppid = appid;
        dispatchWxAppid();
    }

    /**
     * Same guard and id parsing as invite, but calls reportEventAsync; the reply is forwarded only
     * when the stub is non-null, with its channel parsed as an int, so a non-numeric channel
     * throws inside onReady.
     */
    public void share(HashMap<String, String> data) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (data == null ||
                        data.get(HexDecryptUtils.decrypt(new byte[]{}, 104)) == null) {
                    return;
                }
                AbstractSdkAdapter agent = SocialAgentManager.getInstance()
                        .getAgent(Integer.parseInt(data.get(Base64DecryptUtils.decrypt(new byte[]{}, 215))));
                if (agent != null) {
                    agent.reportEventAsync(data, new SdkInitCallback() {
                        @Override
                        public void onReady(SdkStub stub) {
                            if (stub != null) {
                                SocialSdkBridge.PAgDQZNvIRAuLgfqj(Integer.parseInt(stub.getChannel()), stub.getVersionCode());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Posts an UpdateUserInfoTask, which chooses cancelRequest or registerCallback by type.
     */
    public void updateUserInfo(int agentId, int type) {
        MainHandler.post(new UpdateUserInfoTask(this, agentId, type));
    }

    /**
     * Callback variant always uses cancelRequest, the same call as type 0, and falls back to
     * onReady(null) for an unknown id.
     */
    public void updateUserInfo(final int agentId, final SdkInitCallback l) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AbstractSdkAdapter agent = SocialAgentManager.getInstance().getAgent(agentId);
                if (agent != null) {
                    agent.cancelRequest(l);
                } else {
                    l.onReady(null);
                }
            }
        });
    }
}
