/*
 * Describes the layout of a rendered native ad: the root content view plus the resource ids of the
 * child views that show the body, icon, main image, title, text, call-to-action button and
 * advertiser. Callers fill a Builder through chainable setters and call build, and the
 * NativeAdHolder constructor copies each value out through the Builder's static getters. layoutId
 * is always 0 because the Builder fixes it in its constructor, and advertiserId has no setter, so
 * it stays 0 unless the public field is assigned directly.
 */
package ui.ad.view;

import android.view.View;

import java.util.Collections;

/**
 * 定义原生广告渲染视图布局
 */
public class NativeAdHolder {

    public View view;
    public int layoutId;
    public int bodyId;
    public int iconId;
    public int mainImageId;
    public int titleId;
    public int textId;
    public int callToActionId;
    public int advertiserId;

    /**
     * Values are copied once at build time, so changing the Builder afterwards does not affect an
     * already built holder.
     */
    public NativeAdHolder(Builder builder) {
        layoutId = Builder.getLayoutId(builder);
        bodyId = Builder.getBodyId(builder);
        iconId = Builder.getIconId(builder);
        mainImageId = Builder.getMainImageId(builder);
        titleId = Builder.getTitleId(builder);
        textId = Builder.getTextId(builder);
        callToActionId = Builder.getCallToActionId(builder);
        advertiserId = Builder.getAdvertiserId(builder);
        view = Builder.getContentView(builder);
    }

    public View getView() {
        return view;
    }

    /**
     * Each setter stores one id and returns the same Builder, so calls can be chained before
     * build; ids left unset stay 0.
     */
    public static final class Builder {
        public final int layoutId;
        public int bodyId;
        public int iconId;
        public int mainImageId;
        public int titleId;
        public int textId;
        public int callToActionId;
        public int advertiserId;
        public View contentView;

        /**
         * The content view passed here becomes the holder's view; layoutId is final and set to 0
         * here, so no later call can change it.
         */
        public Builder(View view) {
            Collections.emptyMap();
            layoutId = 0;
            contentView = view;
        }

        //列表元素：广告Body的id
        public final Builder setBodyId(int id) {
            this.bodyId = id;
            return this;
        }

        //列表元素：广告图标的id
        public final Builder setIconId(int id) {
            this.iconId = id;
            return this;
        }

        /**
         * Id of the child view that shows the ad's main image.
         */
        public final Builder setMainImageId(int id) {
            this.mainImageId = id;
            return this;
        }

        //列表元素：广告标题的id
        public final Builder setTitleId(int id) {
            this.titleId = id;
            return this;
        }

        //列表元素：广告文案的id
        public final Builder setTextId(int id) {
            this.textId = id;
            return this;
        }

        //列表元素：广告行动按钮的id
        public final Builder setCallToActionId(int id) {
            this.callToActionId = id;
            return this;
        }

        /**
         * Can be called more than once; each call returns a new holder with the values set so far.
         */
        public final NativeAdHolder build() {
            return new NativeAdHolder(this);
        }

        /**
         * Static accessors the NativeAdHolder constructor uses to read each field from a Builder.
         */
        public static int getMainImageId(Builder builder) {
            return builder.mainImageId;
        }

        public static int getAdvertiserId(Builder builder) {
            return builder.advertiserId;
        }

        public static int getTextId(Builder builder) {
            return builder.textId;
        }

        public static int getTitleId(Builder builder) {
            return builder.titleId;
        }

        public static int getLayoutId(Builder builder) {
            return builder.layoutId;
        }

        public static View getContentView(Builder builder) {
            return builder.contentView;
        }

        public static int getIconId(Builder builder) {
            return builder.iconId;
        }

        public static int getBodyId(Builder builder) {
            return builder.bodyId;
        }

        public static int getCallToActionId(Builder builder) {
            return builder.callToActionId;
        }
    }
}
