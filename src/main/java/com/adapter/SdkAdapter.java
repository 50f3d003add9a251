/*
 * Implements the ad SDK base without a real SDK behind it: both lifecycle hooks only write a debug
 * log line tagged with sdkKey, and the reported version is 0.
 */
package com.adapter;

import android.app.Application;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.mn.ads.AdSdkBase;

import app.asset.store.LogUtil;

public class SdkAdapter extends AdSdkBase {

    /**
     * Log tag shared by both hooks, computed once per instance by the field initializer.
     */
    public String sdkKey = Base64DecryptUtils.decrypt(new byte[]{}, 107);

    @Override
    public void init(final Application application, Context context) {
        LogUtil.debug(sdkKey, HexDecryptUtils.decrypt(new byte[]{}, 113));
    }

    @Override
    public void attachApplication(final Application application) {
        LogUtil.debug(sdkKey, Base64DecryptUtils.decrypt(new byte[]{}, 44));
    }

    @Override
    public int getSdkVersion() {
        return 0;
    }
}
