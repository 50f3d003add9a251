// Stand-in for the vendor ad SDK's error codes (utils.error.MimoAdError).
package com.miui.zeus.mimo.sdk.utils.error;

public class MimoAdError {
    public static final MimoAdError ERROR_2001 = new MimoAdError(-2001, "no ad");
    public static final MimoAdError ERROR_3000 = new MimoAdError(-3000, "resource failed");
    public static final MimoAdError ERROR_3001 = new MimoAdError(-3001, "render failed");
    public static final MimoAdError ERROR_3008 = new MimoAdError(-3008, "template missing");

    public final int ERROR_CODE;
    public final String ERROR_MSG;

    public MimoAdError(int code, String msg) {
        this.ERROR_CODE = code;
        this.ERROR_MSG = msg;
    }
}
