/*
 * Signs requests with the MD5 digest of the given parts, concatenated and written as hex.
 */
package com.m3839.sdk.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 请求签名
 */
public final class VerifyUtils {

    private VerifyUtils() {
    }

    /**
     * The MD5 of the parts joined as they are, in lower-case hex.
     */
    public static String getVerifySign(String... parts) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            joined.append(part);
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(joined.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x treats the byte as unsigned and pads it, so -1 gives "ff" and 5 gives "05";
                // the result is always 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this line is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
