package app.core.platform.common.sdk;

import ad.sdk.hooks.AdPolicy;
import ad.sdk.hooks.AdValidator;
import ad.sdk.hooks.AttachHook;
import app.ad.item.core.registry.service.AppService;
import app.ad.registry.ApproveCommonDialog;
import app.core.platform.common.sdk.module.ActivityHandler;
import app.core.platform.common.sdk.module.SdkModule;
import app.sdk.core.base.tracking.delegate.AnalyticsDelegate;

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

    public static AnalyticsDelegate analyticsDelegate;
    public static AppService authService;
    public static ApproveCommonDialog approveDialog;
    public static AttachHook attachHook;
    public static AdPolicy policy;
    public static AdValidator validator;

    public static app.sdk.core.service.module.api.AccountService accountService;
    public static app.sdk.core.service.module.api.IntegralData integralData;
    public static app.sdk.core.service.module.api.OrderData orderData;
    public static app.sdk.core.service.module.api.OrderDataV3 orderDataV3;
    public static app.sdk.core.service.module.api.OrderData orderInfo;
    public static app.sdk.core.service.module.api.RedPacketModule redPacketModule;
    public static app.sdk.core.service.module.api.ChargeManager questionService;
    public static app.sdk.core.service.module.api.SurveyModule surveyModule;
    public static app.sdk.core.service.module.api.SurveyModule surveyProductModule;
    public static app.sdk.core.service.module.api.SurveyModule versionModule;
    public static app.sdk.core.plugin.registry.modules.QbSdkModule qbSdkModule;
    public static app.sdk.registry.service.NotificationSettingsHandler notificationSettings;
    public static app.sdk.registry.service.H5Page questionH5;
    public static app.sdk.registry.service.H5Page surveyH5;
    public static app.sdk.core.plugin.host.listener.AppWakeup launchAppListener;
    public static app.sdk.core.common.module.ConfigModule configModule;
    public static app.sdk.core.common.module.ListenerModule listenerModule;
    public static app.sdk.core.base.registry.XyxConfigListener listener;
    public static app.sdk.core.base.channel.listener.AppLaunchListener appLaunchListener;
    public static app.sdk.core.base.channel.listener.OppoPushHandler oppoPushHandler;
    public static app.sdk.core.base.channel.listener.OppoPushHandler vivoPushHandler;
    public static app.sdk.core.base.channel.listener.SdkInitListener sdkInitListener;
    public static app.sdk.core.base.channel.listener.WebGameLauncher webGameLauncher;
}
