/*
 * Base class for one ad source: it routes load, open, close and timeout requests for an AdInfo to
 * one of several optional agent fields, picked by the request's ad type string. Each entry point
 * first maps the type to a small index by matching its hash code and then confirming with equals,
 * and a second switch turns that index into one agent call. A type with no match is reported back
 * through adRequest.reportError. loadAD defers work through MainHandler while the init agent is
 * present but not enabled, or while a load delay is set. Subclasses supply getName and checkAD and
 * may override the default no-op lifecycle hooks.
 */
package ads.manager.core.source;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.asset.store.LogUtil;
import app.asset.store.MainHandler;
import ads.manager.core.ActivityHost;
import ads.manager.core.AdInfo;
import ads.manager.core.ConfigStore;
import ui.ad.core.AdBase;
import ui.ad.core.AdClickListener;
import ui.ad.core.AdController;
import ui.ad.core.AdLifecycleListener;
import ui.ad.core.AdRenderListener;
import ui.ad.core.AdStateListener;
import ui.ad.core.AdTracker;
import ui.ad.view.NativeAdView;

/**
 * 广告源基类
 */
public abstract class AdSource {
    // 日志TAG
    public String TAG = getLogTag();
    // 广告横幅监听
    public AdClickListener baseBannerAgent;
    // 广告开屏监听
    public AdController baseSplashAgent;
    // 广告插屏监听
    public AdLifecycleListener baseIntersitialAgent;
    // 广告视频监听
    public AdStateListener baseRewardVideoAgent;
    // 广告消息监听
    public AdRenderListener baseMsgAgent;
    // 广告初始化
    public AdTracker baseInitAgent;

    // 设置广告加载延迟（单位为秒）
    private int delayLoadAdTime = 0;

    /**
     * 获取TAG
     */
    public String getLogTag() {
        // Returns the base class's simple name whatever the subclass, so a subclass that doesn't
        // override this logs under that name. TAG is filled by calling this during field
        // initialisation, so an override must not read the subclass's own fields, which are still
        // unset at that point.
        return AdSource.class.getSimpleName();
    }

    /**
     * 获取广告类型
     */
    public abstract String getName();

    /**
     * 初始化广告
     *
     * @param activity 当前页面
     */
    public boolean init(Activity activity) {
        // The default reports success at once and does nothing with the activity; sources that
        // need setup override it.
        return true;
    }

    /**
     * 检测广告
     */
    public abstract void checkAD(AdInfo adRequest);

    /**
     * 加载广告
     */
    public void loadAD(final AdInfo adRequest) {
        // The type is read and logged on every call, including each deferred retry, so one
        // deferred request can produce several log lines.
        LogUtil.debugTagged(TAG, HexDecryptUtils.decrypt(new byte[]{}, 197) + adRequest.getAdType());
        final String adType = adRequest.getAdType();
        // 未初始化或设置了延迟时，稍后重试
        if ((baseInitAgent != null && !baseInitAgent.enabled) || delayLoadAdTime != 0) {
            // The branch above is entered when an init agent exists but is not enabled, or when
            // delayLoadAdTime is non-zero; both paths re-enter loadAD later instead of dispatching
            // now.
            LogUtil.debugTagged(TAG, adRequest.getLabel() + HexDecryptUtils.decrypt(new byte[]{}, 225) + adRequest.getAdType());
            // The init wait takes priority: it retries every 2000 ms and leaves delayLoadAdTime
            // untouched, so a pending delay still applies once init is enabled. With no init wait
            // and a delay of 3, the request is posted for 3000 ms. The delay is then cleared and
            // the retry dispatches, unless init has since been disabled.
            MainHandler.postDelayed(baseInitAgent != null && !baseInitAgent.enabled ? new Runnable() {
                @Override
                public void run() {
                    loadAD(adRequest);
                }
            } : new Runnable() {
                @Override
                public void run() {
                    // Clearing the delay before re-entering is what ends the wait; without it each
                    // retry would post itself again with the same delay forever.
                    delayLoadAdTime = 0;
                    loadAD(adRequest);
                }
            }, baseInitAgent != null && !baseInitAgent.enabled ? 2000 : delayLoadAdTime * 1000);
        } else {
            // 按类型加载广告
            dispatchAd(adType, adRequest);
        }
    }

