/*
 * Formats and decrypts PIN and track data with triple DES. A PIN block is a length byte plus
 * F-padded digits from getPinBlock, combined by XOR with the account block from getPanInfo.
 * decodePinData reverses this after decryption. Track decoding finds an 8-byte encrypted block
 * near the end of the hex track string with getTDB, decrypts it and splices the result back in.
 */
package com.gardetix.shangkatong.utils;

import com.gardetix.shangkatong.utils.crypto.ByteUtil;
import com.gardetix.shangkatong.utils.crypto.DESKey;
import com.gardetix.shangkatong.utils.crypto.DESUtil;

public class ME30DataDecode {

    // 主密钥
    public static final String MainKey = "YOUR_ME30_MAIN_KEY";
    // 加密Pin密钥
    public static final String EncodePinKey = "YOUR_ME30_PIN_KEY";
    // 加密磁道密钥
    public static final String EncodeTrackKey = "YOUR_ME30_TRACK_KEY";

    /**
     * 根据帐号获取帐号信息，帐号长度不定，卡号最后一位为校验位
     *
     * @param pan 帐号
     * @return 取卡号后12位数(不包括校验位) ，其前面高位补0, 剩余4位穿插补0再与数据异或
     */
    public static byte[] getPanInfo(String pan) {
        // Takes the 12 account digits just before the final check digit, so 1234567890123456789
        // yields 789012345678. Shorter numbers are first left-padded with zeros to 13 digits, so
        // 12345 yields 000000001234. The result is two zero bytes followed by those digits as 6
        // bytes.
        String str = null;
        int len = pan.length();
        if (len < 13) {
            // 帐号
            str = "0000000000000";
            str = str.substring(0, 13 - len) + pan;
            str = str.substring(0, 12);
        } else {
            str = pan.substring(len - 13, len - 1);
        }
        byte[] byt = new byte[8];
        byt[0] = 0X00;
        byt[1] = 0X00;
        byte[] pan12 = ByteUtil.hex2Bin(str);
        System.arraycopy(pan12, 0, byt, 2, 6);
        return byt;
    }

    /**
     * 格式化pin数据为8个字节，第一个字节为Pin的长度，转换时用文本模式 密pin码（大端缓冲数据）存储密码长度
     *
     * @param pinStr pin码
     * @return
     */
    public static byte[] getPinBlock(String pinStr) {
        // Byte 0 holds the PIN length clamped to 4..12, and bytes 1 to 7 hold the digits padded
        // with F to 14 hex characters. For example, 123456 gives 06 12 34 56 FF FF FF FF.
        String FormatPin = "FFFFFFFFFFFF";
        String strPin = pinStr;
        int pinlen = strPin.length();
        byte[] pinbyt = new byte[8];
        // A short PIN is left-padded with 0 to four digits and a long one is cut to 12. An odd
        // length gains an F so hex2Bin sees whole bytes, so 12345 becomes 12345F.
        if (pinlen < 4) {
            strPin = "000000000000";
            strPin = strPin.substring(0, 4 - pinlen)
                    + pinStr;
        } else if (pinlen > 12) {
            strPin = strPin.substring(0, 12);
        } else if (pinlen % 2 != 0) {
            strPin = strPin + "F";
        }
        pinbyt[0] = (byte) Math.min(Math.max(pinlen, 4), 12);
        strPin = strPin + FormatPin.substring(0, 14 - strPin.length());// 根据密码长度填充数据
        byte[] byt = ByteUtil.hex2Bin(strPin);
        System.arraycopy(byt, 0, pinbyt, 1, 7);
        return pinbyt;
    }

    /**
     * 解码pin数据 kb64解密密钥
     *
     * @param keyHexStr
     * @param encDataHexStr
     * @param pan           卡号
     * @return 密码长度 + 密码数据
     */
    public static String decodePinData(String keyHexStr, String encDataHexStr,
                                       String pan) {
        // After decryption the block is XORed with the account block, which leaves the length byte
        // followed by the digits. The PIN is the next pinlen hex characters after the first two,
        // so 06123456FFFFFFFF yields 123456.
        String ret = "";
        String panInfo = pan;
        DESKey des3key = new DESKey(ByteUtil.hex2Bin(keyHexStr));
        byte[] decData = DESUtil.tripleDESDecrypt(des3key,
                ByteUtil.hex2Bin(encDataHexStr));
        byte[] pinInfo = getPanInfo(panInfo);
        // 异或
        for (int i = 0; i < 8; i++) {
            decData[i] = (byte) (decData[i] ^ pinInfo[i]);
        }

        ret = ByteUtil.toHexString(decData);
        int pinlen = decData[0];

        ret = ret.substring(2, 2 + pinlen);
        return ret;
    }

    /**
     * 获取TDB
     */
    public static String getTDB(String str){
        // Returns the 16 hex characters (8 bytes) that sit before a trailing part of one character
        // for odd lengths and two for even ones. For example, a 40-character string yields
        // characters 22 to 37. The input needs at least 17 or 18 characters.
        String tdb = "";
        int strlen = str.length();
        if (strlen % 2 != 0) {
            tdb = str
                    .substring(strlen - 17, strlen - 1);
        } else {
            tdb = str
                    .substring(strlen - 18, strlen - 2);
        }
        return tdb;
    }

    /**
     * 解析卡数据
     *
     * @param keyHexStr       卡密钥
     * @param trackDataHexStr 卡数据
     * @return
     */
    public static String decodeTrackData(String keyHexStr, String trackDataHexStr) {
        String tdb = getTDB(trackDataHexStr);
        String ret = "";
        DESKey des3key = new DESKey(ByteUtil.hex2Bin(keyHexStr));
        int orgrackdatalen = trackDataHexStr.length();
        // Uses the same odd/even split as getTDB. The text before the encrypted block and the 1 or
        // 2 trailing characters are kept as they are, around the decrypted block.
        if (orgrackdatalen % 2 != 0) {
            String str1 = trackDataHexStr
                    .substring(0, orgrackdatalen - 17);
            String str2 = trackDataHexStr.substring(orgrackdatalen - 1);
            ret = str1
                    + ByteUtil.toHexString(
                    DESUtil.tripleDESDecrypt(des3key, ByteUtil.hex2Bin(tdb))).replace('D',
                            '=') + str2;
        } else {
            String str1 = trackDataHexStr
                    .substring(0, orgrackdatalen - 18);
            String str2 = trackDataHexStr.substring(orgrackdatalen - 2);
            ret = str1
                    + ByteUtil.toHexString(DESUtil.tripleDESDecrypt(des3key,
                    ByteUtil.hex2Bin(tdb))).replace('D', '=') + str2;
        }
        return ret;
    }

    /**
     * Decrypts strKCV under the key str and returns the raw bytes; both arguments are hex text.
     */
    public static byte[] getDecodeKey(String str, String strKCV) {
        DESKey des3key = new DESKey(ByteUtil.hex2Bin(str));
        byte[] decData = DESUtil.tripleDESDecrypt(des3key,
                ByteUtil.hex2Bin(strKCV));
        return decData;
    }
}
