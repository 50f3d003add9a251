package app.core.platform.common.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.SparseArray;

import ads.manager.app.common.hooks.lifecycle.LifecycleHooks;
import app.ad.item.core.registry.ServiceMapProvider;
import app.ad.item.core.registry.service.AppService;
import app.asset.plugin.hooks.ActivityLifecycleHook;
import app.asset.plugin.hooks.AppLifecycleHook;
import app.asset.store.LogUtil;
import app.core.platform.common.sdk.module.ActivityHandler;
import app.core.platform.common.sdk.module.SdkModule;
import app.sdk.core.base.tracking.delegate.AnalyticsDelegate;

/**
 * Fills the module slots of AdSdkRegistry at start with the modules the app carries; a module
 * class that is absent leaves its slot empty.
 */
public final class StartModules {

    public static void fill(Application app) {
        Object ads = load("adsdk.lifecycle.LifecycleBridge");
        if (ads instanceof LifecycleHooks) {
            AdSdkRegistry.firstSdk = module((LifecycleHooks) ads);
        }
        Object social = load("app.bridge.VrtLifecycleAdapter");
        if (social instanceof ActivityLifecycleHook) {
            AdSdkRegistry.secondSdk = module((ActivityLifecycleHook) social);
        }
        Object tracking = load("app.sdk.analytics.TrackingAnalyticsAdapter");
        if (tracking instanceof AnalyticsDelegate) {
            AdSdkRegistry.analyticsDelegate = (AnalyticsDelegate) tracking;
            AdSdkRegistry.thirdSdk = module((AnalyticsDelegate) tracking);
        }
        Object analytics = load("app.analytics2.AnalyticsLifecycleAdapter");
        if (analytics instanceof ActivityLifecycleHook) {
            AdSdkRegistry.fourthSdk = module((ActivityLifecycleHook) analytics);
        }
        try {
            Object privacy = Class.forName("app.core.BannerAdRenderer")
                    .getMethod("getInstance", Context.class).invoke(null, app);
            if (privacy instanceof SdkModule) {
                AdSdkRegistry.sixthSdk = (SdkModule) privacy;
            }
        } catch (Throwable e) {
            LogUtil.debugMessage("StartModules", "no privacy module: " + e);
        }
        Object handler = load("app.startup.ModuleLifecycleAdapter");
        if (handler instanceof ActivityHandler) {
            AdSdkRegistry.activityHandler = (ActivityHandler) handler;
        }
        Object services = load("com.renlalio.AppServiceRegistry");
        if (services instanceof ServiceMapProvider) {
            SparseArray<Object> auth = ((ServiceMapProvider) services).getServiceMap().get(AppService.class);
            if (auth != null && auth.get(0) instanceof AppService) {
                AdSdkRegistry.authService = (AppService) auth.get(0);
            }
        }
    }

    private static Object load(String className) {
        try {
            return Class.forName(className).newInstance();
        } catch (Throwable e) {
            LogUtil.debugMessage("StartModules", "no module " + className + ": " + e);
            return null;
        }
    }

    private static SdkModule module(final LifecycleHooks hooks) {
        return new SdkModule() {
            @Override
            public void onPrepare() {
                hooks.onRelease();
            }

            @Override
            public void onAttachBaseContext(Application app, Context base) {
                hooks.onApplicationAttach(app, base);
            }

            @Override
            public void onCreate(Application app) {
                hooks.onApplicationCreated(app);
            }

            @Override
            public void onInit(Context context) {
                hooks.onInit(context);
            }

            @Override
            public void onCreate(Activity activity) {
                hooks.onActivityCreated(activity);
            }

            @Override
            public void onResume(Activity activity) {
                hooks.onActivityResumed(activity);
            }

            @Override
            public void onPause(Activity activity) {
                hooks.onActivityPaused(activity);
            }

            @Override
            public void onDestroy(Activity activity) {
                hooks.onActivityDestroyed(activity);
            }
        };
    }

    private static SdkModule module(final AnalyticsDelegate delegate) {
        return new SdkModule() {
            @Override
            public void onPrepare() {
                delegate.warmUp();
            }

            @Override
            public void onAttachBaseContext(Application app, Context base) {
                delegate.attachBaseContext(app, base);
            }

            @Override
            public void onCreate(Application app) {
                delegate.onApplicationCreate(app);
            }

            @Override
            public void onInit(Context context) {
                delegate.initialize(context);
            }

            @Override
            public void onCreate(Activity activity) {
                delegate.onActivityCreate(activity);
            }

            @Override
            public void onResume(Activity activity) {
                delegate.onActivityResume(activity);
            }

            @Override
            public void onPause(Activity activity) {
                delegate.onActivityPause(activity);
            }
        };
    }

    private static SdkModule module(final ActivityLifecycleHook hook) {
        return new SdkModule() {
            @Override
            public void onPrepare() {
                hook.prepare();
            }

            @Override
            public void onAttachBaseContext(Application app, Context base) {
                if (hook instanceof AppLifecycleHook) {
                    ((AppLifecycleHook) hook).onAttachBaseContext(app, base);
                }
            }

            @Override
            public void onCreate(Application app) {
                if (hook instanceof AppLifecycleHook) {
                    ((AppLifecycleHook) hook).onApplicationCreate(app);
                }
            }

            @Override
            public void onInit(Context context) {
                hook.onInit(context);
            }

            @Override
            public void onCreate(Activity activity) {
                hook.onActivityCreate(activity);
            }

            @Override
            public void onResume(Activity activity) {
                hook.onActivityResume(activity);
            }

            @Override
            public void onPause(Activity activity) {
                hook.onActivityPause(activity);
            }

            @Override
            public void onDestroy(Activity activity) {
                if (hook instanceof AppLifecycleHook) {
                    ((AppLifecycleHook) hook).onActivityDestroy(activity);
                }
            }
        };
    }
}
