/*
 * Converts between fen strings and yuan strings with BigDecimal, so no floating-point rounding
 * enters the amounts.
 */
package com.uh.hospital.util;

import java.math.BigDecimal;

/**
 * 金额换算：服务器以分计，界面以元显示，如 "1500" 分显示为 "15"，"1550" 为 "15.5"。
 */
public final class MoneyUtil {

    private static final BigDecimal HUNDRED = new BigDecimal(100);

    private MoneyUtil() {
    }

    public static String fen2Yuan(String fen) {
        // Dividing by 100 is always exact, so no rounding mode is needed; stripTrailingZeros with
        // toPlainString gives "15.5" rather than "15.50", and "10" rather than "1E+1".
        return new BigDecimal(fen.trim()).divide(HUNDRED).stripTrailingZeros().toPlainString();
    }

    /** 元转分，不足一分的部分四舍五入。 */
    public static String yuan2Fen(String yuan) {
        // For example "12.345" becomes 1234.5 fen, which rounds half up to "1235".
        return new BigDecimal(yuan.trim()).multiply(HUNDRED).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
