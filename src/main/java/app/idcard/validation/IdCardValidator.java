/*
 * Checks whether an identity card number string is well formed and reports the outcome as a result
 * string from validateIdCard. The number is checked for a length of 15 or 18 and reduced to a
 * 17-character body, with a string inserted after the sixth character of a 15-character number.
 * The body is then tested against a pattern, for a plausible birth date and for a known region
 * prefix from getRegionCodes. An 18-character number must also end with a check character computed
 * from its weighted digits. matchesBodyPattern and isDateFormat are the pattern helpers it calls,
 * and since the class keeps no state, each call rebuilds its tables and patterns.
 */
package app.idcard.validation;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 身份证有效性验证类
 */
public class IdCardValidator {

    /**
     * <p>
     * 功能：取得地区代码查找表
     * </p>
     *
     * @return 以号码前两位为键的Hashtable
     */
    public static Hashtable getRegionCodes() {
        // The table is built afresh on each call, and validateIdCard looks up the first two
        // characters of the body in it, caring only whether a key is present, not what its value
        // is.
        Hashtable<String, String> hashtable = new Hashtable<String, String>();
        // Hashtable.put throws NullPointerException on a null key or value, and a later put with
        // an equal key replaces the earlier value, so the table can hold fewer entries than there
        // are put calls.
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 178), Base64DecryptUtils.decrypt(new byte[]{}, 234));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 234), HexDecryptUtils.decrypt(new byte[]{}, 151));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 219), Base64DecryptUtils.decrypt(new byte[]{}, 125));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 107), HexDecryptUtils.decrypt(new byte[]{}, 27));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 156), HexDecryptUtils.decrypt(new byte[]{}, 47));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 2), Base64DecryptUtils.decrypt(new byte[]{}, 24));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 21), Base64DecryptUtils.decrypt(new byte[]{}, 55));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 150), Base64DecryptUtils.decrypt(new byte[]{}, 185));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 17), Base64DecryptUtils.decrypt(new byte[]{}, 46));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 227), HexDecryptUtils.decrypt(new byte[]{}, 44));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 96), HexDecryptUtils.decrypt(new byte[]{}, 182));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 108), Base64DecryptUtils.decrypt(new byte[]{}, 140));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 168), HexDecryptUtils.decrypt(new byte[]{}, 171));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 6), Base64DecryptUtils.decrypt(new byte[]{}, 27));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 114), Base64DecryptUtils.decrypt(new byte[]{}, 99));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 255), Base64DecryptUtils.decrypt(new byte[]{}, 185));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 227), Base64DecryptUtils.decrypt(new byte[]{}, 220));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 128), Base64DecryptUtils.decrypt(new byte[]{}, 89));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 187), HexDecryptUtils.decrypt(new byte[]{}, 59));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 154), HexDecryptUtils.decrypt(new byte[]{}, 224));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 233), Base64DecryptUtils.decrypt(new byte[]{}, 69));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 122), HexDecryptUtils.decrypt(new byte[]{}, 125));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 113), Base64DecryptUtils.decrypt(new byte[]{}, 237));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 9), Base64DecryptUtils.decrypt(new byte[]{}, 132));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 149), HexDecryptUtils.decrypt(new byte[]{}, 28));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 193), HexDecryptUtils.decrypt(new byte[]{}, 90));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 10), HexDecryptUtils.decrypt(new byte[]{}, 188));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 24), Base64DecryptUtils.decrypt(new byte[]{}, 223));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 88), Base64DecryptUtils.decrypt(new byte[]{}, 224));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 71), HexDecryptUtils.decrypt(new byte[]{}, 220));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 15), Base64DecryptUtils.decrypt(new byte[]{}, 202));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 98), Base64DecryptUtils.decrypt(new byte[]{}, 1));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 214), HexDecryptUtils.decrypt(new byte[]{}, 28));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 98), HexDecryptUtils.decrypt(new byte[]{}, 164));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 110), HexDecryptUtils.decrypt(new byte[]{}, 239));
        return hashtable;
    }

    /**
     * <p>
     * 功能：判断号码本体是否匹配规定格式
     * </p>
     *
     * @param str 要判断的字符串
     * @return 匹配返回true，否则返回false
     */
    public static boolean matchesBodyPattern(String str) {
        // The pattern is compiled on every call, matches() requires the whole string to fit rather
        // than just a prefix, and a null str makes matcher throw NullPointerException.
        Pattern pattern = Pattern.compile(HexDecryptUtils.decrypt(new byte[]{}, 237));
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * <p>
     * 功能：验证身份证号码的合法性
     * </p>
     *
     * @param idcard 长度应该为15或18位的字符串
     * @return 校验结果字符串
     */
    public static String validateIdCard(String idcard) {

        String Ai = "";
        // 每位加权因子
        String[] Wi = {Base64DecryptUtils.decrypt(new byte[]{}, 5), HexDecryptUtils.decrypt(new byte[]{}, 104), Base64DecryptUtils.decrypt(new byte[]{}, 223), HexDecryptUtils.decrypt(new byte[]{}, 203),
                Base64DecryptUtils.decrypt(new byte[]{}, 169), Base64DecryptUtils.decrypt(new byte[]{}, 238), Base64DecryptUtils.decrypt(new byte[]{}, 34),
                HexDecryptUtils.decrypt(new byte[]{}, 34), HexDecryptUtils.decrypt(new byte[]{}, 214), Base64DecryptUtils.decrypt(new byte[]{}, 255),
                HexDecryptUtils.decrypt(new byte[]{}, 116), HexDecryptUtils.decrypt(new byte[]{}, 0), HexDecryptUtils.decrypt(new byte[]{}, 218),
                HexDecryptUtils.decrypt(new byte[]{}, 253), Base64DecryptUtils.decrypt(new byte[]{}, 27), Base64DecryptUtils.decrypt(new byte[]{}, 157),
                HexDecryptUtils.decrypt(new byte[]{}, 148)};
        // 第18位校检码
        String[] ValCodeArr = {Base64DecryptUtils.decrypt(new byte[]{}, 173), Base64DecryptUtils.decrypt(new byte[]{}, 70), HexDecryptUtils.decrypt(new byte[]{}, 6), Base64DecryptUtils.decrypt(new byte[]{}, 165), Base64DecryptUtils.decrypt(new byte[]{}, 213),
                HexDecryptUtils.decrypt(new byte[]{}, 145), Base64DecryptUtils.decrypt(new byte[]{}, 118), Base64DecryptUtils.decrypt(new byte[]{}, 3), Base64DecryptUtils.decrypt(new byte[]{}, 79),
                Base64DecryptUtils.decrypt(new byte[]{}, 151), HexDecryptUtils.decrypt(new byte[]{}, 154)};

        // Parse failures from Integer.parseInt or the date parse, and a null idcard, are caught
        // below and printed, and control then reaches the final return.
        try {

            // ================ 号码的长度15或18位 ================
            if (idcard.length() != 15 && idcard.length() != 18) {
                // For example, a 16-character input is rejected here before any substring is
                // taken.
                return HexDecryptUtils.decrypt(new byte[]{}, 209);
            }

            // ================ 除最后一位外的号码本体 ================
            if (idcard.length() == 18) {
                // This drops the last character, which is the check character compared at the end.
                Ai = idcard.substring(0, 17);
            } else if (idcard.length() == 15) {
                // A 15-character number keeps its first 6 characters, gets a fixed string inserted
                // and then its remaining 9 characters, and the birth fields and checksum are then
                // read from this widened body.
                Ai = idcard.substring(0, 6) + Base64DecryptUtils.decrypt(new byte[]{}, 113) + idcard.substring(6, 15);
            }
            // This runs before the date and checksum steps, which read fixed offsets of Ai.
            if (matchesBodyPattern(Ai) == false) {
                return Base64DecryptUtils.decrypt(new byte[]{}, 51);
            }

            // ================ 出生年月是否有效 ================
            String strYear = Ai.substring(6, 10);
            // Within the body, characters 6 to 9 are taken as the year, 10 to 11 as the month and
            // 12 to 13 as the day.
            String strMonth = Ai.substring(10, 12);
            String strDay = Ai.substring(12, 14);
            // The three parts are joined with separator strings, and the result must pass
            // isDateFormat before any parse is attempted.
            String strBirth = strYear + HexDecryptUtils.decrypt(new byte[]{}, 244) + strMonth + HexDecryptUtils.decrypt(new byte[]{}, 158) + strDay;
            if (isDateFormat(strBirth) == false) {
                return HexDecryptUtils.decrypt(new byte[]{}, 51);
            }
            GregorianCalendar gc = new GregorianCalendar();
            // The same parts, joined again, are parsed with this format, and a ParseException
            // falls through to the catch.
            SimpleDateFormat s = new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[]{}, 51));
            // A birth year more than 150 years before the current one is rejected, for example one
            // 151 years earlier, and so is a birth instant later than now, which makes the
            // millisecond difference negative.
            if ((gc.get(Calendar.YEAR) - Integer.parseInt(strYear)) > 150
                    || (gc.getTime().getTime() - s.parse(strYear + Base64DecryptUtils.decrypt(new byte[]{}, 155) + strMonth + HexDecryptUtils.decrypt(new byte[]{}, 20) + strDay).getTime()) < 0) {
                return Base64DecryptUtils.decrypt(new byte[]{}, 133);
            }
            // Months 00 and 13 or above are rejected here, and since Integer.parseInt of "08"
            // gives 8, leading zeros are fine.
            if (Integer.parseInt(strMonth) > 12 || Integer.parseInt(strMonth) == 0) {
                return HexDecryptUtils.decrypt(new byte[]{}, 19);
            }
            // Only the 1 to 31 range is checked here, not the length of the particular month.
            if (Integer.parseInt(strDay) > 31 || Integer.parseInt(strDay) == 0) {
                return HexDecryptUtils.decrypt(new byte[]{}, 133);
            }

            // ================ 地区码是否有效 ================
            Hashtable h = getRegionCodes();
            // The region code is the first two characters of the body, and a missing key makes
            // Hashtable.get return null.
            if (h.get(Ai.substring(0, 2)) == null) {
                return HexDecryptUtils.decrypt(new byte[]{}, 49);
            }

            // ================ 判断最后一位的值 ================
            int TotalmulAiWi = 0;
            // Each of the 17 body digits is multiplied by the weight at the same index and summed,
            // and since Wi holds 17 entries, i never runs past it.
            for (int i = 0; i < 17; i++) {
                TotalmulAiWi = TotalmulAiWi + Integer.parseInt(String.valueOf(Ai.charAt(i))) * Integer.parseInt(Wi[i]);
            }
            // The remainder is 0 to 10, matching the 11 entries of ValCodeArr; for example, a sum
            // of 145 gives 145 % 11 = 2 and selects the third entry.
            int modValue = TotalmulAiWi % 11;
            String strVerifyCode = ValCodeArr[modValue];
            Ai = Ai + strVerifyCode;

            // Only 18-character input is compared against the computed check character, and for
            // 15-character input the rebuilt Ai is not used further.
            if (idcard.length() == 18) {
                // equals is case-sensitive, so the last character must match the table entry
                // exactly.
                if (Ai.equals(idcard) == false) {
                    return HexDecryptUtils.decrypt(new byte[]{}, 199);
                }
            }
        } catch (Exception e) {
            // The stack trace goes to standard error, and the catch block itself returns no
            // message.
            e.printStackTrace();
        }
        // This is reached when every check passes, and also after a caught exception.
        return HexDecryptUtils.decrypt(new byte[]{}, 232);
    }

    /**
     * <p>
     * 功能：判断字符串是否为日期格式
     * </p>
     *
     * @param strDate 要判断的字符串
     * @return 如果是符合要求的日期格式返回true，否则false
     */
    public static boolean isDateFormat(String strDate) {
        // The string is matched in full, as in matchesBodyPattern, with the pattern compiled on
        // each call.
        Pattern pattern = Pattern.compile(Base64DecryptUtils.decrypt(new byte[]{}, 6));
        Matcher m = pattern.matcher(strDate);
        if (m.matches()) {
            return true;
        } else {
            return false;
        }
    }

}
