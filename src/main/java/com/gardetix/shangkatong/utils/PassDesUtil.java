/*
 * Encrypts with a fixed built-in key in ECB mode, so the same password always produces the same
 * output. Any failure, including a null input, returns "".
 */
package com.gardetix.shangkatong.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 密码加密：DES/ECB/PKCS5Padding后Base64，服务器按此形式保存密码
 */
public class PassDesUtil {

    private static final String KEY = "sktpass8";

    public static String encryptDES(String str) {
        try {
            // DESKeySpec uses the first 8 bytes of the key's UTF-8 form and throws if there are
            // fewer.
            DESKeySpec spec = new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(spec));
            byte[] data = cipher.doFinal(str.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps line breaks out of the output.
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
