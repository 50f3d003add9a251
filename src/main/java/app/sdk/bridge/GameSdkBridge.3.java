package app.sdk.bridge;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import androidx.lifecycle.LifecycleObserver;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.adnative.AdNativeBridge;
import com.adexposure.ExposureReporter;
import com.ha.cx.TrackingManager;
import com.nativebridge.LogBridge;
import com.reyun.tracking.utils.az;
import com.sdk.config.ConfigReader;

import app.sdk.ads.manager.ActivityTracker;
import ads.manager.core.AdInfo;
import ads.manager.core.AdManager3;
import ui.ad.view.NativeAdData2;
import app.config.remote.AdConfig;
import app.boot.SdkManager;
import app.asset.store.LogUtil;
import app.asset.store.MainHandler;
import app.sdk.core.common.util.PrefsStore;
import app.asset.store.PrefsStore2;
import app.ui.dialog.OrderPayManager;
import app.idcard.validation.NoticeDialog;
import app.idcard.validation.ReportUploader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * GameSdkBridge — 游戏接口桥接核心类
 */
public class GameSdkBridge implements LifecycleObserver, EmptyMarker {

    private boolean isOpenBanner;
    private Map<String, Object> natMap = new HashMap<>();

    public int bannerCount = 0;
    private ExitCallback exitCallBack = null;

    public interface ExitCallback {
        void onExit();
    }