    /**
     * Resolves adType in two passes: the hash-code switch confirms the exact string with equals
     * and yields an index, or -1 when the hash matches but the text differs or the hash is
     * unknown. The second switch then calls the agent bound to that index.
     */
    private void dispatchAd(String adType, AdInfo adRequest) {
        // Starts at 3 because one matching case below never assigns an index, so a confirmed match
        // there keeps this value and reaches the splash agent's bindContainer.
        int index = 3;
        switch (adType.hashCode()) {
            case -1643404568:
                if (!adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 242))) {
                    index = -1;
                    break;
                }
                index = 0;
                break;
            case -1396342996:
                if (!adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 217))) {
                    index = -1;
                    break;
                }
                index = 1;
                break;
            case -985760068:
                if (!adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 93))) {
                    index = -1;
                    break;
                }
                index = 2;
                break;
            case -895866265:
                // Unlike its neighbours, a match here breaks without setting the index, relying on
                // the initial 3 described above.
                if (!adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 207))) {
                    index = -1;
                }
                break;
            case 108417:
                if (!adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 178))) {
                    index = -1;
                    break;
                }
                index = 4;
                break;
            case 3091780:
                if (!adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 53))) {
                    index = -1;
                    break;
                }
                index = 5;
                break;
            case 3226745:
                if (!adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 156))) {
                    index = -1;
                    break;
                }
                index = 6;
                break;
            case 112202875:
                if (!adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 99))) {
                    index = -1;
                    break;
                }
                index = 7;
                break;
            case 115328330:
                if (!adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 174))) {
                    index = -1;
                    break;
                }
                index = 8;
                break;
            case 433879839:
                if (!adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 163))) {
                    index = -1;
                    break;
                }
                index = 9;
                break;
            case 797318756:
                if (!adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 4))) {
                    index = -1;
                    break;
                }
                index = 10;
                break;
            default:
                index = -1;
                break;
        }
        // Each case skips the call silently when its agent field is null, so a known type with no
        // agent does nothing and reports no error. Only an index of -1 reaches the error report.
        switch (index) {
            case 0:
                if (baseMsgAgent != null) baseMsgAgent.onRenderStart(adRequest);
                break;
            case 1:
                if (baseBannerAgent != null) baseBannerAgent.onLeave(adRequest);
                break;
            case 2:
                if (baseIntersitialAgent != null) baseIntersitialAgent.onPause(adRequest);
                break;
            case 3:
                if (baseSplashAgent != null) baseSplashAgent.bindContainer(adRequest);
                break;
            case 4:
                if (baseMsgAgent != null) baseMsgAgent.onRenderEnd(adRequest);
                break;
            case 5:
                if (baseMsgAgent != null) baseMsgAgent.onRenderReady(adRequest);
                break;
            case 6:
            // Two different type strings share this branch and both end in onRenderCancel on the
            // message agent.
            case 10:
                if (baseMsgAgent != null) baseMsgAgent.onRenderCancel(adRequest);
                break;
            case 7:
                if (baseRewardVideoAgent != null) baseRewardVideoAgent.onAdDismissed(adRequest);
                break;
            case 8:
                if (baseMsgAgent != null) baseMsgAgent.onRenderFailed(adRequest);
                break;
            case 9:
                if (baseIntersitialAgent != null) baseIntersitialAgent.onResume(adRequest);
                break;
            // Any unresolved type ends the request here through reportError, with an empty first
            // argument and a fixed second one.
            default:
                // 结束加载
                adRequest.reportError("", HexDecryptUtils.decrypt(new byte[]{}, 109));
                break;
        }
    }

    /**
     * 关闭广告
     */
    public void closeAD(AdInfo adRequest) {
        // Uses the same hash-then-equals mapping as dispatchAd but recognises a smaller set of
        // types. A type that loads fine may therefore still be reported as an error when closed.
        LogUtil.debugTagged(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 123) + adRequest.getAdType());
        String adType = adRequest.getAdType();
        int index;
        switch (adType.hashCode()) {
            case -1396342996:
                if (!adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 79))) {
                    index = -1;
                    break;
                }
                index = 0;
                break;
            case -985760068:
                if (!adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 129))) {
                    index = -1;
                    break;
                }
                index = 1;
                break;
            case -895866265:
                if (!adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 172))) {
                    index = -1;
                    break;
                }
                index = 2;
                break;
            case 112202875:
                if (!adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 18))) {
                    index = -1;
                    break;
                }
                index = 3;
                break;
            case 433879839:
                if (!adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 130))) {
                    index = -1;
                    break;
                }
                index = 4;
                break;
            default:
                index = -1;
                break;
        }
        //关闭窗口
        switch (index) {
            case 0:
                if (baseBannerAgent != null) baseBannerAgent.onDismiss(adRequest);
                break;
            case 1:
                if (baseIntersitialAgent != null) baseIntersitialAgent.onComplete(adRequest);
                break;
            case 2:
                // The splash agent is released without the request, unlike the other close calls,
                // which all pass adRequest.
                if (baseSplashAgent != null) baseSplashAgent.release();
                break;
            case 3:
                if (baseRewardVideoAgent != null) baseRewardVideoAgent.onAdHidden(adRequest);
                break;
            case 4:
                if (baseIntersitialAgent != null) baseIntersitialAgent.onClose(adRequest);
                break;
            default:
                // 结束加载
                adRequest.reportError("", Base64DecryptUtils.decrypt(new byte[]{}, 61));
                break;
        }
    }

    /**
     * 打开广告
     */
    public void openAD(AdInfo adRequest, ActivityHost value) {
        // Each call logs the ad type before it is resolved, so the log shows the type even when it
        // is then reported as unknown.
        LogUtil.debugTagged(TAG, HexDecryptUtils.decrypt(new byte[]{}, 152) + adRequest.getAdType());
        String adType = adRequest.getAdType();
        int index;
        switch (adType.hashCode()) {
            case -1643404568:
                if (!adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 7))) {
                    index = -1;
                    break;
                }
                index = 0;
                break;
            case -1396342996:
                if (!adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 176))) {
                    index = -1;
                    break;
                }
                index = 1;
                break;
            case -985760068:
                if (!adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 158))) {
                    index = -1;
                    break;
                }
                index = 2;
                break;
            case -895866265:
                if (!adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 248))) {
                    index = -1;
                    break;
                }
                index = 3;
                break;
            case 112202875:
                if (!adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 88))) {
                    index = -1;
                    break;
                }
                index = 4;
                break;
            case 433879839:
                if (!adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 129))) {
                    index = -1;
                    break;
                }
                index = 5;
                break;
            default:
                index = -1;
                break;
        }
        // 打开窗口
        switch (index) {
            // This type is recognised but has no open action: it neither calls an agent nor
            // reports an error.
            case 0:
                break;
            case 1:
                // The banner and splash agents also receive the ActivityHost passed in; the other
                // agents get only the request.
                if (baseBannerAgent != null) baseBannerAgent.onClick(adRequest, value);
                break;
            case 2:
                if (baseIntersitialAgent != null) baseIntersitialAgent.onLoad(adRequest);
                break;
            case 3:
                if (baseSplashAgent != null) baseSplashAgent.dispatchEvent(adRequest, value);
                break;
            case 4:
                if (baseRewardVideoAgent != null) baseRewardVideoAgent.onAdShown(adRequest);
                break;
            case 5:
                if (baseIntersitialAgent != null) baseIntersitialAgent.onStart(adRequest);
                break;
            // Unknown types are reported just as in closeAD and dispatchAd, and no agent is
            // touched.
            default:
                // 结束加载
                adRequest.reportError("", Base64DecryptUtils.decrypt(new byte[]{}, 204));
                break;
        }
    }

    /**
     * 加载并展示广告
     */
    public void loadAndShowAD(AdInfo adRequest) {
    }

    /**
     * 清理超时
     */
    public void clearTimeOutAd(final AdInfo adRequest) {
        // Starts at 11 because one matching case below never assigns an index, so a confirmed
        // match there keeps 11 and is served by the message agent.
        int index = 11;
        LogUtil.debugTagged(TAG, HexDecryptUtils.decrypt(new byte[]{}, 234) + adRequest.getAdType());
        String adType = adRequest.getAdType();
        switch (adType.hashCode()) {
            case -2143881299:
                if (!adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 16))) {
                    index = -1;
                    break;
                }
                index = 0;
                break;
            case -1733298371:
                if (!adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 140))) {
                    index = -1;
                    break;
                }
                index = 1;
                break;
            case -1396342996:
                if (!adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 49))) {
                    index = -1;
                    break;
                }
                index = 2;
                break;
            case -985760068:
                if (!adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 158))) {
                    index = -1;
                    break;
                }
                index = 3;
                break;
            case -895866265:
                if (!adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 143))) {
                    index = -1;
                    break;
                }
                index = 4;
                break;
            case 108417:
                if (!adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 49))) {
                    index = -1;
                    break;
                }
                index = 5;
                break;
            case 3091780:
                if (!adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 42))) {
                    index = -1;
                    break;
                }
                index = 6;
                break;
            case 3226745:
                if (!adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 147))) {
                    index = -1;
                    break;
                }
                index = 7;
                break;
            case 112202875:
                if (!adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 238))) {
                    index = -1;
                    break;
                }
                index = 8;
                break;
            case 115328330:
                if (!adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 30))) {
                    index = -1;
                    break;
                }
                index = 9;
                break;
            case 433879839:
                if (!adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 110))) {
                    index = -1;
                    break;
                }
                index = 10;
                break;
            case 797318756:
                if (!adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 58))) {
                    // A confirmed match here breaks with index still 11, which falls into the
                    // message-agent group below.
                    index = -1;
                }
                break;
            case 2027751386:
                if (!adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 49))) {
                    index = -1;
                    break;
                }
                index = 12;
                break;
            default:
                index = -1;
                break;
        }
        // Every agent field's type can be held as AdBase, so the switch only chooses which agent
        // to use and a single abort call follows.
        AdBase agent;
        switch (index) {
            case 0:
            case 1:
            case 5:
            case 6:
            case 7:
            case 11:
            case 12:
                // Most types, including the fall-through value 11, share the message agent. A null
                // agent returns quietly without reporting an error, so a missing agent differs
                // from an unknown type.
                if (baseMsgAgent == null) return;
                agent = baseMsgAgent;
                break;
            case 2:
                if (baseBannerAgent == null) return;
                agent = baseBannerAgent;
                break;
            case 3:
            case 10:
                if (baseIntersitialAgent == null) return;
                agent = baseIntersitialAgent;
                break;
            case 4:
                if (baseSplashAgent == null) return;
                agent = baseSplashAgent;
                break;
            case 8:
                if (baseRewardVideoAgent == null) return;
                agent = baseRewardVideoAgent;
                break;
            // Reaches the same message agent as the group above, through a separate case.
            case 9:
                if (baseMsgAgent == null) return;
                agent = baseMsgAgent;
                break;
            // Unknown types report an error and return before abort, so no agent ever sees a
            // timeout for them.
            default:
                // 结束加载
                adRequest.reportError("", HexDecryptUtils.decrypt(new byte[]{}, 102));
                return;
        }
        // Passes the request's own timeout value on to the chosen agent's abort.
        agent.abort(adRequest.getTimeout());
    }

    // 设置加载广告时间
    public void setDelayLoadAdTime(int delayLoadAdTime) {
        // Stored in seconds and read by loadAD, which multiplies it by 1000 for the posted delay.
        // Zero means no delay, and loadAD resets it to zero after one delayed retry.
        this.delayLoadAdTime = delayLoadAdTime;
    }

    // 获取加载广告时间
    public int getDelayLoadAdTime() {
        return delayLoadAdTime;
    }

    /**
     * 加载广告源
     */
    public void loadAdSource(final ConfigStore tracker) {
        // Dispatches only while an init agent exists and is not yet enabled. Once it is enabled,
        // or when there is none, this call does nothing. The callback passed has no overrides of
        // its own.
        if ((baseInitAgent != null && !baseInitAgent.enabled)) {
            baseInitAgent.dispatch(tracker, new AdTracker.Callback() {
            });
        }
    }

    //打开开屏广告
    public void openSplash(String eventCategory, String eventAction, String eventLabel, String eventValue) {
        if (baseSplashAgent != null) {
            // Before tracking, the splash agent's tracker is set to the current init agent, which
            // may be null. Without this, trackEvent would see whatever tracker it held before.
            baseSplashAgent.tracker = baseInitAgent;
            baseSplashAgent.trackEvent(eventCategory, eventAction, eventLabel, eventValue);
        } else {
            // With no splash agent the event is dropped and only a debug line is written.
            LogUtil.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 197));
        }
    }

    /**
     * The default returns false; a source that handles the back key overrides this.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * The default source has no native ad and returns null, so callers must check for null before
     * using the view.
     */
    public NativeAdView getNativeAd(AdInfo adRequest) {
        return null;
    }

    /**
     * Application-level hooks do nothing here; a source that needs work at application creation or
     * base-context attachment overrides them.
     */
    public void applicationOnCreate(Application application) {
    }

    public void applicationAttachBaseContext(Application application, Context base) {
    }
}
