/*
 * Instantiates each registered InitModule class by reflection and schedules its init call. initAll
 * walks the list from getModules and creates each instance with newInstance. isMainThreadInit then
 * chooses postInit, which goes to the main thread, or runOnExecutor, which goes to
 * ThreadUtils.executor. initAll only schedules: each init runs inside a Runnable handed to
 * ThreadUtils, not within the loop itself.
 */
package app.init.module;

import android.app.Application;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import app.sdk.device.Logger;
import app.sdk.device.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class ModuleRegistry {
    /**
     * Filled lazily by getModules. The order of the adds is the order in which initAll schedules
     * the modules.
     */
    public static List<Class<? extends InitModule>> modules;

    public static List<Class<? extends InitModule>> getModules() {
        if (modules == null) {
            modules = new ArrayList<>();

            modules.add(AppGlobalModule.class);
            modules.add(SdkInitModule.class);
            modules.add(AdInitModule.class);
            modules.add(ConnectivityModule.class);
            modules.add(DebugReceiverModule.class);
            modules.add(AsyncInitModule.class);

            modules.add(LandingPageModule.class);
        }
        return modules;
    }

    /**
     * Queues init on the shared ThreadUtils.executor. The Runnable captures the module and the
     * app, and skips a null module.
     */
    public static void runOnExecutor(final InitModule module, final Application app) {
        ThreadUtils.executor.execute(new Runnable() {

            @Override
            public void run() {
                if (module != null) {
                    module.init(app);
                }
            }
        });
    }

    public static void initAll(Application app) {
        for (Class<? extends InitModule> m : getModules()) {
            // Null class entries are skipped, so the loop continues with the next module.
            if (m == null) {
                continue;
            }
            InitModule module = null;
            try {
                // newInstance needs an accessible no-argument constructor. Any failure is logged
                // and that class is skipped.
                module = m.newInstance();
            } catch (Exception e) {
                Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 213), e.getMessage());
            }
            if (module == null) {
                continue;
            }

            // True posts init to the main thread and false sends it to the executor. For example,
            // AppGlobalModule returns false and goes to the executor, while SdkInitModule returns
            // true and is posted.
            if (module.isMainThreadInit()) {
                postInit(module, app);
            } else {
                runOnExecutor(module, app);
            }
        }
    }

    /**
     * Wraps init in a Runnable for ThreadUtils.runOnMainThread, with the same null check as
     * runOnExecutor.
     */
    public static void postInit(final InitModule module, final Application app) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (module != null) {
                    module.init(app);
                }
            }
        });
    }
}
