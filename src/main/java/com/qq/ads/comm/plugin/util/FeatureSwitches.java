/*
 * Reads global config switches. reportIfEnabled passes a URL through an external processor set up
 * from a config setting, then sends a GET to the result. Each is...Disabled check returns true
 * when its value is 0, which is also the default, so each feature counts as disabled until config
 * sets a non-zero value.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.sdk.SdkContext;

public class FeatureSwitches {

    public static void reportIfEnabled(String url) {
        int reportLimitSwitch = SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[0], 33), 1);
        // The switch defaults to 1, so only an explicit 0 stops reporting; an empty URL is also
        // ignored.
        if (reportLimitSwitch == 0) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context context = SdkContext.getInstance().getContext();
        String enabledFlags = SdkContext.getInstance().getConfig().getSetting(Base64DecryptUtils.decrypt(new byte[0], 229));
        // The processor is set up with the setting before it rewrites the URL, and the rewritten
        // URL is the one requested.
        com.tencent.ams.a.a.a.a_2.a().b(context, enabledFlags);
        url = com.tencent.ams.a.a.a.a_2.a().a(url);
        HttpRequestUtil.requestGet(url);
    }

    public static boolean isPreloadDisabled() {
        return SdkContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[0], 116), 0) == 0;
    }

    public static boolean isCacheDisabled() {
        return SdkContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[0], 103), 0) == 0;
    }

    public static boolean isLogDisabled() {
        return SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[0], 13), 0) == 0;
    }
}
