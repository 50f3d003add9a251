/*
 * Loads images into ImageView widgets for ad views and checks whether ad data may be shown.
 * buildUrl builds a config key from the ad type and a flag, then reads the image link from the SDK
 * config. The loading methods pass that link, or one picked by image mode, to the shared
 * ImageLoader singleton. isValidAdData gates an ad on its image link and a per-position config
 * flag.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.base.AdType;
import com.qq.e.comm.plugin.data.AdData;
import com.qq.e.comm.plugin.image.ImageLoader;
import com.qq.e.comm.plugin.sdk.SdkContext;
import com.qq.e.comm.plugin.sdk.config.ConfigReader;

/**
 * 图片工具类。
 */

public class ImageUtil {

    /**
     * Returns 15 dp converted to pixels using the SDK context.
     */
    public static int getPrimaryConfig() {

    	return ScreenUtils.dpToPx(SdkContext.getInstance().getContext(), 15);
    }

    /**
     * Returns 44 dp converted to pixels using the SDK context.
     */
    public static int getSecondaryConfig() {

    	return ScreenUtils.dpToPx(SdkContext.getInstance().getContext(), 44);
    }
    
    /**
     * 根据广告类型从配置中读取图片请求链接
     *
     */
        public static String buildUrl(AdType type, boolean b) {
            String prefix;
            String url;
            // The four full-screen and reward types share one key prefix and default string, and
            // every other type uses another pair. When b is true, both branches pick the same
            // string.
            switch (type) {
                case REWARDVIDEOAD2:
                case INTERSTITIAL3_FULL:
                case UNIFIED_INTERSTITIAL_FULLSCREEN:
                case REWARDVIDEOAD:
                    prefix = Base64DecryptUtils.decrypt(new byte[]{}, 48);
                    if (b) {
                        url = Base64DecryptUtils.decrypt(new byte[]{}, 156);
                    } else {
                        url = Base64DecryptUtils.decrypt(new byte[]{}, 1);
                    }
                    break;
                default:
                    prefix = Base64DecryptUtils.decrypt(new byte[]{}, 111);
                    if (b) {
                        url = Base64DecryptUtils.decrypt(new byte[]{}, 156);
                    } else {
                        url = Base64DecryptUtils.decrypt(new byte[]{}, 134);
                    }
                    break;
                }
                // The key is the prefix plus a shared suffix, and b adds one more suffix. So b
                // changes the config key as well as the string passed beside it.
                String sb = prefix + Base64DecryptUtils.decrypt(new byte[]{}, 167);
                if (b) {
                    sb = sb + Base64DecryptUtils.decrypt(new byte[]{}, 142);
                }
                // Passes the built key and the branch-chosen string to the config reader and
                // returns its result.
                return SdkContext.getInstance().getConfigReader().getString(sb, url);
            }

        public static void loadNativeImage(ImageView img, boolean b) {
            // NATIVEUNIFIEDAD falls to the default branch. Unlike loadImageForType, the link is
            // loaded without a null or empty check.
            String url = buildUrl(AdType.NATIVEUNIFIEDAD, b);
            ImageLoader.getInstance().load(url, img);
        }

    public static void loadImageByMode(ImageView img, int imageMode, boolean isSquare) {

        if (img == null) {
            return;
        }

        String url = null;

        // Mode 2 decodes a bitmap and sets it directly. Mode 1 picks between two links by
        // isSquare. Any other mode, such as 0 or 3, uses a third link.
        if (2 != imageMode) {

            if (1 == imageMode) {

                if (isSquare) {
                    url = HexDecryptUtils.decrypt(new byte[]{}, 68);
                } else {
                    url = HexDecryptUtils.decrypt(new byte[]{}, 8);
                }

            } else {
                url = Base64DecryptUtils.decrypt(new byte[]{}, 80);
            }

            ImageLoader.getInstance().load(url, img);
        } else {
            img.setImageBitmap(BitmapUtils.decodeBitmap(Base64DecryptUtils.decrypt(new byte[]{}, 227)));
        }
    }

    /**
     * 根据type加载对应的图片
     *
     * @param img
     * @param type
     */
    public static void loadImage(ImageView img, AdType type) {
        loadImageForType(img, type, false);
    }

    public static void loadImage(ImageView img) {

        loadNativeImage(img, false);
    }


    public static void loadImageForType(ImageView img, AdType type, boolean b) {
        String url = buildUrl(type, b);

        // A null view or empty config value leaves the view unchanged.
        if (img != null && !TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().load(url, img);
        }
    }

    public static boolean isValidAdData(AdData aData) {

        if (aData == null) {
            return false;
        }

        if (TextUtils.isEmpty(aData.getImageUrl())) {
            return false;
        }

        // Returns true only when the integer read for this key and the ad's position id equals 1.
        // The third argument, 0, is never 1, so it can't yield true.
        ConfigReader config = SdkContext.getInstance().getConfigReader();
        String xValue = aData.getPosId();
        return (1 == config.getInteger(HexDecryptUtils.decrypt(new byte[]{}, 224), xValue, 0));
    }
}
