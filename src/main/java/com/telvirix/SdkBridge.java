package com.telvirix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.gcm.ads.AdPlatform;
import com.ha.cx.TrackingManager;
import com.reyun.tracking.utils.az;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.sdk.config.ConfigReader;

import ads.manager.core.AdManager2;
import app.boot.SdkManager;
import app.config.remote.AdConfig;
import app.sdk.device.AppHolder;
import app.asset.store.LogUtil;
import app.asset.store.MainHandler;
import app.task2.PeriodicTask;
import app.task2.RequestSigner;
import app.task2.StopListener;
import app.task2.TopActivityWatcher;
import app.ui.dialog.OrderPayManager;
import app.ui.dialog.PaySdkManager;
import app.ui.dialog.ProfileConfig;
import app.core.task.user.BannerAdRenderer;
import app.core.task.user.UserStore;
import app.ui.loading.LoadingDrawable;
import app.system.util.SystemUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class SdkBridge extends AdPlatform {
    public String appIdValue = null;
    public String channelValue = null;
    public static String serverUrl = HexDecryptUtils.decrypt(new byte[]{
             }, 209);
    public boolean loginRetrying = false;
    public FrameLayout bannerContainer;
    public String cachedUserId = null;
    public String cachedSessionToken = null;
    public boolean loginSucceeded = false;
    public boolean canShowBanner = true;
    public boolean exiting;
    public ScheduledExecutorService taskScheduler = Executors.newScheduledThreadPool(1);
    public ScheduledExecutorService bannerScheduler = Executors.newScheduledThreadPool(1);
    public PeriodicTask pollTimer = new PeriodicTask();
    public TopActivityWatcher heartbeatTask;

    static {
        // Decrypted values are not kept.
        HexDecryptUtils.decrypt(new byte[]{
                 }, 192);
        HexDecryptUtils.decrypt(new byte[]{
                 }, 10);
    }

    public SdkManager.InitListener activityListener = new SdkManager.InitListener() {
        @Override
        public void onStatus(int i) {
            
            LogUtil.debug( HexDecryptUtils.decrypt(new byte[]{
                     }, 128), HexDecryptUtils.decrypt(new byte[]{
                     }, 242));
            pollTimer.setStopped(true);
        }
    };
    // Asks the Xiaomi SDK to confirm the exit once logged in, otherwise exits directly.
    public Runnable exitCallback = new Runnable() {
        @Override
        public void run() {
            
            LogUtil.debug( Base64DecryptUtils.decrypt(new byte[]{
                     }, 97), HexDecryptUtils.decrypt(new byte[]{
                     }, 176) + isExiting(SdkBridge.this));
            if (isExiting(SdkBridge.this)) {
                return;
            }
            if (isLoginSucceeded(SdkBridge.this)) {
                setExiting(SdkBridge.this, true);
                MiCommplatform.getInstance().miAppExit(SdkManager.getInstance3().getTopActivity(), new OnExitListner() {
                    @Override
                    public void onExit(int arg0) {
                        
                        LogUtil.debug( Base64DecryptUtils.decrypt(new byte[]{
                                 }, 105), Base64DecryptUtils.decrypt(new byte[]{
                                 }, 227) + arg0 + HexDecryptUtils.decrypt(new byte[]{
                                 }, 163) + isLoginSucceeded(SdkBridge.this));
                        setExiting(SdkBridge.this, false);
                        if (arg0 == 10001) {
                            LogUtil.debug( Base64DecryptUtils.decrypt(new byte[]{
                                     }, 131), Base64DecryptUtils.decrypt(new byte[]{
                                     }, 215));
                            stopHeartbeat();
                            SystemUtils.finishAndExit(SdkManager.getInstance3().getTopActivity());
                            return;
                        }
                        if (arg0 == -18006) {
                            exitProcess();
                        }
                    }
                });
                return;
            }
            exitProcess();
        }
    };

    @Override
    public int getAdType() {
        return 3;
    }

    @Override
    public String getPlacementId() {
        return HexDecryptUtils.decrypt(new byte[]{
                 }, 49);
    }

    @Override
    public int getPriority() {
        return 106;
    }

    @Override
    public void onActivityCreate(Activity activity) {
        super.onActivityCreate(activity);
        if (exiting) {
            exiting = false;
        }
    }

    @Override
    public void onActivityResume(Activity activity) {
        super.onActivityResume(activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        super.onActivityDestroy(activity);
        this.exiting = false;
    }

    public interface LoginCallback {
        void onSuccess(String str);

        void onFailure(int i, String str);
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    public final String postHttpRequest(String urlStr, String body) {
        URL url;
        HttpURLConnection conn = null;
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{
                     }, 134));
            conn.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{
                     }, 172), Base64DecryptUtils.decrypt(new byte[]{
                     }, 56));
            conn.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{
                     }, 251), HexDecryptUtils.decrypt(new byte[]{
                     }, 38));
            conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{
                     }, 196), Base64DecryptUtils.decrypt(new byte[]{
                     }, 105));
            conn.setUseCaches(false);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.connect();
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            dos.writeBytes(body);
            dos.flush();
            dos.close();
            if (conn.getResponseCode() == 200) {
                InputStreamReader isr = new InputStreamReader(conn.getInputStream(), HexDecryptUtils.decrypt(new byte[]{
                         }, 207));
                reader = new BufferedReader(isr);
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                         break;
                    } else {
                         sb.append(line).append(HexDecryptUtils.decrypt(new byte[]{
                                 }, 20));
                    }
                }
            } else {
                sb = new StringBuilder();
            }
            if (conn != null) {
                conn.disconnect();
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            if (conn != null) {
                conn.disconnect();
            }
            return sb.toString();
        } catch (Throwable th) {
            if (conn != null) {
                conn.disconnect();
            }
            throw th;
        }
    }

    @Override
    public boolean canLoad(Context context) {
        if (isReady()) {
            return true;
        }
        this.appIdValue = PaySdkManager.getInstance2().getVersionCodeText(Base64DecryptUtils.decrypt(new byte[]{
                 }, 210));
        this.channelValue = PaySdkManager.getInstance2().getVersionCodeText(HexDecryptUtils.decrypt(new byte[]{
                 }, 107));
        if (this.appIdValue != null && this.appIdValue.length() > 0) {
            this.appIdValue = this.appIdValue.replace(Base64DecryptUtils.decrypt(new byte[]{
                     }, 119), "");
        }
        if (this.channelValue != null && this.channelValue.length() > 0) {
            this.channelValue = this.channelValue.replace(Base64DecryptUtils.decrypt(new byte[]{
                     }, 166), "");
        }
        MiCommplatform.getInstance().onUserAgreed(SdkManager.getInstance3().getTopActivity());
        OrderPayManager.getInstance().setOpenExitGameCallback(this.exitCallback);
        SdkManager.getInstance3().addInitListener(this.activityListener);
        registerLoginStateListener();
        ScheduledFuture<?> scheduledFuture = this.taskScheduler.scheduleWithFixedDelay(this.pollTimer, 0L, 200L, TimeUnit.MILLISECONDS);
        this.pollTimer.setFuture(scheduledFuture);
        scheduleBannerShow();
        if (tryLoad(context)) {
            register();
            return true;
        }
        return false;
    }

    public final void registerLoginStateListener() {
        this.pollTimer.setListener(new StopListener() {
            @Override
            public void onStop() {
                
                boolean isLoggedIn = SystemUtils.isFlagEnabled();
                LogUtil.debug( Base64DecryptUtils.decrypt(new byte[]{
                         }, 62), HexDecryptUtils.decrypt(new byte[]{
                         }, 35) + isLoggedIn);
                if (isLoggedIn) {
                    setCanShowBanner(SdkBridge.this, true);
                    Activity activity = SdkManager.getInstance3().getTopActivity();
                    verifyActivityAndLogin(activity);
                } else {
                    setCanShowBanner(SdkBridge.this, false);
                    hideBanner();
                }
            }
        });
    }

    public final void scheduleBannerShow() {
        AppHolder.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showBanner();
            }
        }, 2000L);
    }

    public final void showBanner() {
        LogUtil.debug( HexDecryptUtils.decrypt(new byte[]{
                 }, 114), HexDecryptUtils.decrypt(new byte[]{
                 }, 44) + this.canShowBanner);
        if (!this.canShowBanner) {
            return;
        }
        if (this.bannerContainer == null) {
            AdManager2 manager = AdManager2.getInstance();
            this.bannerContainer = manager.getLayout(HexDecryptUtils.decrypt(new byte[]{
                     }, 158));
        }
        if (this.bannerContainer == null) {
            LogUtil.debug( HexDecryptUtils.decrypt(new byte[]{
                     }, 7), Base64DecryptUtils.decrypt(new byte[]{
                     }, 44));
            return;
        }
        this.bannerContainer.removeAllViews();
        ImageView bannerView = new ImageView(SdkManager.getInstance3().getContext());
        bannerView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.debug( Base64DecryptUtils.decrypt(new byte[]{
                         }, 195), Base64DecryptUtils.decrypt(new byte[]{
                         }, 88));
            }
        });
        Activity activity = SdkManager.getInstance3().getTopActivity();
        LoadingDrawable loadingDrawable = new LoadingDrawable(activity, HexDecryptUtils.decrypt(new byte[]{
                 }, 208));
        bannerView.setImageDrawable(loadingDrawable);
        String msg = HexDecryptUtils.decrypt(new byte[]{
                 }, 43);
        LogUtil.debug(msg, HexDecryptUtils.decrypt(new byte[]{
                 }, 135));
        this.bannerContainer.addView(bannerView);
    }

    public final void hideBanner() {
        LogUtil.debug( Base64DecryptUtils.decrypt(new byte[]{
                 }, 183), HexDecryptUtils.decrypt(new byte[]{
                 }, 232) + this.canShowBanner + HexDecryptUtils.decrypt(new byte[]{
                 }, 134) + this.bannerContainer);
        Handler mainHandler = AppHolder.getMainHandler();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                
                if (bannerContainer == null) {
                    return;
                }
                String msg = HexDecryptUtils.decrypt(new byte[]{
                         }, 46);
                LogUtil.debug(msg, HexDecryptUtils.decrypt(new byte[]{
                         }, 152));
                bannerContainer.removeAllViews();
                bannerContainer.setVisibility(View.GONE);
            }
        });
    }

    public final boolean checkChannelInvalid() {
        String result = ConfigReader.getJsonValue(HexDecryptUtils.decrypt(new byte[]{
                 }, 100));
        String msg = HexDecryptUtils.decrypt(new byte[]{
                 }, 211) + result;
        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{
                 }, 209), msg);
        return TextUtils.isEmpty(result) || result.equals(Base64DecryptUtils.decrypt(new byte[]{
                 }, 86));
    }

    public final void startHeartbeat() {
        if (this.heartbeatTask == null) {
            this.heartbeatTask = new TopActivityWatcher();
        }
        ScheduledFuture<?> future = this.bannerScheduler.scheduleWithFixedDelay(this.heartbeatTask, 8L, 1L, TimeUnit.SECONDS);
        this.heartbeatTask.setFuture(future);
    }

    public final void stopHeartbeat() {
        LogUtil.debug( Base64DecryptUtils.decrypt(new byte[]{
                 }, 25), HexDecryptUtils.decrypt(new byte[]{
                 }, 222));
        if (this.bannerScheduler != null && !this.bannerScheduler.isShutdown()) {
            LogUtil.debug( Base64DecryptUtils.decrypt(new byte[]{
                     }, 126), HexDecryptUtils.decrypt(new byte[]{
                     }, 253));
            if (this.heartbeatTask != null) {
                this.heartbeatTask.cancelFuture(true);
            }
            this.bannerScheduler.shutdownNow();
        }
    }

    public final void login(final Activity activity, final LoginCallback callback) {
        
        String msg = Base64DecryptUtils.decrypt(new byte[]{
                 }, 142);
        LogUtil.debug(msg, Base64DecryptUtils.decrypt(new byte[]{
                 }, 150));
        startHeartbeat();
        String msg2 = Base64DecryptUtils.decrypt(new byte[]{
                 }, 139);
        LogUtil.debug(msg2, Base64DecryptUtils.decrypt(new byte[]{
                 }, 144));
        SdkManager manager = SdkManager.getInstance3();
        Context context = manager.getContext();
        TrackingManager.getInstance().event(context, HexDecryptUtils.decrypt(new byte[]{
                 }, 201));
        final Activity callbackActivity = activity;
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int resultCode, MiAccountInfo accountInfo) {
                
                String msg = HexDecryptUtils.decrypt(new byte[]{
                         }, 110);
                LogUtil.debug(msg, Base64DecryptUtils.decrypt(new byte[]{
                         }, 207) + resultCode);
                if (resultCode == -18006) {
                    return;
                }
                if (resultCode != 0) {
                    if (callback != null && !isLoginRetrying(SdkBridge.this)) {
                        setLoginRetrying(SdkBridge.this, true);
                        MainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                
                                setLoginRetrying(SdkBridge.this, false);
                                callback.onFailure(resultCode, HexDecryptUtils.decrypt(new byte[]{
                                         }, 66) + resultCode);
                            }
                        }, 1000L);
                        return;
                    }
                    if (callback != null) {
                        callback.onFailure(resultCode, HexDecryptUtils.decrypt(new byte[]{
                                 }, 66) + resultCode);
                    }
                    return;
                }
                String msg2 = Base64DecryptUtils.decrypt(new byte[]{
                         }, 194);
                LogUtil.debug(msg2, HexDecryptUtils.decrypt(new byte[]{
                         }, 93));
                if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getUid())) {
                    BannerAdRenderer info = new BannerAdRenderer();
                    info.setUid(accountInfo.getUid());
                    info.setNickname(accountInfo.getNikename());
                    LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{
                             }, 9), HexDecryptUtils.decrypt(new byte[]{
                             }, 205) + info.toString());
                    UserStore.getInstance().saveUser(info);
                }
                hideBanner();
                String msg3 = Base64DecryptUtils.decrypt(new byte[]{
                         }, 118);
                LogUtil.debug(msg3, HexDecryptUtils.decrypt(new byte[]{
                         }, 26));
                SdkManager manager = SdkManager.getInstance3();
                Context context = manager.getContext();
                TrackingManager.getInstance().event(context, Base64DecryptUtils.decrypt(new byte[]{
                         }, 100));
                SdkBridge.this.cachedUserId = accountInfo.getUid();
                SdkBridge.this.cachedSessionToken = accountInfo.getSessionId();
                SdkBridge.this.loginSucceeded = true;
                final LoginCallback cb = callback;
                Runnable uiRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (cb != null) {
                            cb.onSuccess("");
                        }
                    }
                };
                callbackActivity.runOnUiThread(uiRunnable);
                fetchPayStatus();
            }
        });
    }

    public void exitProcess() {
        PaySdkManager paySdkManager = PaySdkManager.getInstance2();
        paySdkManager.setMoreGameFallbackCallback(new Runnable() {
            @Override
            public void run() {
                
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        paySdkManager.showExitDialog();
    }

    @Override
    public void showAd(final Activity activity, final ProfileConfig config) {
        
        if (!isReady()) {
            String msg = Base64DecryptUtils.decrypt(new byte[]{
                     }, 43);
            LogUtil.debug(msg, Base64DecryptUtils.decrypt(new byte[]{
                     }, 22));
            config.setStatus(-2);
            onAdResult(config);
            return;
        }
        if (this.loginSucceeded) {
            String msg2 = HexDecryptUtils.decrypt(new byte[]{
                     }, 142);
            LogUtil.debug(msg2, Base64DecryptUtils.decrypt(new byte[]{
                     }, 157));
             startPayFlow(activity, config, true);
        } else if (!this.loginSucceeded) {
            String msg3 = Base64DecryptUtils.decrypt(new byte[]{
                     }, 248);
            LogUtil.debug(msg3, HexDecryptUtils.decrypt(new byte[]{
                     }, 8));
            LoginCallback loginCb = new LoginCallback() {
                @Override
                public void onSuccess(String userName) {
                    
                    startPayFlow(activity, config, true);
                }

                @Override
                public void onFailure(int resultCode, String msg) {
                    
                    config.setStatusText(Base64DecryptUtils.decrypt(new byte[]{
                             }, 17));
                    config.setStatus(1);
                    onAdResult(config);
                }
            };
            login(activity, loginCb);
        }
    }

    public final void startPayFlow(Activity activity, ProfileConfig config, boolean checkLogin) {
        LogUtil.debug( HexDecryptUtils.decrypt(new byte[]{
                 }, 99), Base64DecryptUtils.decrypt(new byte[]{
                 }, 43) + config);
        String productCode = config.getHost();
        if (productCode == null) {
            config.setStatus(-3);
            onAdResult(config);
            return;
        }
        String userInfo = az.fYeWqSbsZoNdAWKyIZ() + HexDecryptUtils.decrypt(new byte[]{
                 }, 82) + az.nxDSFV() + HexDecryptUtils.decrypt(new byte[]{
                 }, 100) + config.getAlias();
        MiBuyInfo buyInfo = new MiBuyInfo();
        buyInfo.setCpOrderId(config.getNickname());
        buyInfo.setProductCode(productCode);
        buyInfo.setCount(1);
        buyInfo.setCpUserInfo(userInfo);
        String msg = Base64DecryptUtils.decrypt(new byte[]{
                 }, 148);
        LogUtil.debug(msg, Base64DecryptUtils.decrypt(new byte[]{
                 }, 68) + config.getNickname());
        String msg2 = HexDecryptUtils.decrypt(new byte[]{
                 }, 31);
        LogUtil.debug(msg2, Base64DecryptUtils.decrypt(new byte[]{
                 }, 151) + userInfo);
        doPay(activity, config, buyInfo, true);
    }

    public final void doPay(Activity activity, ProfileConfig order, MiBuyInfo buyInfo, boolean checkLogin) {
        OnPayProcessListener payCallback = new PayCallback(this, order, checkLogin, activity, buyInfo);
        MiCommplatform.getInstance().miUniPay(activity, buyInfo, payCallback);
    }

    public static void payWithInfo(SdkBridge bridge, Activity activity, ProfileConfig order, MiBuyInfo buyInfo, boolean checkLogin) {
         bridge.doPay(activity, order, buyInfo, checkLogin);
    }

    public static void startPayFlowNow(SdkBridge bridge, Activity activity, ProfileConfig config, boolean z) {
         bridge.startPayFlow(activity, config, z);
    }

    public static boolean isChannelInvalid(SdkBridge bridge) {
        return bridge.checkChannelInvalid();
    }

    public static void verifyActivity(SdkBridge bridge, Activity activity) {
        bridge.verifyActivityAndLogin(activity);
    }

    public static void showBannerNow(SdkBridge bridge) {
        bridge.showBanner();
    }

    public static void stopHeartbeatNow(SdkBridge bridge) {
        bridge.stopHeartbeat();
    }

    public static String setUserId(SdkBridge bridge, String value) {
        bridge.cachedUserId = value;
        return value;
    }

    public static String setSessionId(SdkBridge bridge, String value) {
        bridge.cachedSessionToken = value;
        return value;
    }

    public static void loginNow(SdkBridge bridge, Activity activity, LoginCallback cb) {
         bridge.login(activity, cb);
    }

    public final void fetchPayStatus() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                
                Map<String, String> aiparam = new HashMap
                         <String, String>();
                aiparam.put(HexDecryptUtils.decrypt(new byte[]{
                         }, 42), SdkBridge.this.appIdValue);
                aiparam.put(Base64DecryptUtils.decrypt(new byte[]{
                         }, 5), SdkBridge.this.cachedUserId);
                aiparam.put(HexDecryptUtils.decrypt(new byte[]{
                         }, 239), SdkBridge.this.cachedSessionToken);
                String headerStr = RequestSigner.toSignString(aiparam);
                String apiUrl = SdkBridge.getServerUrl();
                try {
                    String body = RequestSigner.sign(aiparam, SdkBridge.this.channelValue);
                    String postStr = headerStr + Base64DecryptUtils.decrypt(new byte[]{
                             }, 235) + body;
                    String auth = SdkBridge.this.postHttpRequest(apiUrl, postStr);
                    String msg = HexDecryptUtils.decrypt(new byte[]{
                             }, 181);
                    LogUtil.debug(msg, HexDecryptUtils.decrypt(new byte[]{
                             }, 147) + auth);
                    if (TextUtils.isEmpty(auth)) {
                        return;
                    }
                    JSONObject jsonObj = new JSONObject(auth);
                    String statusCodeKey = Base64DecryptUtils.decrypt(new byte[]{
                             }, 210);
                    String statusMsgKey = HexDecryptUtils.decrypt(new byte[]{
                             }, 200);
                    int statusCode = jsonObj.optInt(Base64DecryptUtils.decrypt(new byte[]{
                             }, 34), -1);
                    int paidAmount = jsonObj.optInt(Base64DecryptUtils.decrypt(new byte[]{
                             }, 180));
                    String paidMsg = Base64DecryptUtils.decrypt(new byte[]{
                             }, 75);
                    LogUtil.debug(paidMsg, Base64DecryptUtils.decrypt(new byte[]{
                             }, 32) + paidAmount);
                    if (200 == statusCode) {
                         int field = jsonObj.optInt(Base64DecryptUtils.decrypt(new byte[]{
                                 }, 132), -1);
                        switch (field) {
                            case 409: {
                                statusCodeKey = HexDecryptUtils.decrypt(new byte[]{
                                         }, 250);
                                statusMsgKey = HexDecryptUtils.decrypt(new byte[]{
                                         }, 201);
                                break;
                            }
                            case 408: {
                                statusCodeKey = HexDecryptUtils.decrypt(new byte[]{
                                         }, 239);
                                statusMsgKey = HexDecryptUtils.decrypt(new byte[]{
                                         }, 32);
                                break;
                            }
                            case 407: {
                                statusCodeKey = Base64DecryptUtils.decrypt(new byte[]{
                                         }, 29);
                                statusMsgKey = HexDecryptUtils.decrypt(new byte[]{
                                         }, 165);
                                break;
                            }
                        }
                    }
                    HashMap<String, String> eventParams = new HashMap<String, String>();
                    eventParams.put(Base64DecryptUtils.decrypt(new byte[]{
                             }, 250), statusCodeKey);
                    eventParams.put(Base64DecryptUtils.decrypt(new byte[]{
                             }, 204), statusMsgKey);
                    eventParams.put(HexDecryptUtils.decrypt(new byte[]{
                             }, 107), HexDecryptUtils.decrypt(new byte[]{
                             }, 177));
                    if (paidAmount > 0) {
                        eventParams.put(Base64DecryptUtils.decrypt(new byte[]{
                                 }, 116), String.valueOf(paidAmount));
                    }
                    String eventMsg = HexDecryptUtils.decrypt(new byte[]{
                             }, 234);
                    LogUtil.debug(eventMsg, HexDecryptUtils.decrypt(new byte[]{
                             }, 45));
                    SdkManager manager = SdkManager.getInstance3();
                    Context ctx = manager.getContext();
                    TrackingManager.getInstance().event(ctx, Base64DecryptUtils.decrypt(new byte[]{
                             }, 14), eventParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public final void verifyActivityAndLogin(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            String msg = Base64DecryptUtils.decrypt(new byte[]{
                     }, 119);
            LogUtil.debug(msg, HexDecryptUtils.decrypt(new byte[]{
                     }, 127));
            return;
        }
        AdConfig configInstance = AdConfig.getInstance();
        String expectedActivity = configInstance.getDownloadUrl();
        String currentActivity = activity.getClass().getName();
        String defaultActivity = resolveLauncherActivity(activity, activity.getPackageName());
        String msg = Base64DecryptUtils.decrypt(new byte[]{
                 }, 199);
        LogUtil.debug(msg, HexDecryptUtils.decrypt(new byte[]{
                 }, 163) + expectedActivity + Base64DecryptUtils.decrypt(new byte[]{
                 }, 58) + currentActivity + HexDecryptUtils.decrypt(new byte[]{
                 }, 224) + defaultActivity);
        // Only the expected or the launcher activity may start the login.
        if (!currentActivity.equals(expectedActivity) && !currentActivity.equals(defaultActivity)) {
            String msg2 = HexDecryptUtils.decrypt(new byte[]{
                     }, 112);
            LogUtil.debug(msg2, Base64DecryptUtils.decrypt(new byte[]{
                     }, 249));
            this.canShowBanner = false;
            hideBanner();
            return;
        }
        LoginCallback loginCb = new LoginCallback() {
            @Override
            public void onSuccess(String userName) {
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{
                         }, 11), Base64DecryptUtils.decrypt(new byte[]{
                         }, 62) + userName);
            }

            @Override
            public void onFailure(int resultCode, String msg) {
                
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{
                         }, 3), HexDecryptUtils.decrypt(new byte[]{
                         }, 18));
                if (isChannelInvalid(SdkBridge.this)) {
                    verifyActivity(SdkBridge.this, activity);
                }
            }
        };
        login(activity, loginCb);
    }

    public final String resolveLauncherActivity(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info == null) {
            return null;
        }
        Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{
                 }, 106), null);
        intent.addCategory(Base64DecryptUtils.decrypt(new byte[]{
                 }, 239));
        intent.setPackage(info.packageName);
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo ri : resolveInfos) {
            LogUtil.debug( Base64DecryptUtils.decrypt(new byte[]{
                     }, 197), HexDecryptUtils.decrypt(new byte[]{
                     }, 24) + ri);
        }
        String msg = null;
        ResolveInfo resolveInfo = resolveInfos.isEmpty() ? null : resolveInfos.iterator().next();
        if (resolveInfo != null) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            String packageName = activityInfo.packageName;
             msg = activityInfo.name;
        }
        return msg;
    }

    public static String getAppId(SdkBridge bridge) {
        return bridge.appIdValue;
    }

    public static String getChannelCode(SdkBridge bridge) {
        return bridge.channelValue;
    }

    public static String getUserId(SdkBridge bridge) {
        return bridge.cachedUserId;
    }

    public static String getSessionId(SdkBridge bridge) {
        return bridge.cachedSessionToken;
    }

    public static String postRequest(SdkBridge bridge, String url, String postStr) {
        return bridge.postHttpRequest(url, postStr);
    }
    
    public static boolean setCanShowBanner(SdkBridge bridge, boolean val) {
        bridge.canShowBanner = val;
        return val;
    }

    public static boolean isExiting(SdkBridge bridge) {
        return bridge.exiting;
    }

    public static boolean setLoginRetrying(SdkBridge bridge, boolean val) {
        bridge.loginRetrying = val;
        return val;
    }

    public static boolean isLoginSucceeded(SdkBridge bridge) {
        return bridge.loginSucceeded;
    }

    public static boolean isLoginRetrying(SdkBridge bridge) {
        return bridge.loginRetrying;
    }

    public static FrameLayout getBannerContainer(SdkBridge bridge) {
        return bridge.bannerContainer;
    }

    public static void fetchPayStatusNow(SdkBridge bridge) {
        bridge.fetchPayStatus();
    }

    public static void reportOrderNow(SdkBridge bridge, String orderId, String msg, boolean delivered) {
        bridge.reportOrder(orderId, msg, delivered);
    }
    public static boolean setExiting(SdkBridge bridge, boolean val) {
        bridge.exiting = val;
        return val;
    }

    public static boolean setLoginSucceeded(SdkBridge bridge, boolean val) {
        bridge.loginSucceeded = val;
        return val;
    }

    public static PeriodicTask getPollTimer(SdkBridge bridge) {
        return bridge.pollTimer;
    }

     public static void hideBannerNow(SdkBridge bridge) {
        bridge.hideBanner();
    }

    public final void reportOrder(String nickname, String cpOrderId, boolean isSuccess) {
            MiReportOrder report = new MiReportOrder();
            report.setCpOrderId(nickname);
            report.setDelivery(isSuccess);
            report.setErrMsg(cpOrderId);
            MiCommplatform.getInstance().miReportOrder(report);
 }
}
