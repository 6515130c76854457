/*
 * String helpers for truncation, number formatting, blank checks, simple format validation and an
 * HTML bullet list.
 */
package app.ui;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class StringUtils {
    public static final String CURRENCY_SYMBOL;

    /**
     * Keeps text through the sixth digit. Strings of 6 or fewer characters come back whole.
     * Otherwise "AB1234567" stops after index 7 and becomes "AB123456…", and a string with fewer
     * than six digits comes back whole. src must not be null.
     */
    public static String truncateToDigits(String src) {
        String result = src.toString();
        int position = 6;
        if (result.length() > position) {
            position = 0;
            int charCount = 0;
            while (position < result.length()) {
                if (charCount == 6) {
                    break;
                }
                if (TextUtils.isDigitsOnly(Character.toString(result.charAt(position)))) {
                    charCount++;
                }
                position++;
            }
        }
        return truncate(src, position, null);
    }

    /**
     * Null or a zero length gives "". Text no longer than length comes back as is; longer text is
     * cut and suffixed, with "…" when replace is null, so ("hello", 3, null) gives "hel…".
     */
    public static String truncate(String src, int length, String replace) {
        if (src == null || length == 0) {
            return "";
        }
        String result = src.toString();
        if (result.length() <= length) {
            return result;
        }
        if (replace == null) {
            replace = "\u2026";
        }
        return result.substring(0, length) + replace;
    }

    public static String formatNumber(double val) {
        // Uses US grouping and a decimal point whatever the device locale: 1234.5 gives "1,234.5".
        NumberFormat formater = NumberFormat.getInstance(Locale.US);
        return ((DecimalFormat) formater).format(val);
    }

    public static boolean isBlank(String str) {
        return str == null || "".equals(str.trim());
    }

    /**
     * Always one fractional digit: 7 gives "7.0", and 3.14159 gives "3.1".
     */
    public static String formatOneDecimal(Double number) {
        return new DecimalFormat("0.0").format(number);
    }

    public static String formatDecimal(Double number, String pattern) {
        return new DecimalFormat(pattern).format(number);
    }

    public static String defaultIfBlank(String str, String defaultVal) {
        if (str == null || "".equals(str.trim())) {
            return defaultVal;
        }
        return str;
    }

    /**
     * Whitespace-only input also becomes "", and other strings come back untrimmed.
     */
    public static String nullToEmpty(String str) {
        if (str == null || "".equals(str.trim())) {
            return "";
        }
        return str;
    }

    /**
     * Returns prefix itself for any non-zero value; val must not be null.
     */
    public static String emptyIfZero(Integer val, String prefix) {
        if (val.intValue() == 0) {
            return "";
        }
        return prefix;
    }

    /**
     * right must not be null; a null left just gives false.
     */
    public static boolean isEqual(String left, String right) {
        return right.equals(left);
    }

    public static final boolean isValidEmail(CharSequence target) {
        boolean z = false;
        if (target == null) {
            return z;
        }
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static final boolean isValidMobile(CharSequence target) {
        boolean z = false;
        if (target == null) {
            return z;
        }
        // Requires exactly ten digits starting with 09, for example "0912345678".
        return target.toString().matches("^09\\d{8}$");
    }

    public static final boolean isValidNationalId(CharSequence target) {
        boolean z = false;
        if (target == null) {
            return z;
        }
        // matches requires the whole string to fit: one letter then nine digits, ten characters in
        // all.
        return target.toString().matches("[a-zA-Z]{1}\\d{9}");
    }

    /**
     * Each item gets a bullet entity, two spaces and a line break. Items must be Strings and are
     * not escaped, so any markup in them is parsed. An empty list gives an empty result.
     */
    public static Spanned toHtmlBulletList(ArrayList list) {
        String text = "";
        int index = 0;
        while (index < list.size()) {
            text = (text + "&#8226;  ") + ((String) list.get(index)) + "<br/>";
            index++;
        }
        return Html.fromHtml(text);
    }

    static {
        CURRENCY_SYMBOL = "$";
    }
}
