package com.beltavel.admin.util;

import cn.hutool.crypto.digest.DigestUtil;

/**
 * The SHA-256 digest of a string, as lower-case hex.
 */
public class SHA256Util {

    public static String getSHA256(String str) {
        return DigestUtil.sha256Hex(str);
    }
}
