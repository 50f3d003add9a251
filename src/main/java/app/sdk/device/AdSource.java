/*
 * Turns ad-related string keys into yes/no checks, layout resource ids, pixel sizes, a
 * width/height pair and a connection type value, all through static methods that share no state.
 * Each method follows the same two-step pattern: a switch on the string's hashCode picks one
 * candidate case, and equals against a string from Base64DecryptUtils or HexDecryptUtils confirms
 * it and sets an index. A second step then groups those indices into one result. The map methods
 * hand the chosen name to ResourceIds.findResourceId under the "layout" type, while the two
 * connection methods pick between AppProvider.getCarrierType and AppProvider.getNetworkType. No
 * method depends on another having been called first.
 */
package app.sdk.device;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.device.DeviceInfoProvider.AppProvider;

/**
 * Holds only static helpers with no fields or caches, so each call repeats its lookup and runs the
 * decrypt call only for the hash case that matches.
 */
public class AdSource {
    /**
     * Returns false for null or empty input, true for any other string that matches none of the
     * five cases, and false when one of them matches exactly.
     */
    public static boolean isInvalidValue(String adSourceString) {
        // TextUtils.isEmpty treats null and "" alike, so neither reaches hashCode, and both count
        // as not invalid.
        if (TextUtils.isEmpty(adSourceString)) {
            return false;
        }

        boolean known = false;
        // The hash only narrows the choice; equals below confirms it, so a different string that
        // happens to share one of these hashes still leaves known false and is reported as
        // invalid.
        switch (adSourceString.hashCode()) {
            case -336959851:
                known = adSourceString.equals(Base64DecryptUtils.decrypt(new byte[]{}, 200));
                break;
            case -336959850:
                known = adSourceString.equals(HexDecryptUtils.decrypt(new byte[]{}, 125));
                break;
            case -336959849:
                known = adSourceString.equals(Base64DecryptUtils.decrypt(new byte[]{}, 191));
                break;
            case -336959848:
                known = adSourceString.equals(HexDecryptUtils.decrypt(new byte[]{}, 182));
                break;
            case -336959847:
                known = adSourceString.equals(HexDecryptUtils.decrypt(new byte[]{}, 228));
                break;
            default:
                break;
        }
        // Negated so that "invalid" means unrecognised: a match yields false, and anything
        // unmatched yields true.
        return !known;
    }

    /**
     * adSourceString must be non-null because hashCode is called on it with no empty check, and an
     * empty string simply matches no case. The result is whatever AppProvider returns for the
     * chosen kind.
     */
    public static int getConnectionType(Context context, String adSourceString) {
        // Stays -1 when no case matches, and -1 is handled the same as indices 4 to 7 in the final
        // test.
        int index = -1;
        switch (adSourceString.hashCode()) {
            case -791633789:
                if (adSourceString.equals(HexDecryptUtils.decrypt(new byte[]{}, 42))) {
                    index = 4;
                }
                break;
            case -791633788:
                if (adSourceString.equals(Base64DecryptUtils.decrypt(new byte[]{}, 73))) {
                    index = 5;
                }
                break;
            case -791633787:
                if (adSourceString.equals(Base64DecryptUtils.decrypt(new byte[]{}, 37))) {
                    index = 6;
                }
                break;
            case -791633786:
                if (adSourceString.equals(Base64DecryptUtils.decrypt(new byte[]{}, 224))) {
                    index = 7;
                }
                break;
            case 1733928085:
                if (adSourceString.equals(HexDecryptUtils.decrypt(new byte[]{}, 97))) {
                    index = 0;
                }
                break;
            case 1733928086:
                if (adSourceString.equals(Base64DecryptUtils.decrypt(new byte[]{}, 113))) {
                    index = 1;
                }
                break;
            case 1733928087:
                if (adSourceString.equals(Base64DecryptUtils.decrypt(new byte[]{}, 249))) {
                    index = 2;
                }
                break;
            case 1733928088:
                if (adSourceString.equals(HexDecryptUtils.decrypt(new byte[]{}, 210))) {
                    index = 3;
                }
                break;
            default:
                break;
        }

        // Only indices 0 to 3 lead to getNetworkType. Indices 4 to 7, like an unmatched string,
        // fall through to getCarrierType, so moving a key between these groups changes which
        // provider call answers for it.
        if (index != 0 && index != 1 && index != 2 && index != 3) {
            return AppProvider.getCarrierType(context);
        }
        return AppProvider.getNetworkType(context);
    }

