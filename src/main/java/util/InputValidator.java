/*
 * Static input checks for a phone number, a text length that counts non-ASCII characters twice,
 * and a letter-and-digit password; each returns false for null instead of throwing.
 */
package util;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class InputValidator {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /**
     * Two lookaheads require at least one letter and one digit, and the body allows only ASCII
     * letters and digits, so "abcdefg" or "ab-12" fail.
     */
    private static final Pattern LETTERS_AND_DIGITS = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]+$");

    /**
     * 11位手机号，以1开头
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * 长度校验：中文等非ASCII字符按2个字符计算
     */
    public static boolean isLengthInRange(String text, int min, int max) {
        if (text == null) {
            return false;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            // Example: "ab中" counts 1 + 1 + 2 = 4.
            length += text.charAt(i) > 0x7f ? 2 : 1;
        }
        return length >= min && length <= max;
    }

    /**
     * 密码为字母和数字组合，长度在min到max之间
     */
    public static boolean isPasswordValid(String password, int min, int max) {
        return password != null && password.length() >= min && password.length() <= max
                && LETTERS_AND_DIGITS.matcher(password).matches();
    }
}
