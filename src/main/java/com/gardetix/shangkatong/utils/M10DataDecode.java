/*
 * Derives a 16-byte triple-DES key from a device key and a work key with disperseKey.
 * decodeTrackData then uses that key to decrypt hex track data. All keys and data pass through as
 * hex text.
 */
package com.gardetix.shangkatong.utils;

import com.gardetix.shangkatong.utils.crypto.ByteUtil;
import com.gardetix.shangkatong.utils.crypto.DESKey;
import com.gardetix.shangkatong.utils.crypto.DESUtil;

public class M10DataDecode {


    public static final String WorkKey = "YOUR_M10_WORK_KEY";
    /**
     * 解码磁道数据
     *
     * @param keyb64  密钥数据
     * @param macKey
     * @param decData
     * @return
     */
    public static String decodeTrackData(String keyb64, String macKey, String decData) {
        // The key is derived again on each call; all three arguments are hex text.
        String key = disperseKey(keyb64, macKey);
        String enckey = key;
        DESKey des3key = new DESKey(ByteUtil.hex2Bin(enckey));
        String vstr = decData;
        byte[] trackdata = DESUtil.tripleDESDecrypt(des3key, ByteUtil.hex2Bin(vstr));

        // Every D in the hex output becomes =, restoring the field separator carried by the nibble
        // D.
        return ByteUtil.toHexString(trackdata).replace('D', '=');
    }


    /**
     *    主密钥  解密  独立工作密钥
     * @param KeyId   设备返回的密钥数据
     * @param PinKey  工作密钥
     * @return
     */
    public static String disperseKey(String KeyId, String PinKey) {
        // The left half is the first 8 bytes of PinKey encrypted under KeyId. The right half is
        // those 8 bytes bitwise inverted, then encrypted the same way. The 16 bytes come back as
        // 32 hex characters. PinKey must decode to at least 8 bytes.
        DESKey key = new DESKey(ByteUtil.hex2Bin(KeyId));
        byte[] data = ByteUtil.hex2Bin(PinKey);
        byte[] notData = new byte[8];
        byte[] pSecretKey = new byte[16];
        byte[] K1 = DESUtil.tripleDESEncrypt(key, data);
        for (int i = 0; i < 8; i++)
            pSecretKey[i] = K1[i];
        for (int i = 0; i < 8; i++)
            notData[i] = (byte) ~data[i];
        byte[] K2 = DESUtil.tripleDESEncrypt(key, notData);
        for (int i = 0; i < 8; i++)
            pSecretKey[i + 8] = K2[i];
        return ByteUtil.toHexString(pSecretKey);
    }

}