    // Same keys as getConnectionType, with the two results swapped.
    public static int getAlternateConnectionType(Context context, String adSourceString) {
        // Same non-null precondition as getConnectionType, because hashCode is called directly.
        int index = -1;
        switch (adSourceString.hashCode()) {
            case -791633789:
                if (adSourceString.equals(Base64DecryptUtils.decrypt(new byte[]{}, 152))) {
                    index = 4;
                }
                break;
            case -791633788:
                if (adSourceString.equals(HexDecryptUtils.decrypt(new byte[]{}, 27))) {
                    index = 5;
                }
                break;
            case -791633787:
                if (adSourceString.equals(HexDecryptUtils.decrypt(new byte[]{}, 238))) {
                    index = 6;
                }
                break;
            case -791633786:
                if (adSourceString.equals(Base64DecryptUtils.decrypt(new byte[]{}, 90))) {
                    index = 7;
                }
                break;
            case 1733928085:
                if (adSourceString.equals(Base64DecryptUtils.decrypt(new byte[]{}, 47))) {
                    index = 0;
                }
                break;
            case 1733928086:
                if (adSourceString.equals(HexDecryptUtils.decrypt(new byte[]{}, 125))) {
                    index = 1;
                }
                break;
            case 1733928087:
                if (adSourceString.equals(HexDecryptUtils.decrypt(new byte[]{}, 143))) {
                    index = 2;
                }
                break;
            case 1733928088:
                if (adSourceString.equals(HexDecryptUtils.decrypt(new byte[]{}, 79))) {
                    index = 3;
                }
                break;
            default:
                break;
        }

        // Indices 0 to 3 get getCarrierType here, while 4 to 7 and unmatched input get
        // getNetworkType.
        if (index != 0 && index != 1 && index != 2 && index != 3) {
            return AppProvider.getNetworkType(context);
        }
        return AppProvider.getCarrierType(context);
    }

