package app.core.platform.common.sdk;

import app.core.platform.common.sdk.module.ActivityHandler;
import app.core.platform.common.sdk.module.SdkModule;

/**
 * The module slots IntentRouter drives, filled at start.
 */
public final class AdSdkRegistry {

    public static SdkModule firstSdk;
    public static SdkModule secondSdk;
    public static SdkModule thirdSdk;
    public static SdkModule fourthSdk;
    public static SdkModule fifthSdk;
    public static SdkModule sixthSdk;
    public static SdkModule seventhSdk;
    public static ActivityHandler activityHandler;
}
