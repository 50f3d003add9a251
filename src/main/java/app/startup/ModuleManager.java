/*
 * Loads the optional AppModule classes named in moduleClassNames by reflection, keeps those whose
 * isEnabled returns true, and reports startup completion through a FinishCallback. init works only
 * on its first call. If names exist, it schedules notifyFinish(2) 5000 ms later; otherwise it
 * calls notifyFinish(1) at once. notifyFinish logs and, only if a callback is set at that moment,
 * posts through MainHandler a task that runs the callback and then clears it.
 */
package app.startup;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import ad.manager.SingletonRegistry;
import app.asset.store.LogUtil;
import app.asset.store.MainHandler;
import app.boot.SdkManager;

import java.util.ArrayList;
import java.util.List;

public class ModuleManager extends SingletonRegistry {

    // Class names of optional modules, loaded by reflection
    public static final List<String> moduleClassNames = new ArrayList<String>();

    public final List<AppModule> modules = new ArrayList<AppModule>();

    public boolean initialized = false;

    // Callback run once startup finishes
    public FinishCallback finishCallback = null;

    static {
        Base64DecryptUtils.decrypt(new byte[]{},
                213);
    }

    public interface FinishCallback {
        void onFinish();
    }

    public static ModuleManager getShared() {
        return (ModuleManager) SingletonRegistry.getInstance(ModuleManager.class);
    }

    public final void loadModules() {
        for (String className : moduleClassNames) {
            loadModule(className);
        }
    }

    /**
     * Returns true for any AppModule class, even one isEnabled rejects. It returns false for null,
     * for non-AppModule classes and for any reflection failure, which is printed rather than
     * rethrown.
     */
    public final boolean loadModule(String className) {
        if (className == null)
            return false;

        try {
            Class<?> clazz = Class.forName(className);

            if (AppModule.class.isAssignableFrom(clazz)) {
                // newInstance needs an accessible no-argument constructor.
                AppModule module = (AppModule) clazz.newInstance();
                if (module.isEnabled(SdkManager.getInstance().getApplication())) {
                    modules.add(module);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // Schedule finish notification
    public void scheduleFinish() {
        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Type 2 marks the delayed path and adds an extra log line below.
                notifyFinish(2);
            }
        }, 5000L);
    }

    public void setFinishCallback(FinishCallback callback) {
        this.finishCallback = callback;
    }

    public void notifyFinish(int type) {
        String section = Base64DecryptUtils.decrypt(new byte[]{}, 68) + type;
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 93), section);

        // The callback is checked at call time, so one set after this point gets nothing from this
        // call.
        if (finishCallback != null) {
            if (type == 2) {
                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 164),
                        Base64DecryptUtils.decrypt(new byte[]{}, 93));
            }

            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Copying to a local and clearing after the run means any later queued run
                    // finds null and does nothing.
                    FinishCallback callback = finishCallback;
                    if (callback != null) {
                        callback.onFinish();
                        finishCallback = null;
                    }
                }
            });
        }
    }

    public void init() {
        // Later calls return here, so modules load once per instance.
        if (initialized)
            return;
        initialized = true;

        // Load all modules
        loadModules();

        // This counts names, not loaded modules. For example, two names that both fail to load
        // still wait the full 5 s before finish is reported.
        if (moduleClassNames.size() > 0) {
            scheduleFinish();
        } else {
            notifyFinish(1);
        }
    }

    // Marker interface
    public static interface ModuleMarker {
    }
}
