/*
 * Classifies an ad's template in two independent ways, and both return false for a null ad or an
 * unrecognised template. isCdTemplate maps the ad to the interstitial template enum and accepts
 * only the four CD variants. isSupportedTemplate checks the raw template string against a fixed
 * set of names, so it needs no enum mapping.
 */
package app.sdk.device;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class AdTemplateUtils {

    public static boolean isCdTemplate(BaseAdInfo adInfo) {
        if (adInfo == null) {
            return false;
        }
        InterstitialTemplateType templateType = InterstitialTemplateType.typeOf(adInfo);
        // typeOf can yield null for an ad with no mapped template; that counts as not CD.
        if (templateType == null) {
            return false;
        }
        // Accepts the portrait and horizontal forms of both the plain and default CD templates.
        // Every other constant falls to false, including any added to the enum later.
        switch (templateType) {
            case TEMPLATE_CD:
            case TEMPLATE_DEFAULT_CD:
            case TEMPLATE_DEFAULT_CD_HORIZONTAL:
            case TEMPLATE_CD_HORIZONTAL:
                return true;
            default:
                return false;
        }
    }

    public static boolean isSupportedTemplate(BaseAdInfo adInfo) {
        if (adInfo == null) {
            return false;
        }
        String templateType = adInfo.getTemplateType();
        // Rejects null and empty strings before hashCode is called, so the switch never sees null.
        if (TextUtils.isEmpty(templateType)) {
            return false;
        }
        // Selects the candidate name by hash, then confirms with an exact comparison.
        switch (templateType.hashCode()) {
            // A hash match alone does not prove the strings are equal, so each case still calls
            // equals. A string with a colliding hash but different text returns false.
            case -791633789:
                return templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 151));
            case -791633788:
                return templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 223));
            case -791633787:
                return templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 25));
            case -791633786:
                return templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 241));
            case 1733928085:
                return templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 247));
            case 1733928086:
                return templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 178));
            case 1733928087:
                return templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 198));
            case 1733928088:
                return templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 247));
            default:
                return false;
        }
    }
}
