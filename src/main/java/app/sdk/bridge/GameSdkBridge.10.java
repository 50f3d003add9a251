package app.sdk.bridge;

import android.content.Context;
import android.os.Vibrator;
import androidx.lifecycle.LifecycleObserver;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.noticeplugin.NoticePlugin;
import com.statusplugin.StatusPlugin;
import com.nativegame.NativeGame;
import com.ha.cx.UAEJ;
import com.qy.pp.ShareManager;
import com.resultplugin.ResultPlugin;
import com.nativebridge.LogBridge;

import ads.manager.core.AdManager;
import ads.manager.core.AdManager3;
import ui.ad.view.NativeAdData2;
import app.sdk.core.common.module.AdSdkRegistry;
import app.sdk.core.common.module.callback.ConfigCallback;
import app.sdk.core.common.module.callback.IntegralCallback;
import app.sdk.core.common.module.callback.ListenerCallback;
import app.sdk.core.common.module.callback.SurveyCallback;
import app.asset.store.LogUtil;
import app.asset.store.MainHandler;
import app.asset.store.PrefsStore2;
import app.boot.SdkManager;
import app.sdk.core.jni.report.ReportListenerHolder;
import app.idcard.validation.NoticeDialog;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GameSdkBridge implements LifecycleObserver, EmptyMarker {
    private ExitCallback exitCallBack = null;
    public Context context;
    private HashMap<String, String> mDeeplinkParams;
    public String nodeInfo;
    public String sceneName;
    public boolean keyEnabled = false;
    private Map<String, Object> natMap = new HashMap<>();

    public interface ExitCallback {
        void onExit();
    }

    public interface NoticeConfigListener {
        public void onSuccess(boolean isZero, String info);
        void onFailure(boolean isZero, String errorInfo);
    }

    public void setAuthForceClose(boolean isForceClose) {
        try {
            NoticeDialog dialog = NoticeDialog.getInstance();
            if (dialog != null) {
                dialog.setBusy(isForceClose);
            } else {
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 109),
                        Base64DecryptUtils.decrypt(new byte[]{}, 171));
            }
        } catch (Throwable tr) {
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 92),
                    Base64DecryptUtils.decrypt(new byte[]{}, 121));
        }
    }

    public void setCommonParameter(String json) {
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{},
                234),
                HexDecryptUtils.decrypt(new byte[]{}, 91) +
                        json);
        if (json != null && !json.isEmpty()) {
            HashMap<String, String> params = PrefsStore2.parseJsonMap(json);
            UAEJ.getInstance().trackCommonParameter(params);
        }
    }

    public void setConsumeOrderSwitch(boolean variable) {
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{},
                174),
                HexDecryptUtils.decrypt(new byte[]{},
                252));
    }

    public void setDeeplinkParams(HashMap<String, String> deeplinkParams) {
        this.mDeeplinkParams = deeplinkParams;
    }

    public void setDomainType(int type) {
        LogBridge.setDomainType(type);
    }

    public void setExitCallBack(ExitCallback exitCallBack) {
        LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 64),
                HexDecryptUtils.decrypt(new byte[]{}, 110));
        this.exitCallBack = exitCallBack;
    }

    public void setForceUpdate(boolean mForceUpdate) {
        NativeGame.setReady(mForceUpdate);
    }

    public void setGameName(String value) {
        NativeGame.setGameName(value);
    }

    public void setGameSystemUrl(String userToken, String comet) {
        SdkManager.getInstance3().logCustom(userToken, comet);
    }

    public void setHideAdFlag(int flag) {
        PrefsStore2.putInt3(HexDecryptUtils.decrypt(new byte[]{}, 223),
                Base64DecryptUtils.decrypt(new byte[]{}, 51), flag);
    }

    public void setIntegralCallBack() {
        if (AdSdkRegistry.startTime != null) {
            AdSdkRegistry.startTime.registerCallback(new IntegralCallback() {});
        }
    }

    public void setJniCallBack() {
        AdConfigManager.getInstance().registerCallback(new AdConfigManager.Callback() {});
        ViewUtils.getInstance().setListener(new ViewUtils.OnResultListener() {
            @Override
            public void onResult(boolean isSuccess) {
                EventBus.getDefault().post(new EventTracker(27, isSuccess));
            }
        });
        SdkManager.getInstance3().registerCallback(new NativeGame.MessageListener() {
            @Override
            public void onMessage(String jsonData, int audioPosition) {
                EventBus.getDefault().post(new EventTracker(4, jsonData,
                audioPosition));
            }
        });
        SdkManager.getInstance3().addInitListener(new LogBridge.LogListener() {
            @Override
            public void onLog(String message, int logType, int level) {
                EventBus.getDefault().post(new EventTracker(5, level, logType, message));
            }
        });
        SdkManager.getInstance3().registerStatusCallback(new StatusPlugin.EventCallback() {
            @Override
            public void onEvent(int eventType, String eventName, String data) {
                EventBus.getDefault().post(new EventTracker(7, eventType, eventName, data));
            }
        });
        SdkManager.getInstance3().registerResultCallback(new ResultPlugin.EventCallback() {
            @Override
            public void onEvent(int eventType, String eventName, String data) {
                EventBus.getDefault().post(new EventTracker(8, eventType, eventName, data));
            }
        });
        SdkManager.getInstance3().registerResponseCallback(new NativeGame.ResponseCallback() {
            @Override
            public void onEvent(int eventType, String eventName, String data) {
                EventBus.getDefault().post(new EventTracker(12, eventType, eventName, data));
            }
        });
        SdkManager.getInstance3().registerNoticeCallback(new NoticePlugin.EventCallback() {
            @Override
            public void onEvent(int eventType, String eventName, String data) {
                EventBus.getDefault().post(new EventTracker(15, eventType, eventName, data));
            }
        });
        SdkManager.getInstance3().registerNativeCallback(new NativeGame.Logger() {
            @Override
            public void onResponse(String eventStr) {
                EventBus.getDefault().post(new EventTracker(17, eventStr));
            }
        });
        SdkManager.getInstance3().registerEventListener(new NativeGame.EventListener() {
            @Override
            public void onEvent(String channel, int displayState, String postId) {
                GameSdkBridge.getInstance().CallNoticeConfigListener(channel, displayState, postId);
                EventBus.getDefault().post(new EventTracker(23, channel, displayState, postId));
            }
        });
        ReportListenerHolder.registerReportListener(new ReportListenerHolder.ReportListener() {
            @Override
            public void onReport(String jsonData, String viewModel, String topics) {
                EventBus.getDefault().post(new EventTracker(14, viewModel, jsonData, topics));
            }
        });
        if (AdSdkRegistry.config != null) {
            AdSdkRegistry.config.initListener(new ConfigCallback() {});
        }
        if (AdSdkRegistry.listenerService != null) {
            AdSdkRegistry.listenerService.registerCallback(new ListenerCallback() {});
        }
    }

    public void setKeyEnable(boolean enabled, long value) {
        LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{},
                171),
                Base64DecryptUtils.decrypt(new byte[]{}, 237) + enabled +
                        HexDecryptUtils.decrypt(new byte[]{}, 205) + keyEnabled);
        MainHandler.postDelayed2(new Runnable() {
            @Override
            public void run() {
                keyEnabled = enabled;
                LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 125),
                        Base64DecryptUtils.decrypt(new byte[]{}, 81) + keyEnabled);
            }
        }, value);
    }

    public void setLogFlag(boolean flag) {
        NativeGame.setLogFlag(flag ? 1 : 0);
    }

    public void setNodeInfo(String info) {
        EventTracker tracker = new EventTracker(19, info);
        EventBus.getDefault().post(tracker);
        this.nodeInfo = info;
    }

    public void setPayWxFirst() {
        PrefsStore2.putInt3(HexDecryptUtils.decrypt(new byte[]{}, 236),
                Base64DecryptUtils.decrypt(new byte[]{}, 236), 0);
    }

    public void setPayZfbFirst() {
        PrefsStore2.putInt3(HexDecryptUtils.decrypt(new byte[]{}, 146),
                Base64DecryptUtils.decrypt(new byte[]{}, 130), 1);
    }

    public void setQuestionnaire_survey(String var, String value) {
        if (AdSdkRegistry.surveyService != null) {
            AdSdkRegistry.surveyService.setCallback(new SurveyCallback() {});
        }
    }

    public void setSceneName(String info) {
        EventTracker tracker = new EventTracker(10, info);
        EventBus.getDefault().post(tracker);
        this.sceneName = info;
    }

    public void setSurveyCallBack() {
        if (AdSdkRegistry.surveyService != null) {
            AdSdkRegistry.surveyService.setCallback(new SurveyCallback() {});
        }
    }

    public void setSurveyProductCallBack() {
        if (AdSdkRegistry.surveyProductService != null) {
            AdSdkRegistry.surveyProductService.setCallback(new SurveyCallback() {});
        }
    }

    public void setTjParameter(String data) {
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 53),
                HexDecryptUtils.decrypt(new byte[]{}, 98) + data);
        UAEJ.getInstance().trackCustomParameter(data);
    }

    public void setTrackArtifact(String type) {
        if (type.length() > 0) {
            String savedArtifact = PrefsStore2.getString(HexDecryptUtils.decrypt(new byte[]{}, 147),
                    HexDecryptUtils.decrypt(new byte[]{}, 138), "");
            if (savedArtifact.length() > 0) {
                // Stored parameters are merged under the new ones
                HashMap<String, String> map1 = PrefsStore2.parseJsonMap(type);
                HashMap<String, String> map2 = PrefsStore2.parseJsonMap(savedArtifact);
                Map<String, String> map = new HashMap<>();
                map.putAll(map2);
                map.putAll(map1);
                type = new JSONObject(map).toString();
            }
            PrefsStore2.putString3(HexDecryptUtils.decrypt(new byte[]{}, 183),
                    Base64DecryptUtils.decrypt(new byte[]{}, 229), type);
            String action = HexDecryptUtils.decrypt(new byte[]{}, 81) + type +
                    HexDecryptUtils.decrypt(new byte[]{}, 121);
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 107),
                    HexDecryptUtils.decrypt(new byte[]{}, 81) + action);
            UAEJ.getInstance().trackCustomParameter(action);
        }
    }

    public void share(HashMap<String, String> params) {
        ShareManager.getInstance().share(params);
    }

    public void shockPhone() {
        Vibrator vibrator = (Vibrator) context.getSystemService(
                HexDecryptUtils.decrypt(new byte[]{},
                        222));
        vibrator.vibrate(100);
    }

    public void shockPhoneTime(long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(
                HexDecryptUtils.decrypt(new byte[]{}, 81));
        vibrator.vibrate(milliseconds);
    }

    public void showMsgAD(String adId, String msgType) {
        mHandler.sendEmptyMessage(0);
        // A native ad loaded before for this id is reused from the cache
        if (natMap != null && !natMap.isEmpty() && natMap.get(adId) != null) {
            MainHandler.post2(new Runnable() {
                @Override
                public void run() {
                    AdManager3.getManager().showAd((NativeAdData2) natMap.get(adId), msgType);
                }
            });
        } else {
            NativeAdData2 data = AdManager.shared().fetchSlot(adId);
            if (data != null) {
                natMap.put(adId, data);
                MainHandler.post2(new Runnable() {
                    @Override
                    public void run() {
                        AdManager3.getManager().showAd(data, msgType);
                    }
                });
            }
        }
    }
}
