/*
 * Produces a device identifier and reads package metadata. getImei tries the telephony device ID
 * first, then a network interface MAC address without colons, then a value from SPUtils. The other
 * two methods read the app version name and a string meta-data entry from the manifest. They
 * return an empty string or null when the value is absent.
 */
package com.gardetix.shangkatong.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.net.SocketException;

/**
 *
 * imei获取工具
 *
 */

public class ImeiUtil {
    /**
     * 获取IMEI码
     *
     * @param context
     */
    public static String getImei(Context context) {
        String imei = "";
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (null != tm) {
                // Any exception here, such as a missing phone-state permission, leaves imei as an
                // empty string and leads to the MAC fallback.
                imei = tm.getDeviceId();
            } else {
                imei = null;
            }
        } catch (Exception e) {
        }
        // An empty ID or the all-zero string is treated as unusable.
        if (TextUtils.isEmpty(imei) || "000000000000000".equals(imei)) {
            String mac = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    // From Android M, WifiInfo reports a fixed placeholder MAC, so the hardware
                    // address is read from eth1, or from wlan0 when eth1 is absent.
                    NetworkInterface iface = NetworkInterface.getByName("eth1");
                    if (iface == null) {
                        iface = NetworkInterface.getByName("wlan0");
                    }
                    if (iface != null) {
                        StringBuffer sb = new StringBuffer();
                        byte[] addr = iface.getHardwareAddress();
                        if (addr != null) {
                            for (byte b : addr) {
                                // Each byte becomes two uppercase hex digits plus a colon, so
                                // {0x0A, 0xFF} gives "0A:FF:"; the trailing colon is removed just
                                // below.
                                sb.append(String.format("%02X:", b));
                            }
                        }
                        if (sb.length() > 0) {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        mac = sb.toString();
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            } else {
                WifiManager wifiManager = (WifiManager) context
                        .getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                mac = wifiInfo.getMacAddress();
            }
            if (!TextUtils.isEmpty(mac) && !"000000000000000".equals(mac)) {
                // Colons are stripped, so "0A:FF" becomes "0AFF". Without a usable MAC, the value
                // kept by SPUtils is returned.
                imei = mac.replaceAll(":", "");
            }else {
                imei = SPUtils.getImei(context);
            }
        }
        return imei;
    }

    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionName = "";
        // 获取当前应用的版本信息
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Stays an empty string if the package lookup fails.
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    /**
     * Returns a string meta-data value from the application manifest. It returns null when an
     * argument is null, the app has no meta-data, or the key is missing.
     */
    public static String getMetaValue(Context context, String metaKey) {
        Bundle metaData = null;
        String apiKey = null;
        if (context == null || metaKey == null) {
            return null;
        }
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (null != ai) {
                metaData = ai.metaData;
            }
            if (null != metaData) {
                apiKey = metaData.getString(metaKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return apiKey;
    }

}
