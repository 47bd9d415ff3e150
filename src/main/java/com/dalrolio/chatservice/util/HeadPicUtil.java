/*
 * Computes MD5 digests as lower-case hex strings; the tests use stringMD5 to rebuild the
 * signatures they expect in requests to the translation and store services.
 */
package com.dalrolio.chatservice.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HeadPicUtil {

    public static class MD5 {

        /** Lower-case hex MD5 of the string's UTF-8 bytes. */
        public static String stringMD5(String s) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) {
                    // %02x keeps the leading zero of a small byte and prints a negative byte as
                    // its unsigned value, so each of the 16 digest bytes gives exactly two
                    // characters: 0x0a gives "0a" and -1 gives "ff".
                    hex.append(String.format("%02x", b));
                }
                return hex.toString();
            } catch (NoSuchAlgorithmException e) {
                // MD5 is a required algorithm on every Java platform, so this is turned into an
                // unchecked exception rather than declared by callers.
                throw new IllegalStateException(e);
            }
        }
    }
}
