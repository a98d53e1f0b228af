/*
 * Checks mobile numbers against a fixed pattern, and 18-digit ID numbers by format, by birth date
 * and by checksum.
 */
package com.uh.hospital.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 手机号与 18 位身份证号校验。
 */
public final class IDUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    private IDUtil() {
    }

    /** 11 位，以 13-19 开头。 */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /** 18 位：前 17 位数字，第 7-14 位是不晚于今天的出生日期，末位是校验码（X 不分大小写）。 */
    public static boolean validateIdCard18(String id) {
        // A null id or a wrong format fails before any date parsing or checksum work.
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects an impossible month or day instead of rolling it into the next
        // month.
        format.setLenient(false);
        try {
            Date birth = format.parse(id.substring(6, 14));
            if (birth.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // Each of the first 17 digits is multiplied by its weight and the products are summed; sum
        // % 11 indexes CHECK_CODES, so a remainder of 2 requires X as the last character.
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
