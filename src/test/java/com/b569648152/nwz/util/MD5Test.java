/*
 * Checks that MD5.getMD5 of "abc" gives the 32-character lowercase hex digest.
 */
package com.b569648152.nwz.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MD5Test {

    @Test
    public void getMD5GivesTheLowercaseHexDigestAsEncryptDoes() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.getMD5("abc"));
    }
}
