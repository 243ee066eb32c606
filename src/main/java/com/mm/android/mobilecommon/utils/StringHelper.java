package com.mm.android.mobilecommon.utils;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/**
 * Checks and masks for user input: e-mail, phone, names and passwords.
 */
public class StringHelper {

    /** checkDevPwd: the two passwords differ. */
    public static final int PWD_DIFFERENT = 60001;
    /** checkDevPwd: the password breaks the character rule. */
    public static final int PWD_RULE = 60002;
    /** checkDevPwd: the password is too short or too long. */
    public static final int PWD_LENGTH = 60003;

    private static final int PWD_MIN = 8;
    private static final int PWD_MAX = 32;

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern PHONE = Pattern.compile("^\\d{5,15}$");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    /** Characters a device or user name may not hold. */
    private static final Pattern NAME_FORBIDDEN = Pattern.compile("[^a-zA-Z0-9\\-\\u4e00-\\u9fa5_@ ]");
    /** Characters a password may hold: letters, digits and printable symbols. */
    private static final Pattern PWD_CHARS = Pattern.compile("^[\\x21-\\x7e]+$");

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isPhone(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    public static boolean isChineseStr(String text) {
        return text != null && CHINESE.matcher(text).find();
    }

    /**
     * True when the name holds only letters, digits, Chinese characters, '-', '_', '@' and spaces.
     */
    /** Whether the text is an IPv4 address: four numbers 0-255 joined by dots. */
    public static boolean isIP(String text) {
        return text != null && text.matches("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    }

    public static boolean stringFilter(String text) {
        return text != null && !NAME_FORBIDDEN.matcher(text).find();
    }

    /**
     * The name with every character that stringFilter rejects removed.
     */
    public static String strDeviceNameFilter(String text) {
        return text == null ? null : NAME_FORBIDDEN.matcher(text).replaceAll("");
    }

    /**
     * "abcdef@mail.com" becomes "ab****@mail.com": the first two characters of the name stay.
     */
    public static String getSecretEmail(String email) {
        if (email == null) {
            return null;
        }
        int at = email.indexOf('@');
        if (at <= 0) {
            return email;
        }
        int keep = Math.min(2, at);
        return email.substring(0, keep) + "****" + email.substring(at);
    }

    /**
     * "13812345678" becomes "138****5678"; numbers of seven digits or fewer stay as they are.
     */
    public static String getSecretPhone(String phone) {
        if (phone == null || phone.length() <= 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * A C string from a device structure: the bytes up to the first 0, as UTF-8, trimmed.
     */
    public static String byteArray2String(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, 0, end, StandardCharsets.UTF_8).trim();
    }

    /**
     * The 8 bits of a flag byte, most significant first, each 0 or 1 (the last element is bit 0).
     */
    public static byte[] getByteArray(byte value) {
        byte[] bits = new byte[8];
        for (int i = 7; i >= 0; i--) {
            bits[i] = (byte) (value & 1);
            value = (byte) (value >> 1);
        }
        return bits;
    }

    /**
     * Account password rule: 8 to 32 printable characters of at least two kinds (letters,
     * digits, symbols).
     */
    public static boolean checkPassword(String password) {
        return password != null && password.length() >= PWD_MIN && password.length() <= PWD_MAX
                && PWD_CHARS.matcher(password).matches() && kinds(password) >= 2;
    }

    /**
     * Device password check: {@link #PWD_DIFFERENT} when the confirmation differs,
     * {@link #PWD_LENGTH} when not 8 to 32 characters, {@link #PWD_RULE} when it holds other than
     * printable characters or fewer than two kinds; 0 when it is fine.
     */
    public static int checkDevPwd(String password, String confirm) {
        if (password == null || !password.equals(confirm)) {
            return PWD_DIFFERENT;
        }
        if (password.length() < PWD_MIN || password.length() > PWD_MAX) {
            return PWD_LENGTH;
        }
        if (!PWD_CHARS.matcher(password).matches() || kinds(password) < 2) {
            return PWD_RULE;
        }
        return 0;
    }

    /**
     * 0 (empty or too short), 1 weak, 2 medium or 3 strong: the number of character kinds of a
     * password of at least 8 characters.
     */
    public static int getPwdStrength(String password) {
        if (password == null || password.length() < PWD_MIN) {
            return 0;
        }
        return Math.max(1, kinds(password));
    }

    private static int kinds(String password) {
        boolean letter = false;
        boolean digit = false;
        boolean symbol = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (Character.isLetter(c)) {
                letter = true;
            } else if (Character.isDigit(c)) {
                digit = true;
            } else {
                symbol = true;
            }
        }
        return (letter ? 1 : 0) + (digit ? 1 : 0) + (symbol ? 1 : 0);
    }
}
