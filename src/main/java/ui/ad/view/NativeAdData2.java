/*
 * Holds the content of one native ad (texts, URLs, bitmaps, content view) together with its AdInfo
 * controller and the callbacks a caller installs. bindContainer and render both follow the same
 * path: they first hand the views to the installed layout or render callback, then, when a
 * controller is attached and its status is not -1, record one of two events picked by
 * controller.isEnabled() and flush them. release wraps its cleanup between the controller's
 * beginRelease and finishRelease calls, recycles the logo and drops every other reference, so the
 * object should not be used afterwards.
 */
package ui.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ads.manager.core.AdInfo;
import app.asset.store.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 定义原生广告数据基类
 */
public class NativeAdData2 {

    public String slotId;
    public String title;
    public String headline;
    public View view;
    public String clickUrl;
    public String actionUrl;
    public String videoUrl;
    public Bitmap logo;
    public Bitmap thumbnail;
    /**
     * The AdInfo that receives events and release notifications; every such call is skipped when
     * it is null, so an instance built with the no-argument constructor only runs the callbacks.
     */
    public AdInfo controller;
    public LayoutCallback layoutCallback;
    public RenderCallback renderCallback;
    public VideoCallback videoCallback;
    public AdMarker marker;
    /**
     * Starts as an empty list so the subclass can append without a null check; release empties it
     * and then sets it to null, after which getTrackingUrls returns null.
     */
    public List<String> trackingUrls = new ArrayList<>();
    public Object extra;

    public Token token;

    public NativeAdData2() {

    }

    /**
     * Keeps only adInfo, which becomes the controller used by bindContainer, render and release.
     */
    public NativeAdData2(Context context, AdInfo adInfo) {
        this.controller = adInfo;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    /**
     * Get headline
     *
     * @return Headline
     */
    public String getHeadline() {
        return headline;
    }

    /**
     * Get ActionUrl
     *
     * @return ActionUrl
     */
    public String getActionUrl() {
        return actionUrl;
    }

    /**
     * Get ad content video url
     *
     * @return VideoUrl
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Get ad content view
     *
     * @return AdView
     */
    public View getView() {
        return view;
    }

    /**
     * Set logo
     *
     * @param logo logo bitmap
     */
    public void setLogo(Bitmap logo) {
        this.logo = logo;
    }

    /**
     * Get TrackingUrls
     *
     * @return TrackingUrls
     */
    public List<String> getTrackingUrls() {
        return trackingUrls;
    }

    /**
     * Order matters: beginRelease runs before any field is cleared, and finishRelease runs after
     * the bitmaps, lists and callbacks are dropped but before the view reference is cleared.
     */
    public void release() {
        if (controller != null) {
            controller.beginRelease();
        }
        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 21),
                HexDecryptUtils.decrypt(new byte[]{}, 160));
        // Only the logo is recycled, and only if not already recycled, since recycling a bitmap
        // twice is not allowed; the thumbnail is just dropped, not recycled.
        if (logo != null && !logo.isRecycled()) {
            logo.recycle();
        }
        logo = null;
        thumbnail = null;
        if (extra != null) {
            extra = null;
        }
        // Clearing before nulling also empties the same list for anyone still holding the
        // reference returned by getTrackingUrls.
        if (trackingUrls != null) {
            trackingUrls.clear();
            trackingUrls = null;
        }
        if (marker != null) {
            marker = null;
        }
        if (layoutCallback != null) {
            layoutCallback = null;
        }
        if (token != null) {
            token = null;
        }
        if (videoCallback != null) {
            videoCallback = null;
        }
        if (controller != null) {
            controller.finishRelease();
        }
        // Only the reference is dropped; the view is not detached from any parent here.
        if (view != null) {
            view = null;
        }
    }

    /**
     * Get slotid
     *
     * @return slotid
     */
    public String getSlotId() {
        return slotId;
    }

    /**
     * 绑定视图交互
     */
    public void bindContainer(ViewGroup viewGroup, List<View> views, FrameLayout.LayoutParams params) {
        // The callback runs even when no controller is attached or its status is -1; only the
        // event recording below depends on those.
        if (layoutCallback != null) {
            layoutCallback.onLayout(viewGroup, views, params);
        }
        // A status of -1 skips recording entirely; otherwise exactly one of the two events is
        // added, and flushEvents is then called in both branches.
        if (controller != null && controller.getStatus() != -1) {
            if (controller.isEnabled()) {
                controller.addEvent(Base64DecryptUtils.decrypt(new byte[]{}, 21),
                        Base64DecryptUtils.decrypt(new byte[]{}, 227));
            } else {
                controller.addEvent(HexDecryptUtils.decrypt(new byte[]{}, 160),
                        Base64DecryptUtils.decrypt(new byte[]{}, 140));
            }
            controller.flushEvents();
        }
    }

    /**
     * Bind Container View
     */
    public void bindContainer2(ViewGroup viewGroup, List<View> views, ViewGroup.LayoutParams params) {
        // The cast throws ClassCastException unless params is a FrameLayout.LayoutParams or one of
        // its subclasses.
        bindContainer(viewGroup, views, (FrameLayout.LayoutParams) params);
    }

    public Bitmap getLogo() {
        return logo;
    }

    public AdInfo getController() {
        return controller;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    /**
     * Render Container Views
     */
    public void render(NativeAdHolder holder, List<View> views, FrameLayout.LayoutParams params) {
        // Same gate as bindContainer: callback first, then one event chosen by isEnabled and a
        // flush, all skipped on status -1 or a null controller.
        if (renderCallback != null) {
            renderCallback.onRender(holder, views, params);
        }
        if (controller != null && controller.getStatus() != -1) {
            if (controller.isEnabled()) {
                controller.addEvent(HexDecryptUtils.decrypt(new byte[]{}, 203),
                        HexDecryptUtils.decrypt(new byte[]{}, 127));
            } else {
                controller.addEvent(Base64DecryptUtils.decrypt(new byte[]{}, 238),
                        HexDecryptUtils.decrypt(new byte[]{}, 31));
            }
            controller.flushEvents();
        }
    }

    public String getClickUrl() {
        return clickUrl;
    }

    /**
     * Installed by the subclass and called from bindContainer with the same arguments it receives.
     */
    public interface LayoutCallback {

        /**
         * 绑定视图
         */
        void onLayout(ViewGroup viewGroup, List<View> views, FrameLayout.LayoutParams params);
    }

    /**
     * Called from render with the holder describing which child view ids hold each ad element.
     */
    public interface RenderCallback {

        /**
         * 渲染视图
         */
        void onRender(NativeAdHolder holder, List<View> views, FrameLayout.LayoutParams params);
    }

    /**
     * Stored in videoCallback and cleared by release; nothing in this class invokes it.
     */
    public interface VideoCallback {
        /**
         * 视频开始播放
         */
        void onVideoAdStartPlay();

        /**
         * 视频暂停
         */
        void onVideoAdPaused();

        /**
         * 视频继续播放
         */
        void onVideoAdContinuePlay();

        /**
         * 视频播放完成
         */
        void onVideoAdComplete();

        /**
         * 视频播放出错
         */
        void onVideoError(int errorCode, String msg);

        /**
         * 视频加载
         */
        void onVideoLoad();
    }

    /**
     * Marker types with no methods; instances are only stored and cleared by release.
     */
    public interface Token {
    }

    public interface AdMarker {
    }
}
