/*
 * Makes the native ad data writable: it adds setters for the texts, URLs, view, extra object and
 * callbacks that NativeAdData2 only reads, plus extra fields for description, call-to-action,
 * subtitle, image URLs, bitmaps and an InteractionListener. An ad source fills an instance through
 * these setters, after which bindContainer and render in the base class run the installed
 * callbacks. The overridden getters return the same inherited fields as the base getters.
 */
package ui.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import ad.sdk.nativead.view.listener.InteractionListener;
import ads.manager.core.AdInfo;

import java.util.List;

public class NativeAdView extends NativeAdData2 {

    public NativeAdView(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置主标题
     */
    public void setHeadline(String headline) {
        this.headline = headline;
    }

    /**
     * 设置缩略图
     */
    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * 设置按钮链接
     */
    public void setActionUrl(String url) {
        this.actionUrl = url;
    }

    /**
     * 设置广告点击链接
     */
    public void setClickUrl(String url) {
        this.clickUrl = url;
    }

    /**
     * 设置视频链接
     */
    public void setVideoUrl(String url) {
        this.videoUrl = url;
    }

    /**
     * 设置广告内容视图
     */
    public void setView(View view) {
        this.view = view;
    }

    /**
     * The callback bindContainer calls before recording its event.
     */
    public void setLayoutCallback(LayoutCallback layoutCallback) {
        this.layoutCallback = layoutCallback;
    }

    /**
     * Appends to the inherited list, keeping duplicates and order; after release that list is
     * null, so this call then throws NullPointerException, as it also does for a null argument.
     */
    public void addTrackingUrls(List<String> trackingUrls) {
        this.trackingUrls.addAll(trackingUrls);
    }

    /**
     * 设置额外数据
     */
    public void setExtra(Object ext) {
        this.extra = ext;
    }

    /**
     * 获取额外数据
     */
    public Object getExtra() {
        return extra;
    }

    /**
     * 设置渲染回调
     */
    public void setRenderCallback(RenderCallback renderCallback) {
        // The callback render calls with the holder, views and layout params.
        this.renderCallback = renderCallback;
    }

    /**
     * 获取主标题
     */
    @Override
    public String getHeadline() {
        return headline;
    }

    /**
     * 获取按钮链接
     */
    @Override
    public String getActionUrl() {
        return actionUrl;
    }

    /***
     * 获取广告内容视图
     */
    @Override
    public View getView() {
        return view;
    }

    /**
     * 获取视频链接
     */
    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * 获取视频回调
     */
    public VideoCallback getVideoCallback() {
        return videoCallback;
    }

    /**
     * 获取广告数据
     */
    public AdInfo getController2() {
        return controller;
    }

    /**
     * These fields belong only to this subclass, so the base release does not clear them; the
     * icon, media and cover bitmaps are not recycled there.
     */
    public String description;
    public String callToAction;
    public String subtitle;
    public String imageUrl;
    public String iconUrl;
    public String headerImageUrl;
    public Bitmap icon;
    public Bitmap mediaImage;
    public Bitmap coverBitmap;
    /**
     * Only stored by setInteractionListener; nothing in these classes reads it.
     */
    public InteractionListener interactionListener;

    public String getDescription() {
        return description;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getHeaderImageUrl() {
        return headerImageUrl;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public Bitmap getMediaImage() {
        return mediaImage;
    }

    public Bitmap getCoverBitmap() {
        return coverBitmap;
    }

    public void setInteractionListener(InteractionListener listener) {
        this.interactionListener = listener;
    }
}
