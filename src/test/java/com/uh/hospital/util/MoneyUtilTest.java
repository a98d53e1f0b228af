/*
 * Checks conversions between fen and yuan strings in both directions.
 */
package com.uh.hospital.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoneyUtilTest {

    @Test
    public void fenAndYuan() {
        assertEquals("15", MoneyUtil.fen2Yuan("1500"));
        assertEquals("15.5", MoneyUtil.fen2Yuan("1550"));
        assertEquals("10", MoneyUtil.fen2Yuan("1000"));
        assertEquals("1500", MoneyUtil.yuan2Fen("15"));
        // 15.505 yuan is 1550.5 fen, which rounds up to 1551.
        assertEquals("1551", MoneyUtil.yuan2Fen("15.505"));
    }
}