    /**
     * Same shape as isInvalidValue but over sixteen hash cases: null or empty gives false, an
     * exact match gives false, and every other string gives true.
     */
    public static boolean isUnknownKey(String adKey) {
        if (TextUtils.isEmpty(adKey)) {
            return false;
        }

        boolean known = false;
        // The sixteen hashes form two runs of eight consecutive values, and each case checks
        // exactly one candidate string.
        switch (adKey.hashCode()) {
            case -791633793:
                known = adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 130));
                break;
            case -791633792:
                known = adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 234));
                break;
            case -791633791:
                known = adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 76));
                break;
            case -791633790:
                known = adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 251));
                break;
            case -791633789:
                known = adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 164));
                break;
            case -791633788:
                known = adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 192));
                break;
            case -791633787:
                known = adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 244));
                break;
            case -791633786:
                known = adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 29));
                break;
            case 1733928081:
                known = adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 214));
                break;
            case 1733928082:
                known = adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 254));
                break;
            case 1733928083:
                known = adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 68));
                break;
            case 1733928084:
                known = adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 180));
                break;
            case 1733928085:
                known = adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 194));
                break;
            case 1733928086:
                known = adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 94));
                break;
            case 1733928087:
                known = adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 137));
                break;
            case 1733928088:
                known = adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 79));
                break;
            default:
                break;
        }
        return !known;
    }

    /**
     * Returns a layout id chosen by grouping the matched index, with a separate name used when the
     * input is null or empty.
     */
    public static int mapTypeToCode(String adType) {
        if (TextUtils.isEmpty(adType)) {
            // The empty case returns early with its own layout name, so it never reaches the index
            // grouping below.
            return ResourceIds.findResourceId("layout", HexDecryptUtils.decrypt(new byte[]{}, 213));
        }

        int index = -1;
        switch (adType.hashCode()) {
            case -158236773:
                if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 172))) {
                    index = 0;
                }
                break;
            case -158236772:
                if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 252))) {
                    index = 1;
                }
                break;
            case -158236771:
                if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 217))) {
                    index = 2;
                }
                break;
            case 543108269:
                if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 91))) {
                    index = 3;
                }
                break;
            case 543108270:
                if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 254))) {
                    index = 4;
                }
                break;
            case 543108271:
                if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 201))) {
                    index = 5;
                }
                break;
            default:
                break;
        }

        String adSourceType;
        // Indices 0 and 1 share one layout name and index 2 has its own. Indices 3 to 5 and an
        // unmatched -1 all fall to the default name, so those three matches lead to the same
        // layout as a string that matches nothing.
        switch (index) {
            case 0:
            case 1:
                adSourceType = Base64DecryptUtils.decrypt(new byte[]{}, 245);
                break;
            case 2:
                adSourceType = HexDecryptUtils.decrypt(new byte[]{}, 135);
                break;
            default:
                adSourceType = Base64DecryptUtils.decrypt(new byte[]{}, 2);
                break;
        }

        // The name is looked up as a "layout" resource, so whatever findResourceId gives for an
        // unknown name is what the caller receives.
        return ResourceIds.findResourceId("layout", adSourceType);
    }

    /**
     * Checks against the same six hash values that mapTypeToCode switches on, returning true only
     * for a non-empty string that matches none of them.
     */
    public static boolean isUnrecognized(String creativeType) {
        if (TextUtils.isEmpty(creativeType)) {
            return false;
        }

        boolean known = false;
        // As in the other checks, equals after the hash match is what makes the result exact, so
        // hash collisions count as unrecognised.
        switch (creativeType.hashCode()) {
            case -158236773:
                known = creativeType.equals(HexDecryptUtils.decrypt(new byte[]{}, 228));
                break;
            case -158236772:
                known = creativeType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 47));
                break;
            case -158236771:
                known = creativeType.equals(HexDecryptUtils.decrypt(new byte[]{}, 206));
                break;
            case 543108269:
                known = creativeType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 9));
                break;
            case 543108270:
                known = creativeType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 49));
                break;
            case 543108271:
                known = creativeType.equals(HexDecryptUtils.decrypt(new byte[]{}, 175));
                break;
            default:
                break;
        }
        return !known;
    }

    /**
     * Null or empty input uses its own layout name. Otherwise four hash cases produce indices 0 to
     * 3, which then collapse into two layout names.
     */
    public static int mapLayoutToCode(String layoutString) {
        if (TextUtils.isEmpty(layoutString)) {
            return ResourceIds.findResourceId("layout", HexDecryptUtils.decrypt(new byte[]{}, 73));
        }

        int index = -1;
        switch (layoutString.hashCode()) {
            case -791633791:
                if (layoutString.equals(Base64DecryptUtils.decrypt(new byte[]{}, 173))) {
                    index = 0;
                }
                break;
            case -791633790:
                if (layoutString.equals(HexDecryptUtils.decrypt(new byte[]{}, 156))) {
                    index = 1;
                }
                break;
            case 1733928083:
                if (layoutString.equals(Base64DecryptUtils.decrypt(new byte[]{}, 46))) {
                    index = 2;
                }
                break;
            case 1733928084:
                if (layoutString.equals(Base64DecryptUtils.decrypt(new byte[]{}, 156))) {
                    index = 3;
                }
                break;
            default:
                break;
        }

        String layoutType;
        // Only indices 0 and 1 get the first name. Indices 2 and 3 share the default with
        // unmatched input, for example any string whose hash is outside the four cases.
        switch (index) {
            case 0:
            case 1:
                layoutType = HexDecryptUtils.decrypt(new byte[]{}, 71);
                break;
            default:
                layoutType = HexDecryptUtils.decrypt(new byte[]{}, 195);
                break;
        }

        return ResourceIds.findResourceId("layout", layoutType);
    }

    /**
     * Sixteen hash cases assign indices 0 to 15, but the indices are not in hash order. For
     * example, the first negative hash maps to 10 and the first of the upper run to 8.
     */
    public static int mapSizeToCode(String adSize) {
        if (TextUtils.isEmpty(adSize)) {
            // The empty-input layout name differs from the default used for unmatched strings
            // below, so "" and an unknown key can resolve to different layouts.
            return ResourceIds.findResourceId("layout", HexDecryptUtils.decrypt(new byte[]{}, 102));
        }

        int index = -1;
        switch (adSize.hashCode()) {
            case -791633793:
                if (adSize.equals(HexDecryptUtils.decrypt(new byte[]{}, 0))) {
                    index = 10;
                }
                break;
            case -791633792:
                if (adSize.equals(HexDecryptUtils.decrypt(new byte[]{}, 241))) {
                    index = 11;
                }
                break;
            case -791633791:
                if (adSize.equals(HexDecryptUtils.decrypt(new byte[]{}, 44))) {
                    index = 14;
                }
                break;
            case -791633790:
                if (adSize.equals(Base64DecryptUtils.decrypt(new byte[]{}, 128))) {
                    index = 15;
                }
                break;
            case -791633789:
                if (adSize.equals(HexDecryptUtils.decrypt(new byte[]{}, 52))) {
                    index = 1;
                }
                break;
            case -791633788:
                if (adSize.equals(Base64DecryptUtils.decrypt(new byte[]{}, 172))) {
                    index = 3;
                }
                break;
            case -791633787:
                if (adSize.equals(Base64DecryptUtils.decrypt(new byte[]{}, 51))) {
                    index = 5;
                }
                break;
            case -791633786:
                if (adSize.equals(HexDecryptUtils.decrypt(new byte[]{}, 80))) {
                    index = 7;
                }
                break;
            case 1733928081:
                if (adSize.equals(Base64DecryptUtils.decrypt(new byte[]{}, 199))) {
                    index = 8;
                }
                break;
            case 1733928082:
                if (adSize.equals(HexDecryptUtils.decrypt(new byte[]{}, 214))) {
                    index = 9;
                }
                break;
            case 1733928083:
                if (adSize.equals(HexDecryptUtils.decrypt(new byte[]{}, 5))) {
                    index = 12;
                }
                break;
            case 1733928084:
                if (adSize.equals(HexDecryptUtils.decrypt(new byte[]{}, 112))) {
                    index = 13;
                }
                break;
            case 1733928085:
                if (adSize.equals(HexDecryptUtils.decrypt(new byte[]{}, 106))) {
                    index = 0;
                }
                break;
            case 1733928086:
                if (adSize.equals(HexDecryptUtils.decrypt(new byte[]{}, 179))) {
                    index = 2;
                }
                break;
            case 1733928087:
                if (adSize.equals(Base64DecryptUtils.decrypt(new byte[]{}, 133))) {
                    index = 4;
                }
                break;
            case 1733928088:
                if (adSize.equals(HexDecryptUtils.decrypt(new byte[]{}, 70))) {
                    index = 6;
                }
                break;
            default:
                break;
        }

        String layoutType;
        // Indices are paired: 0 and 1, 2 and 3, 4 and 5, and 6 and 7 each share a layout name.
        // Indices 8 to 15 and -1 all take the default, so half the matched keys get the fallback
        // layout.
        switch (index) {
            case 0:
            case 1:
                layoutType = HexDecryptUtils.decrypt(new byte[]{}, 166);
                break;
            case 2:
            case 3:
                layoutType = Base64DecryptUtils.decrypt(new byte[]{}, 227);
                break;
            case 4:
            case 5:
                layoutType = Base64DecryptUtils.decrypt(new byte[]{}, 29);
                break;
            case 6:
            case 7:
                layoutType = HexDecryptUtils.decrypt(new byte[]{}, 163);
                break;
            default:
                layoutType = HexDecryptUtils.decrypt(new byte[]{}, 103);
                break;
        }

        return ResourceIds.findResourceId("layout", layoutType);
    }

    /**
     * Returns 0 for null, empty or unmatched input. Otherwise it returns AppProvider.dpToPx of a
     * dp value picked by index, doubled.
     */
    public static int getDimensionForName(Context context, String adSize) {
        if (TextUtils.isEmpty(adSize)) {
            return 0;
        }

        int index = -1;
        switch (adSize.hashCode()) {
            case -791633789:
                if (adSize.equals(Base64DecryptUtils.decrypt(new byte[]{}, 81))) {
                    index = 0;
                }
                break;
            case -791633788:
                if (adSize.equals(HexDecryptUtils.decrypt(new byte[]{}, 98))) {
                    index = 1;
                }
                break;
            case -791633787:
                if (adSize.equals(Base64DecryptUtils.decrypt(new byte[]{}, 36))) {
                    index = 2;
                }
                break;
            case -791633786:
                if (adSize.equals(HexDecryptUtils.decrypt(new byte[]{}, 94))) {
                    index = 3;
                }
                break;
            case 1733928085:
                if (adSize.equals(Base64DecryptUtils.decrypt(new byte[]{}, 31))) {
                    index = 4;
                }
                break;
            case 1733928086:
                if (adSize.equals(Base64DecryptUtils.decrypt(new byte[]{}, 225))) {
                    index = 5;
                }
                break;
            case 1733928087:
                if (adSize.equals(HexDecryptUtils.decrypt(new byte[]{}, 241))) {
                    index = 6;
                }
                break;
            case 1733928088:
                if (adSize.equals(Base64DecryptUtils.decrypt(new byte[]{}, 164))) {
                    index = 7;
                }
                break;
            default:
                break;
        }

        int dimens;
        // Indices are grouped in pairs into four dp sizes that shrink as the index grows: 295,
        // 190, 60 and 12.
        switch (index) {
            case 0:
            case 1:
                dimens = 295;
                break;
            case 2:
            case 3:
                dimens = 190;
                break;
            case 4:
            case 5:
                dimens = 60;
                break;
            case 6:
            case 7:
                dimens = 12;
                break;
            default:
                // Unmatched input returns 0 here directly, so dpToPx is never called and the
                // doubling below never applies to it.
                return 0;
        }

        // Convert to pixel.
        return AppProvider.dpToPx(context, dimens) * 2;
    }

    /**
     * Uses the same eight hash values as getDimensionForName but the opposite order of sizes. Its
     * pairs go 10, 60, 177 and 270 dp, so the pair that gives the largest size there gives the
     * smallest here.
     */
    public static int getAlternateDimensionForName(Context context, String adSize) {
        if (TextUtils.isEmpty(adSize)) {
            return 0;
        }

        int index = -1;
        switch (adSize.hashCode()) {
            case -791633789:
                if (adSize.equals(Base64DecryptUtils.decrypt(new byte[]{}, 253))) {
                    index = 0;
                }
                break;
            case -791633788:
                if (adSize.equals(HexDecryptUtils.decrypt(new byte[]{}, 20))) {
                    index = 1;
                }
                break;
            case -791633787:
                if (adSize.equals(Base64DecryptUtils.decrypt(new byte[]{}, 252))) {
                    index = 2;
                }
                break;
            case -791633786:
                if (adSize.equals(Base64DecryptUtils.decrypt(new byte[]{}, 206))) {
                    index = 3;
                }
                break;
            case 1733928085:
                if (adSize.equals(Base64DecryptUtils.decrypt(new byte[]{}, 96))) {
                    index = 4;
                }
                break;
            case 1733928086:
                if (adSize.equals(HexDecryptUtils.decrypt(new byte[]{}, 203))) {
                    index = 5;
                }
                break;
            case 1733928087:
                if (adSize.equals(HexDecryptUtils.decrypt(new byte[]{}, 190))) {
                    index = 6;
                }
                break;
            case 1733928088:
                if (adSize.equals(HexDecryptUtils.decrypt(new byte[]{}, 125))) {
                    index = 7;
                }
                break;
            default:
                break;
        }

        int dimens;
        // For example, index 5 picks 177 dp, which goes through dpToPx and is then doubled. Index
        // -1 returns 0 before any conversion.
        switch (index) {
            case 0:
            case 1:
                dimens = 10;
                break;
            case 2:
            case 3:
                dimens = 60;
                break;
            case 4:
            case 5:
                dimens = 177;
                break;
            case 6:
            case 7:
                dimens = 270;
                break;
            default:
                return 0;
        }

        // Convert to pixel.
        return AppProvider.dpToPx(context, dimens) * 2;
    }

    /**
     * Returns a two-element array {width, height}. aspectRatio must be non-null since hashCode is
     * called on it without a check, and the incoming width and height serve only as minimum
     * candidates for whichever side is fixed.
     */
    public static int[] computeAspectSize(String aspectRatio, int width, int height) {
        int index = -1;
        switch (aspectRatio.hashCode()) {
            case -791633789:
                if (aspectRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 214))) {
                    index = 2;
                }
                break;
            case -791633788:
                if (aspectRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 195))) {
                    index = 3;
                }
                break;
            case -791633787:
                if (aspectRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 135))) {
                    index = 6;
                }
                break;
            case -791633786:
                if (aspectRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 109))) {
                    index = 7;
                }
                break;
            case 1733928085:
                if (aspectRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 192))) {
                    index = 0;
                }
                break;
            case 1733928086:
                if (aspectRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 184))) {
                    index = 1;
                }
                break;
            case 1733928087:
                if (aspectRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 181))) {
                    index = 4;
                }
                break;
            case 1733928088:
                if (aspectRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 144))) {
                    index = 5;
                }
                break;
            default:
                break;
        }

        // Indices 0 to 3 fix the width. For instance, width 400 is raised to 650 and height
        // becomes 650*9/16 = 5850/16 = 365 under integer division, which drops the .625.
        if (index == 0 || index == 1 || index == 2 || index == 3) {
            // Fixed width, height follows at 9:16.
            width = Math.max(width, 650);
            height = width * 9 / 16;
        } else {
            // Fixed height, width follows at 9:16.
            if (index == 4 || index == 5) {
                // Indices 4 and 5 floor the height at 650. Every other result, including an
                // unmatched or empty string with index -1, floors it at 1000.
                height = Math.max(height, 650);
            } else {
                height = Math.max(height, 1000);
            }
            // Width comes from the height. For example, unmatched input with height 1200 keeps
            // 1200 and gives width 1200*9/16 = 675. Height 500 on index 4 is raised to 650 and
            // gives width 365.
            width = height * 9 / 16;
        }

        return new int[]{width, height};
    }

    /**
     * Null or empty input returns early with its own layout name. Otherwise five hash cases feed a
     * four-way grouping into layout names.
     */
    public static int mapStateToCode(String netType) {
        if (TextUtils.isEmpty(netType)) {
            return ResourceIds.findResourceId("layout", Base64DecryptUtils.decrypt(new byte[]{}, 113));
        }

        int index = -1;
        switch (netType.hashCode()) {
            case -336959851:
                if (netType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 57))) {
                    index = 4;
                }
                break;
            case -336959850:
                if (netType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 215))) {
                    index = 0;
                }
                break;
            case -336959849:
                if (netType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 113))) {
                    index = 1;
                }
                break;
            case -336959848:
                if (netType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 236))) {
                    index = 3;
                }
                break;
            case -336959847:
                if (netType.equals(HexDecryptUtils.decrypt(new byte[]{}, 9))) {
                    index = 2;
                }
                break;
            default:
                break;
        }

        String state;
        // Index 0 has its own name, 1 and 2 share one, and 3 has another. Index 4 is matched but
        // shares the default with unmatched input.
        switch (index) {
            case 0:
                state = HexDecryptUtils.decrypt(new byte[]{}, 31);
                break;
            case 1:
            case 2:
                state = HexDecryptUtils.decrypt(new byte[]{}, 36);
                break;
            case 3:
                state = Base64DecryptUtils.decrypt(new byte[]{}, 111);
                break;
            default:
                state = Base64DecryptUtils.decrypt(new byte[]{}, 135);
                break;
        }

        return ResourceIds.findResourceId("layout", state);
    }

    /**
     * Sixteen hash cases assign indices 0 to 15, which the second switch groups into four layout
     * names. Null or empty input takes a separate early lookup.
     */
    public static int mapNameToCode(String creativeName) {
        if (TextUtils.isEmpty(creativeName)) {
            return ResourceIds.findResourceId("layout", Base64DecryptUtils.decrypt(new byte[]{}, 69));
        }

        int index = -1;
        switch (creativeName.hashCode()) {
            case -791633793:
                if (creativeName.equals(HexDecryptUtils.decrypt(new byte[]{}, 5))) {
                    index = 1;
                }
                break;
            case -791633792:
                if (creativeName.equals(HexDecryptUtils.decrypt(new byte[]{}, 85))) {
                    index = 2;
                }
                break;
            case -791633791:
                if (creativeName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 126))) {
                    index = 5;
                }
                break;
            case -791633790:
                if (creativeName.equals(HexDecryptUtils.decrypt(new byte[]{}, 93))) {
                    index = 6;
                }
                break;
            case -791633789:
                if (creativeName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 252))) {
                    index = 11;
                }
                break;
            case -791633788:
                if (creativeName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 170))) {
                    index = 12;
                }
                break;
            case -791633787:
                if (creativeName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 24))) {
                    index = 13;
                }
                break;
            case -791633786:
                if (creativeName.equals(HexDecryptUtils.decrypt(new byte[]{}, 188))) {
                    index = 14;
                }
                break;
            case 1733928081:
                if (creativeName.equals(HexDecryptUtils.decrypt(new byte[]{}, 128))) {
                    index = 15;
                }
                break;
            case 1733928082:
                if (creativeName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 90))) {
                    index = 0;
                }
                break;
            case 1733928083:
                if (creativeName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 221))) {
                    index = 3;
                }
                break;
            case 1733928084:
                if (creativeName.equals(HexDecryptUtils.decrypt(new byte[]{}, 60))) {
                    index = 4;
                }
                break;
            case 1733928085:
                if (creativeName.equals(HexDecryptUtils.decrypt(new byte[]{}, 209))) {
                    index = 7;
                }
                break;
            case 1733928086:
                if (creativeName.equals(HexDecryptUtils.decrypt(new byte[]{}, 136))) {
                    index = 8;
                }
                break;
            case 1733928087:
                if (creativeName.equals(HexDecryptUtils.decrypt(new byte[]{}, 16))) {
                    index = 9;
                }
                break;
            case 1733928088:
                if (creativeName.equals(HexDecryptUtils.decrypt(new byte[]{}, 62))) {
                    index = 10;
                }
                break;
            default:
                break;
        }

        String localizationString;
        // Indices 0, 1 and 2 each get a distinct name, and 3 through 14 all share one. Index 15 is
        // matched but lands in the default together with unmatched input, so it resolves like an
        // unknown key.
        switch (index) {
            case 0:
                localizationString = Base64DecryptUtils.decrypt(new byte[]{}, 228);
                break;
            case 1:
                localizationString = HexDecryptUtils.decrypt(new byte[]{}, 33);
                break;
            case 2:
                localizationString = Base64DecryptUtils.decrypt(new byte[]{}, 244);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                localizationString = Base64DecryptUtils.decrypt(new byte[]{}, 113);
                break;
            default:
                localizationString = HexDecryptUtils.decrypt(new byte[]{}, 77);
                break;
        }

        // Every path ends in a "layout" lookup, so the result is always whatever findResourceId
        // gives for the chosen name, never a value computed here.
        return ResourceIds.findResourceId("layout", localizationString);
    }
}
