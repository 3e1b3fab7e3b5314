package com.belvitia.lelteacher.utils.encryption;

import java.util.Base64;

/**
 * Standard Base64 (RFC 4648, with padding, no line breaks).
 */
public class Base64Util {

    public static String encode(byte[] data) {
        if (data == null) return "";
        return Base64.getEncoder().encodeToString(data);
    }

    /** Decodes str; line breaks and spaces in it are ignored. */
    public static byte[] decode(String str) {
        if (str == null) return new byte[0];
        return Base64.getMimeDecoder().decode(str);
    }
}
