/*
 * Computes the uppercase hex MD5 of a string's UTF-8 bytes, using one MessageDigest and one
 * StringBuilder created when the class loads. md5Hex runs its callers one at a time on a single
 * lock, because both objects are shared and reused on every call.
 */
package com.lanvedex.client.zhilin.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    private static MessageDigest digest = null;
    private static StringBuilder md5HexBuilder;
    private static Object lock = "";

    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException ignored) {
        }
        md5HexBuilder = new StringBuilder();
    }

    public static String md5Hex(String message) {
        synchronized (lock) {
            digest.reset();
            try {
                digest.update(message.getBytes("utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            byte bytes[] = digest.digest();
            md5HexBuilder.setLength(0);
            for (int i = 0; i < bytes.length; i++) {
                // Masking turns the signed byte into 0..255, and values under 16 get a leading
                // zero so each byte gives exactly two digits. For example, byte 10 gives 0a and
                // byte -1 gives ff, for 32 characters in all.
                int v = bytes[i] & 0xFF;
                if (v < 16) {
                    md5HexBuilder.append('0');
                }
                md5HexBuilder.append(Integer.toHexString(v));
            }
            String hex = md5HexBuilder.toString();
            hex = hex.toUpperCase();
            return hex;
        }

    }
}
