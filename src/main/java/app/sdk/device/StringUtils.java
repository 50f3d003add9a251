/*
 * Null-safe string helpers that treat null the same as an empty string.
 */
package app.sdk.device;

public final class StringUtils {

    /**
     * 将null转换成空字符串
     *
     * @param value 参数
     * @return 转换后的字符串
     */
    public static String nullToEmpty(String value) {
        if (value == null) {
            return "";
        }
        return value;
    }

    public static boolean isEmpty(String value) {
        // Only length is checked, so a string holding just spaces, such as " ", counts as not
        // empty.
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }
}
