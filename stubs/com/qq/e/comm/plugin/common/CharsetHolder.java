// Stands in for com.qq.e.comm.plugin.common.CharsetHolder, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.common;

import java.nio.charset.Charset;

public class CharsetHolder {
    public static final Charset CHARSET = Charset.forName("UTF-8");
    public static final Charset DEFAULT_CHARSET = CHARSET;
}
