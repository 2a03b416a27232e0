/*
 * Computes the SHA-1 digest of a string's bytes in the default charset and renders it as 40
 * lowercase hex characters.
 */
package com.weldavia.game.zyn_app.utile;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    public static String sha1(String text) {
        byte[] digest = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            messageDigest.update(text.getBytes());
            digest = messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return bytesToHex(digest);
    }
    private static String bytesToHex(byte[] md) {
        String s = "";
        for (int i = 0; i < md.length; i++) {
            // Masking with 0xFF turns byte -1 into 255 ("ff"); one-digit values get a leading
            // zero, so 10 becomes "0a".
            String hex = Integer.toHexString(md[i] & 0xFF);
            if (hex.length() == 1) {
                s = s + "0";
            }
            s = s + hex;
        }
        return s;
    }
}
