/*
 * Delegates string encryption and decryption to AESOperator, passing through its result and any
 * exception it throws.
 */
package com.uh.hospital.util;

public class DecipherEncryptUtil {

    public static String encrypt(String content) throws Exception {
        return AESOperator.encrypt(content);
    }

    public static String decrypt(String ciphertext) throws Exception {
        return AESOperator.decrypt(ciphertext);
    }
}
