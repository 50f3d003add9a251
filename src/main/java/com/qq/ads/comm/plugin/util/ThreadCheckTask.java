package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;

/**
 * Logs the current thread's name and runs the thread check with the checking flag set.
 */
public final class ThreadCheckTask implements Runnable {
    @Override
    public void run() {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[0], 157), Thread.currentThread().getName());
        ThreadChecker.setChecking(true);
        ThreadChecker.check();
        ThreadChecker.setChecking(false);
    }
}
