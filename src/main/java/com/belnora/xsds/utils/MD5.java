/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hex.
 */
package com.belnora.xsds.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 请求签名 key 用的摘要。盐由调用方自己拼在末尾。
 */
public class MD5 {

    /**
     * UTF-8 字节的 MD5，32 位小写十六进制。
     */
    public static String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this unchecked wrap stands in for a
            // checked exception that isn't expected.
            throw new IllegalStateException(e);
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Masking gives 0 to 255, so each byte becomes exactly two digits, for example -1
            // becomes "ff" and 10 becomes "0a".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
