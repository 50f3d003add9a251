/*
 * Builds report events and hands them to EventDispatcher, each carrying a start time, a result
 * code, an optional ReportCallback and a source string among its params.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.report.EventDispatcher;
import com.qq.e.comm.plugin.report.ReportCallback;
import com.qq.e.comm.plugin.report.ReportEvent;
import com.qq.e.comm.plugin.report.ReportParams;

/**
 * 负责广告相关 Event 事件的上报
 */

public class EventReporter {
    
    /**
     * Event 2020001 also carries the remote SDK version, read at call time; a null SDK manager or
     * remote SDK throws NullPointerException here before anything is dispatched.
     */
    public static void reportWithSdkVersion(long startTime, int result, String source,  ReportCallback callback) {
        ReportEvent event = new ReportEvent(2020001).setStartTime(startTime).setResult(result);
        event.setCallback(callback); // 设置上报回调
        int remoteSdkVersion = SdkContext.getInstance().getSdkManager().getRemoteSdk().getVersion();
        event.setParams(new ReportParams().put(
            Base64DecryptUtils.decrypt(new byte[]{}, 105),
            remoteSdkVersion)
            .put(
                HexDecryptUtils.decrypt(new byte[]{14, 123}, 120)
                ,
                source)
        );
        EventDispatcher.dispatch(event);
    }


    /**
     * Event 2020002 carries only the source parameter and is otherwise built the same way.
     */
    public static void reportEvent(long startTime, int result, String source,  ReportCallback callback) {
        ReportEvent event = new ReportEvent(2020002).setStartTime(startTime).setResult(result);
        event.setCallback(callback); // 设置上报回调
        event.setParams(new ReportParams().put(
                Base64DecryptUtils.decrypt(new byte[]{}, 23),
                source)
        );
        EventDispatcher.dispatch(event);
    }
    
    
}
