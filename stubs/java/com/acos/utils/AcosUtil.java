// Stand-in for the acos utility library's body cipher (com.acos.utils.AcosUtil), which no
// registry serves. A reversible JDK cipher: AES/CBC/PKCS5Padding of the UTF-8 text with a fixed
// key and IV, so decrypt(encryption(s)) equals s; the API server stand-in uses the same calls.
package com.acos.utils;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AcosUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final byte[] KEY = "acos-stand-in-k1".getBytes(UTF8);
    private static final byte[] IV = "acos-stand-in-iv".getBytes(UTF8);

    public static byte[] encryption(String text) {
        return run(Cipher.ENCRYPT_MODE, text.getBytes(UTF8));
    }

    public static String decrypt(byte[] data) {
        return new String(run(Cipher.DECRYPT_MODE, data), UTF8);
    }

    private static byte[] run(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException("acos cipher failed", e);
        }
    }
}
