/*
 * Fetches a key string from the native library through NdkJniUtils and passes it, with the bytes
 * and version, to RsaUtils.encrypt. It returns that result, or an empty string if the call throws.
 */
package com.evnelia.mm.utils;

import com.talvirel.common.util.RsaUtils;

public class DataDecryptor {

    public static String decrypt(byte[] sign, int version) {
        String result = "";
        NdkJniUtils util = new NdkJniUtils();
        String k = util.getStringFromNative();
        try {
            result = RsaUtils.encrypt(sign, RsaUtils.getKey(k), version);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
