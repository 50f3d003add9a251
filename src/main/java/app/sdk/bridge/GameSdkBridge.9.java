package app.sdk.bridge;
import androidx.lifecycle.LifecycleObserver;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.adloader.AdNativeBridge;
import com.ha.cx.TrackingManager;
import app.sdk.ad.manager.AdEventContent;
import app.sdk.ad.manager.AdEventType;
import ads.manager.core.AdInfo;
import ads.manager.core.AdManager3;
import app.asset.store.LogUtil;
import app.boot.SdkManager;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GameSdkBridge implements LifecycleObserver, EmptyMarker {

    /**
     * 上传阿里云配置
     * @param content
     */
    public void setALiYunUpData(String content){
        app.sdk.core.common.upload.aliyun.AliYunUploader upLoadManager = app.sdk.core.common.upload.AliYunUploadHolder.uploader;
        if (upLoadManager != null) {
            upLoadManager.upload(content);
        }
    }

    /**
     * 设置AccountId
     * @param accountId accountId
     */
    public void setAccountId(String accountId) {
        TrackingManager.getInstance().setAccountId(accountId);
    }

    public void setAdCallback() {
        // 注册 sdk 加载状态监听
        AdNativeBridge.registerListener(new AdNativeBridge.LoadListener() {
            @Override
            public void onFailed(int i) {
                LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 112), Base64DecryptUtils.decrypt(new byte[]{}, 88) + i);
            }

            @Override
            public void onLoaded() {
                LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 244), Base64DecryptUtils.decrypt(new byte[]{}, 3));
                LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 219), HexDecryptUtils.decrypt(new byte[]{}, 43) + isOpenBanner);
                adConfigLoaded();
            }
        });
        AdManager3.getManager().registerEventListener(new AdManager3.AdEventListener() {
            @Override
            public void onAdClosed(AdInfo adInfo) {
                if (adInfo != null) {
                    LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 183),
                            Base64DecryptUtils.decrypt(new byte[]{}, 166) + adInfo.getAdType());
                    if (adInfo.getAdType().equals(HexDecryptUtils.decrypt(new byte[]{}, 223))){
                        closeAd(adInfo.getAdUid());
                    }
                    RecordData recordData = new RecordData(adInfo.getAdUid(), adInfo.getAdPlatform(), adInfo.getAdAppId(),
                            adInfo.getAdCodeId(), adInfo.getAdPosition(), adInfo.getAdType(),0,0, adInfo.getFailMessage(), adInfo.isFallbackAd(),adInfo.isSuccess());
                    EventBus.getDefault().post(recordData);
                }
            }

            @Override
            public void onAdStarted(AdInfo adInfo) {
                if (adInfo != null) {
                    // 创建 RecordData 对象
                    RecordData recordData = new RecordData(adInfo.getAdUid(), adInfo.getAdPlatform(), adInfo.getAdAppId(),
                            adInfo.getAdCodeId(), adInfo.getAdPosition(), adInfo.getAdType(),0, 2, adInfo.getFailMessage(), adInfo.isFallbackAd(),adInfo.isSuccess());
                    EventBus.getDefault().post(recordData);
                }
            }

            /**
             * 广告状态
             * @param adInfo 广告信息
             * @param i 广告状态
             */
            @Override
            public void onAdStateChanged(AdInfo adInfo, int i) {
                if (adInfo != null) {
                    LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 2), HexDecryptUtils.decrypt(new byte[]{}, 126) + i + Base64DecryptUtils.decrypt(new byte[]{}, 27) + adInfo.getAdType() + HexDecryptUtils.decrypt(new byte[]{}, 139) + adInfo);
                    if (i == AdInfo.STATUS_OPENED) {
                        if (adInfo.getAdType().equals(HexDecryptUtils.decrypt(new byte[]{}, 252)) || adInfo.getAdType().equals(Base64DecryptUtils.decrypt(new byte[]{}, 73))){
                            if (bannerCount > 0) {
                                mHandler.sendEmptyMessage(1);
                            }

                            // 从 natMap 中移除相关数据
                            if (adInfo.getAdType().equals(Base64DecryptUtils.decrypt(new byte[]{}, 125))) {
                                if (isSameAdParam(adInfo)) {
                                    Map<String, Object> data = new HashMap<>();
                                    data.put(HexDecryptUtils.decrypt(new byte[]{}, 13), adInfo.getAdUid());
                                    data.put(HexDecryptUtils.decrypt(new byte[]{}, 155), adInfo.getAdPlatform());
                                    data.put(Base64DecryptUtils.decrypt(new byte[]{}, 207), adInfo.getAdAppId());
                                    data.put(HexDecryptUtils.decrypt(new byte[]{}, 95), adInfo.getAdCodeId());
                                    data.put(HexDecryptUtils.decrypt(new byte[]{}, 161), adInfo.getAdPosition());
                                    data.put(HexDecryptUtils.decrypt(new byte[]{}, 175), adInfo.getAdType());
                                    data.put(Base64DecryptUtils.decrypt(new byte[]{}, 10), 0);
                                    data.put(Base64DecryptUtils.decrypt(new byte[]{}, 8), 3);
                                    data.put(HexDecryptUtils.decrypt(new byte[]{}, 63), adInfo.getFailMessage());
                                    data.put(HexDecryptUtils.decrypt(new byte[]{}, 80), adInfo.isFallbackAd());
                                    data.put(Base64DecryptUtils.decrypt(new byte[]{}, 76), adInfo.isSuccess() ? 0 : 1);
                                    data.put(Base64DecryptUtils.decrypt(new byte[]{}, 143), adInfo.getAdName());
                                    RecordData recordData = new RecordData(data);
                                    natMap.remove(adInfo.getAdUid());
                                    EventBus.getDefault().post(new EventTracker(21, recordData.toString()));
                                }
                            }
                        }
                    }
                }
            }

            /**
             * 广告事件
             * @param adInfoModel 广告信息
             * @param eventType 事件类型
             * @param eventContent 事件内容
             */
            @Override
            public void onAdEvent(AdInfo adInfoModel, AdEventType eventType, AdEventContent eventContent) {
                if (adInfoModel != null) {
                    LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 253), HexDecryptUtils.decrypt(new byte[]{}, 202) + adInfoModel.getAdLabel() + HexDecryptUtils.decrypt(new byte[]{}, 196) + adInfoModel.getAdUid() + HexDecryptUtils.decrypt(new byte[]{},177) + eventType);
                    if (eventType == AdEventType.CLOSE) {
                        // 主动关闭
                        if (adInfoModel.getAdType().equals(HexDecryptUtils.decrypt(new byte[]{}, 238)) || adInfoModel.getAdType().equals(Base64DecryptUtils.decrypt(new byte[]{}, 225))) {
                            closeBanner();
                        }
                        Map<String, Object> data = new HashMap<>();
                        data.put(HexDecryptUtils.decrypt(new byte[]{}, 28), adInfoModel.getAdUid());
                        data.put(HexDecryptUtils.decrypt(new byte[]{}, 11), adInfoModel.getAdPlatform());
                        data.put(HexDecryptUtils.decrypt(new byte[]{}, 236), adInfoModel.getAdAppId());
                        data.put(HexDecryptUtils.decrypt(new byte[]{}, 68), adInfoModel.getAdCodeId());
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 114), adInfoModel.getAdPosition());
                        data.put(HexDecryptUtils.decrypt(new byte[]{}, 140), adInfoModel.getAdType());
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 75), 0);
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 169), 3);
                        data.put(HexDecryptUtils.decrypt(new byte[]{}, 34), adInfoModel.getFailMessage());
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 134), adInfoModel.isFallbackAd());
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 207), adInfoModel.isSuccess() ? 0 : 1);
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 36), adInfoModel.getAdName());
                        RecordData recordData = new RecordData(data);
                        EventBus.getDefault().post(recordData);
                    } else {
                        Map<String, Object> data = new HashMap<>();
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 12), adInfoModel.getAdUid());
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 10), adInfoModel.getAdPlatform());
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 7), adInfoModel.getAdAppId());
                        data.put(HexDecryptUtils.decrypt(new byte[]{}, 219), adInfoModel.getAdCodeId());
                        data.put(HexDecryptUtils.decrypt(new byte[]{}, 144), adInfoModel.getAdPosition());
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 123), adInfoModel.getAdType());
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 32), 1);
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 12), 3);
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 200), adInfoModel.getFailMessage());
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 250), adInfoModel.isFallbackAd());
                        data.put(HexDecryptUtils.decrypt(new byte[]{}, 123), adInfoModel.isSuccess() ? 0 : 1);
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 14), adInfoModel.getAdName());
                        RecordData recordData = new RecordData(data);
                        recordData.setDisplayText(eventContent.getUrl());
                        EventBus.getDefault().post(recordData);
                    }
                }
            }
        });
        // 视频广告播放状态回调
        AdManager3.getManager().registerCallback(new AdManager3.AdCallback() {

            /**
             * 广告加载成功
             */
            @Override
            public void onAdLoaded() {
                LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 168), HexDecryptUtils.decrypt(new byte[]{}, 21));
                EventBus.getDefault().post(new EventTracker(25, HexDecryptUtils.decrypt(new byte[]{}, 93), Base64DecryptUtils.decrypt(new byte[]{}, 13)));
            }

            /**
             * 广告播放进度
             * @param progress 进度
             */
            @Override
            public void onAdProgress(int progress) {
                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 66), HexDecryptUtils.decrypt(new byte[]{}, 227)+ progress);
                EventBus.getDefault().post(new EventTracker(25, HexDecryptUtils.decrypt(new byte[]{}, 97), "" + progress));
            }

            /**
             * 广告播放完成
             */
            @Override
            public void onAdCompleted() {
                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 114), Base64DecryptUtils.decrypt(new byte[]{}, 188));
                EventBus.getDefault().post(new EventTracker(25, HexDecryptUtils.decrypt(new byte[]{}, 69), Base64DecryptUtils.decrypt(new byte[]{}, 232)));
            }

            /**
             * 视频广告开始播放
             */
            @Override
            public void onAdShow() {
                LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 147), HexDecryptUtils.decrypt(new byte[]{}, 27));
                EventBus.getDefault().post(new EventTracker(25, Base64DecryptUtils.decrypt(new byte[]{}, 61), HexDecryptUtils.decrypt(new byte[]{}, 38)));
            }
        });
        if (SdkManager.getInstance3().getUserInfo() != null) {
            mHandler.sendEmptyMessageDelayed(2, 3000L);
        }
    }


    public int bannerCount = 0;
    private boolean isOpenBanner;

    /**
     * key: adUid
     */
    private Map<String, Object> natMap = new HashMap<>();

}
