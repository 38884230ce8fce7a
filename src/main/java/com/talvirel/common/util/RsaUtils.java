package com.talvirel.common.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with the request-signing public key.
 */
public class RsaUtils {

    /**
     * Parses a Base64 X.509 (SubjectPublicKeyInfo) RSA public key. Throws on null or malformed
     * input.
     */
    public static Key getKey(String key) throws Exception {
        if (key == null) {
            throw new InvalidKeyException("no key");
        }
        byte[] encoded = Base64.decode(key, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    /**
     * Makes the request sign: data (the "k=v&k=v" bytes) is encrypted with
     * RSA/ECB/PKCS1Padding in blocks of at most keySize/8 - 11 bytes, and the concatenated cipher
     * blocks are returned as one Base64 string without line breaks. version (1 = GET, 2 = POST) is
     * passed by the callers but does not change the result.
     */
    public static String encrypt(byte[] data, Key key, int version) throws Exception {
        // key must be an RSAKey, or the cast throws. PKCS#1 v1.5 padding costs 11 bytes per block:
        // a 2048-bit key gives 256 - 11 = 245 data bytes.
        int blockSize = (((RSAKey) key).getModulus().bitLength() + 7) / 8 - 11;
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each block is encrypted on its own and yields one modulus-sized block. Under a 2048-bit
        // key, 300 bytes of data make 2 blocks, or 512 bytes. Empty data gives "".
        for (int offset = 0; offset < data.length; offset += blockSize) {
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
