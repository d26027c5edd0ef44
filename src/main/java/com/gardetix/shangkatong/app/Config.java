/*
 * Holds app-wide constants: the SD card cache folder name, and the title and body pairs for the
 * dialogs that send the user to settings after camera or contacts permission is refused.
 */
package com.gardetix.shangkatong.app;

/**
 * 全局配置
 */
public class Config {

    //SD卡缓存目录名
    public static final String SD_CACHE_URL = "shangkatong";

    //权限被拒后引导去设置的提示
    public static class PERMISSION {
        public static final String CAMERA_TITLE = "相机权限未开启";
        public static final String CAMERA_CONTEXT = "扫码需要使用相机，请在设置中打开相机权限";
        public static final String CONTACTS_TITLE = "通讯录权限未开启";
        public static final String CONTACTS_CONTEXT = "读取手机号码需要访问通讯录，请在设置中打开通讯录权限";
    }
}