    /** 发送埋点事件/TJC */
    public void TjPayCharge(HashMap<String, String> paramHashMap, String paramString1, int paramInt1,
                            String paramString2, int paramInt2) {
        HashMap dicParam = new HashMap();
        dicParam.put(Base64DecryptUtils.decrypt(new byte[] {}, 213), az.TySEDAtcyculdjjnPW());
        dicParam.put(HexDecryptUtils.decrypt(new byte[] {}, 88), az.fYeWqSbsZoNdAWKyIZ());
        dicParam.put(Base64DecryptUtils.decrypt(new byte[] {}, 7), ((String)paramHashMap.get(HexDecryptUtils.decrypt(new byte[] {}, 2))));
        dicParam.put(HexDecryptUtils.decrypt(new byte[] {}, 246), ((String)paramHashMap.get(HexDecryptUtils.decrypt(new byte[] {}, 15))));
        dicParam.put(Base64DecryptUtils.decrypt(new byte[] {}, 236), ((String)paramHashMap.get(HexDecryptUtils.decrypt(new byte[] {}, 0))));
        dicParam.put(Base64DecryptUtils.decrypt(new byte[] {}, 168), ((String)paramHashMap.get(HexDecryptUtils.decrypt(new byte[] {}, 95))));
        dicParam.put(HexDecryptUtils.decrypt(new byte[] {}, 65), paramHashMap.get(HexDecryptUtils.decrypt(new byte[] {}, 14))+"");
        dicParam.put(Base64DecryptUtils.decrypt(new byte[] {}, 91), paramHashMap.get(HexDecryptUtils.decrypt(new byte[] {}, 26))+"");
        dicParam.put(HexDecryptUtils.decrypt(new byte[] {}, 117), paramHashMap.get(Base64DecryptUtils.decrypt(new byte[] {}, 137))+"");
        dicParam.put(Base64DecryptUtils.decrypt(new byte[] {}, 158), paramString1+"");
        dicParam.put(Base64DecryptUtils.decrypt(new byte[] {}, 156), paramInt1+"");
        dicParam.put(Base64DecryptUtils.decrypt(new byte[] {}, 162), paramString2);
        dicParam.put(Base64DecryptUtils.decrypt(new byte[] {}, 182), paramHashMap.get(Base64DecryptUtils.decrypt(new byte[] {}, 236)));
        dicParam.put(HexDecryptUtils.decrypt(new byte[] {}, 125), paramInt2+"");
        String str = (String)paramHashMap.get(Base64DecryptUtils.decrypt(new byte[] {}, 107));
        if (str != null && str.length() > 0) {
            try {
                dicParam.putAll(PrefsStore2.parseJsonMap(str));
            } catch (Exception localException) {
                LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 108), HexDecryptUtils.decrypt(new byte[] {}, 72) + localException.toString());
            }
        }
        TrackingManager.getInstance().event(SdkManager.getInstance3().getContext(),
                HexDecryptUtils.decrypt(new byte[] {}, 83), dicParam);
    }

    public void cashMoney(final int type, String title, String body, final float price,
                          final int mulriple) {
        LogBridge.cashMoney(type, title, body, price, mulriple);
    }

    /** 用户登录 */
    public void gameSystemLogin(final int channel, final String uid, final String nickname, String roleid,
                                String roleLevel, int serverId, int professionId, int sex, int age,
                                HashMap<String, String> statisticsDic, String phoneNumber, String phoneSecret, String roleLevelMtime) {
        String json = "";
        if(statisticsDic != null)
        {
            json = new JSONObject(statisticsDic).toString();
            json = json.replace(HexDecryptUtils.decrypt(new byte[] {}, 234), HexDecryptUtils.decrypt(new byte[] {}, 152));
        }

        if(AdConfig.getInstance().isPreloadEnabled())
        {
            String error = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[] {}, 65), "");
            SdkManager.getInstance3().reportFullEvent(channel, uid, nickname, roleid, roleLevel, serverId, professionId, sex, age,
                    json, error, phoneSecret, roleLevelMtime);
        }else {
            SdkManager.getInstance3().reportFullEvent(channel, uid, nickname, roleid, roleLevel, serverId, professionId, sex, age,
                    json, phoneNumber, phoneSecret, roleLevelMtime);
        }
    }

    /** 读取配置，非空且不等于默认值时返回 1，否则返回 0 */
    public int authState() {
        String str = ConfigReader.getNativeConfig(HexDecryptUtils.decrypt(new byte[] {}, 142));
        if (!TextUtils.isEmpty(str)) {
            if (!str.equals(HexDecryptUtils.decrypt(new byte[] {}, 175))) {
                return 1;
            }
        }
        return 0;
    }

    /** 广告展示 */
    public void exposure(final String id, final String refID) {
        ExposureReporter.exposure(id, refID);
    }

    public void closeAccount() {
        SdkManager.getInstance3().fetchConfig();
    }

    /** 订单支付 */
    public void buy(final String paramString, final int paramInt1, final double paramDouble) {
        TrackingManager.getInstance().buy(paramString, paramInt1, paramDouble);
    }

    public void gameSystemBind(final String name, final String idcard, final String uid, final String roleid, final String roleLevel, final int sex) {
        SdkManager.getInstance3().sendReport(name, idcard, uid, roleid, roleLevel, sex);
    }

    public void bonus(final double paramDouble, final int paramInt) {
        TrackingManager.getInstance().bonus(paramDouble, paramInt);
    }

    public void certification(String paramString1, String paramString2) {
        try {
            ReportUploader localReportUploader = ReportUploader.getInstance();
            if (localReportUploader != null) {
                localReportUploader.requestToken(paramString1, paramString2,
                        new ReportUploader.UploadListener() {
                            @Override
                            public void onResult(String paramAnonymous2String, int paramAnonymous2Int) {
                                EventBus.getDefault().post(new MessageArgs(24, paramAnonymous2String));
                            }
                        });
            } else {
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 84),
                        HexDecryptUtils.decrypt(new byte[] {}, 56));
            }
        } catch (Throwable an) {
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 80),
                    HexDecryptUtils.decrypt(new byte[] {}, 146));
        }
    }

    public void gameHolidays() {
        try {
            NoticeDialog localNoticeDialog = NoticeDialog.getInstance();
            Log.v(Base64DecryptUtils.decrypt(new byte[] {}, 239), Base64DecryptUtils.decrypt(new byte[] {}, 141));
            if (localNoticeDialog != null) {
                localNoticeDialog.fetchRemoteConfig();
            } else {
                LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 19),
                        Base64DecryptUtils.decrypt(new byte[] {}, 169));
            }
        } catch (Throwable an) {
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 75),
                    Base64DecryptUtils.decrypt(new byte[] {}, 44));
        }
    }

    /** 退出游戏 */
    public void applicationExit() {
        Activity localActivity = ActivityTracker.getInstance().getTopActivity();
        ActivityManager localActivityManager = (ActivityManager)localActivity.getSystemService(HexDecryptUtils.decrypt(new byte[] {}, 175));
        if (Build.VERSION.SDK_INT >= 21) {
            List localList = localActivityManager.getAppTasks();
            if (localList != null) {
                Iterator localIterator = localList.iterator();
                while (localIterator.hasNext()) {
                    ActivityManager.AppTask localAppTask = (ActivityManager.AppTask)localIterator.next();
                    LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[] {}, 13),
                            HexDecryptUtils.decrypt(new byte[] {}, 200) + localAppTask.getTaskInfo());
                    localAppTask.finishAndRemoveTask();
                }
            }
        }
        if ((localActivity != null) && (!localActivity.isFinishing())) {
            localActivity.finish();
        }
        if(exitCallBack != null)
        {
            exitCallBack.onExit();
        }
        System.exit(0);
    }

    public void downloadApp(final String packageName) {
        SdkManager.getInstance3().showBanner(packageName);
    }

    /** 按名称和参数类型反射调用本类的公开方法 */
    public Object doMethod(final String paramString, final List<Map> paramArrayOfMap) {
        Integer num = paramArrayOfMap.size();
        Class[] arrayOfClass = new Class[0];
        Object[] arrayOfObject2 = new Object[0];
        Method m;
        try {
            if (num > 0) {
                arrayOfClass = new Class[num];
                arrayOfObject2 = new Object[num];
                for (int i=0; i<num; i++) {
                    arrayOfClass[i] = (Class)paramArrayOfMap.get(i).get(Base64DecryptUtils.decrypt(
                            new byte[] {}, 50));
                    arrayOfObject2[i] = paramArrayOfMap.get(i).get(HexDecryptUtils.decrypt(new byte[] {}, 124));
                }
            }

            m =
                    GameSdkBridge.this.getClass().getMethod(paramString, arrayOfClass);
            LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[] {}, 86),
                    Base64DecryptUtils.decrypt(new byte[] {}, 45) + m.getName());
            return m.invoke(GameSdkBridge.this, arrayOfObject2);
        }catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e){
            e.printStackTrace();
        }
        return null;
    }

    /** 关闭/隐藏广告视图 */
    public void closeAd(String paramString) {
        if (paramString.equals(HexDecryptUtils.decrypt(new byte[] {}, 228)))
        {
            isOpenBanner = false;
        }
        LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[] {}, 34),
                Base64DecryptUtils.decrypt(new byte[] {}, 58) + isOpenBanner);
        AdManager3.getManager().recordBlock(paramString);
        if ((!paramString.equals(Base64DecryptUtils.decrypt(new byte[] {}, 139))) && (!paramString.equals(HexDecryptUtils.decrypt(new byte[] {}, 222)))) {
            return;
        }
        this.bannerCount = 0;
        this.mHandler.removeMessages(1);
    }

    public void closeAutoPos(String paramString) {
        AdNativeBridge.closeAutoPos(paramString);
    }

    /** 关闭已缓存的原生广告，在主线程执行 */
    public void closeMSGAD(String paramString) {
        Map<String, Object> natMap = this.natMap;
        if (natMap != null && !natMap.isEmpty()) {
            NativeAdData2 adData = (NativeAdData2) this.natMap.get(paramString);
            if (adData != null) {
                AdInfo adInfo = adData.getAdInfo();
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AdManager3.getManager().closeNativeAd(adInfo);
                    }
                });
            }
        }
    }

    /** 消耗订单 */
    public String consumePayOrder(String orderId) {
        return OrderPayManager.getInstance().consumeOrderLocked(orderId);
    }

    /** 校验订单 */
    public void checkOrderId(String orderId) {
        OrderPayManager.getInstance().checkOrderId(orderId);
    }

    /** 游戏关卡完成 */
    public void finishLevel(String uid, String layer){
        TrackingManager.getInstance().finishLevel(uid, layer);
    }

    /** 游戏关卡失败 */
    public void failLevel(String uid, String layer){
        TrackingManager.getInstance().failLevel(uid, layer);
    }

    /** 自定义埋点事件上报 */
    public void gameSystemReport(int eventType, String param_1, int param_2, int param_3, int param_4, HashMap<String, String> param_5, String param_6, String param_7) {
        String strJson = "";
        if(param_5 != null)
        {
            strJson = new JSONObject(param_5).toString();
            strJson = strJson.replace(HexDecryptUtils.decrypt(new byte[] {}, 143), Base64DecryptUtils.decrypt(new byte[] {}, 27));
        }
        if(param_6 != "")
        {
            param_6 = param_6.replace(HexDecryptUtils.decrypt(new byte[] {}, 29), Base64DecryptUtils.decrypt(new byte[] {}, 209));
        }
        if(param_7 != "")
        {
            param_7 = param_7.replace(HexDecryptUtils.decrypt(new byte[] {}, 129), Base64DecryptUtils.decrypt(new byte[] {}, 240));
        }
        SdkManager.getInstance3().reportDetailed(eventType, param_1, param_2, param_3, param_4, strJson, param_6, param_7);
    }
}
