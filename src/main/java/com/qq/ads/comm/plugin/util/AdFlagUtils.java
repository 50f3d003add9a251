/*
 * Builds the integer bit mask of capabilities sent with an ad request. getPlacementFlags sets the
 * base bits from placement config and feature checks. buildFlags adds request-dependent bits 0x01,
 * 0x02, 0x40 and 0x800 on top of that base. getFlagsForUser starts from the same base, always sets
 * 0x40 and depends on no request. Supported ad types are parsed from a config string once and kept
 * in a static set.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.plugin.pattern.AdPatternType;
import com.qq.e.comm.plugin.ad.AdRequestInfo;
import com.qq.e.comm.plugin.app.AppInfoUtils;
import com.qq.e.comm.plugin.feature.FeatureGate;
import com.qq.e.comm.plugin.intersitial3.InterstitialUtils;
import com.qq.e.comm.plugin.sdk.SdkContext;
import com.qq.e.comm.plugin.splash.SplashUtils;

import java.util.HashSet;

public class AdFlagUtils {

    /**
     * Filled on the first isSupportedAdType call and never refreshed, so later config changes are
     * not seen.
     */
    public static HashSet<Integer> supportedTypes;

    public static int buildFlags(AdRequestInfo adRequestInfo) {
        int flag = getPlacementFlags(adRequestInfo.getPosId());

        int qbErr = SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[0], 225), 0);
        boolean mainThreadErrEnabled = qbErr == 1;
        int libErr = SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[0], 144), 1);

        // Bit 0x01 needs the second value to be 1, which is its default. It is then set either
        // when the first value is 1 or when the device manufacturer equals one configured string.
        if (libErr == 1) {
            if (mainThreadErrEnabled) {
                flag |= 0X01;
            } else {
                String manufacturer = SdkContext.getInstance().getDeviceInfo().getManufacturer();
                if (HexDecryptUtils.decrypt(new byte[0], 57).equals(manufacturer))
                    flag |= 0X01;
            }
        }

        if (adRequestInfo.isFeatureEnabled())
            flag |= 0x02;

        if (AdFlagUtils.isSupportedAdType(adRequestInfo.getAdType()))
            flag |= 0x40;

        // Bit 0x800 needs both a splash request and the extra user data check.
        if (SplashUtils.isSplashRequest(adRequestInfo) && hasExtraUserData())
            flag |= 0x800;

        return flag;
    }

    public static int getPlacementFlags(String aid) {
        // 0xBC and 0x3C differ only in bit 0x80, so the placement switch controls that bit, while
        // 0x04, 0x08, 0x10 and 0x20 are always set.
        int flag = isPlacementEnabled(aid) ? 0xBC : 0x3C;

        // Bits 0x200, 0x400, 0x2000 and 0x4000 are set for every placement.
        flag |= 0x200;

        flag |= 0x400;

        if (InterstitialUtils.isEnabled(aid)) {
            flag |= 0x1000;
        }

        flag |= 0x2000;
        flag |= 0x4000;

        if (FeatureGate.isEnabled(true))
            flag |= 0x8000;

        if (AppInfoUtils.isSupported(SdkContext.getInstance().getContext()))
            flag |= 0x10000;

        return flag;
    }


    public static boolean isPlacementEnabled(String aid) {
        // The default is 1, so a placement counts as enabled unless config sets another value.
        return SdkContext.getInstance().getConfig().getPosInt(Base64DecryptUtils.decrypt(new byte[0], 211), aid, 1) == 1;
    }


    public static boolean hasExtraUserData() {
        String data = GlobalSetting.getExtraUserData().get(HexDecryptUtils.decrypt(new byte[0], 141));
        // A missing entry also yields true, because equals(null) is false; only one specific
        // stored value gives false.
        return !Base64DecryptUtils.decrypt(new byte[0], 122).equals(data);
    }

    public static boolean isSupportedAdType(int adType) {
        if (supportedTypes == null) {
            supportedTypes = new HashSet<Integer>();
            try {
                // Each piece of the split string must parse as an int; the first bad piece throws
                // and ends the loop, and types added before it stay in the set.
                String typesStr = SdkContext.getInstance().getConfig().getString(HexDecryptUtils.decrypt(new byte[0], 187), Base64DecryptUtils.decrypt(new byte[0], 102));
                for (String type : typesStr.split(HexDecryptUtils.decrypt(new byte[0], 37))) {
                    supportedTypes.add(Integer.parseInt(type));
                }
            } catch (Exception e) {
                Logger.error(e.getMessage(), e);
            }
        }

        // Types absent from the set, or any type when the set is empty, still pass if they are one
        // of six hard-coded pattern types, so config can only widen that list.
        if (supportedTypes.isEmpty() || !supportedTypes.contains(adType)) {
            if (adType == AdPatternType.EXPRESS2.getValue() || adType == AdPatternType.NATIVEUNIFIEDAD.getValue()
                    || adType == AdPatternType.UNIFIED_INTERSTITIAL_FULLSCREEN.getValue()
                    || adType == AdPatternType.INTERSTITIAL3_FULL.getValue()
                    || adType == AdPatternType.REWARDVIDEOAD.getValue() || adType == AdPatternType.REWARDVIDEOAD2.getValue()) {
                return true;
            }
            return false;
        }

        return true;
    }

    /**
     * Unlike buildFlags, bit 0x01 here depends only on a manufacturer match, and 0x40 is set for
     * any user.
     */
    public static int getFlagsForUser(String aid) {
        int flag = getPlacementFlags(aid);
        String manufacturer = SdkContext.getInstance().getDeviceInfo().getManufacturer();
        if (Base64DecryptUtils.decrypt(new byte[0], 229).equals(manufacturer)) {
            flag |= 0x01;
        }
        flag |= 0x40;
        if (hasExtraUserData()) {
            flag |= 0x800;
        }
        return flag;
    }
}
