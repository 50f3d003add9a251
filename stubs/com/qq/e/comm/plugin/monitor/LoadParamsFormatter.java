// Stands in for com.qq.e.comm.plugin.monitor.LoadParamsFormatter, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.monitor;

import com.qq.e.comm.plugin.base.LoadParams;

public class LoadParamsFormatter {
    public static String format(LoadParams params) {
        return params == null ? "" : params.getPosId() + "/" + params.getAdType();
    }
}
