/*
 * Contract for one startup step: isMainThreadInit picks the thread, and init receives the
 * Application.
 */
package app.init.module;

import android.app.Application;

public interface InitModule {
    boolean isMainThreadInit();

    void init(Application app);
}
