/*
 * Reads the default Bluetooth adapter's state and bonded devices, treating a device without
 * Bluetooth the same as one with Bluetooth turned off.
 */
package com.gardetix.shangkatong.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.HashSet;
import java.util.Set;

public class BluetoothUtil {

    /**
     * 判断蓝牙是否开启
     */
    public static boolean isOpen() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        boolean isOpen = false;
        // getDefaultAdapter returns null on hardware without Bluetooth, so isOpen stays false.
        if (mBluetoothAdapter != null) {
            isOpen = mBluetoothAdapter.isEnabled();
        }

        return isOpen;
    }

    /**
     * 获取已配对的蓝牙设备
     */
    public static Set<BluetoothDevice> getBluetoothDevices() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()){
            return mBluetoothAdapter.getBondedDevices();
        }else{
            // A new empty set instead of null, so callers can iterate without a check.
            return new HashSet<BluetoothDevice>();
        }
    }

}
