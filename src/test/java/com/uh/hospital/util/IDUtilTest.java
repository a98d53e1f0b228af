/*
 * Checks the ID card and mobile number validators on valid, malformed and null input.
 */
package com.uh.hospital.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IDUtilTest {

    @Test
    public void idCard18_checksDigitAndBirthDate() {
        // The check character X is accepted in either case.
        assertTrue(IDUtil.validateIdCard18("11010519491231002X"));
        assertTrue(IDUtil.validateIdCard18("11010519491231002x"));
        assertFalse(IDUtil.validateIdCard18("110105194912310021")); // wrong check code
        // The birth date is checked against the calendar, so a day that does not exist fails.
        assertFalse(IDUtil.validateIdCard18("110105194902300020")); // 30 February
        assertFalse(IDUtil.validateIdCard18("11010519491231002"));  // 17 characters
        assertFalse(IDUtil.validateIdCard18(null));
    }

    @Test
    public void mobile_is11DigitsFrom13To19() {
        assertTrue(IDUtil.isMobileNO("13812345678"));
        // A number starting with 12 fails, and so does one with only 10 digits.
        assertFalse(IDUtil.isMobileNO("12812345678"));
        assertFalse(IDUtil.isMobileNO("1381234567"));
        assertFalse(IDUtil.isMobileNO(null));
    }
}
