/*
 * Encrypts UTF-8 text to Base64 and decrypts Base64 back to text. Each call builds a fresh AES/CBC
 * cipher from the same fixed key and IV strings, taken as UTF-8 bytes.
 */
package com.uh.hospital.util;

import com.google.gson.Gson;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求和返回数据的加解密：AES/CBC/PKCS5Padding，密文用 {@link Base64} 表示。
 * 密钥和向量在代码里没有给出，这里只放占位值。
 */
public class AESOperator {

    /**
     * AES takes only a 16-, 24- or 32-byte key; the UTF-8 length of this string sets the key size.
     */
    private static final String KEY = "YOUR_AES_KEY_16B";
    /**
     * CBC requires an IV of exactly 16 bytes, or cipher init throws.
     */
    private static final String IV = "YOUR_AES_IV_16B_";

    public static String encrypt(String content) throws Exception {
        return Base64.encode(cipher(Cipher.ENCRYPT_MODE).doFinal(content.getBytes("UTF-8")));
    }

    /**
     * @param ciphertext 密文；Retrofit 的返回转换器交来的是 JSON 字符串的写法（带引号和转义），先还原
     */
    public static String decrypt(String ciphertext) throws Exception {
        if (ciphertext.startsWith("\"")) {
            ciphertext = new Gson().fromJson(ciphertext, String.class);
        }
        // A wrong key, bad padding or invalid Base64 makes decoding or doFinal throw, and the
        // exception reaches the caller.
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(ciphertext)), "UTF-8");
    }

    private static Cipher cipher(int mode) throws Exception {
        // A new Cipher on every call, because a Cipher keeps state between calls and must not be
        // shared across threads.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"), new IvParameterSpec(IV.getBytes("UTF-8")));
        return cipher;
    }
}
