// Stand-in for the mediation SDK's error (MMAdError).
package com.xiaomi.ad.mediation;

public class MMAdError {
    public static final int LOAD_NOT_INITIALIZED = -100;
    public static final int LOAD_NO_ACTIVITY = -200;

    public int errorCode;
    public String errorMessage;
    public String externalErrorCode = "";

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return errorCode + ":" + errorMessage;
    }
}
