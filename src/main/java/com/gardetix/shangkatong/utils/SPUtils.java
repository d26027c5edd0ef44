/*
 * Static helpers that keep app settings and login data in private SharedPreferences files, one
 * file per feature group: startup data (SMS count and device id), first-request flags for
 * permissions, the push channel id, land/sea mode with land home options, print options and the
 * Bluetooth printer, the gesture lock, login fields, update prompts, checkbox states, the guide
 * version, the add-member entry type and a member lookup string. Each getter opens its file by
 * name and reads one key with a fixed default, so a key that was never written yields that default
 * instead of null. Each setter writes through an Editor and apply(). The class holds no state
 * beyond key and file name constants, and every call needs a Context to reach the files. The
 * SHARE_USERINFO file is shared by the login fields and the land-mode settings, so any code that
 * clears that file resets both.
 */
package com.gardetix.shangkatong.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.gardetix.shangkatong.bean.User;

/**
 * SP（SharedPreferences）相关的读写操作
 */
public class SPUtils {

    /**
     * Name of the preferences file that holds both the login fields and the land/sea mode keys,
     * not only user data.
     */
    private static final String SHARE_USERINFO = "SHARE_USERINFO";//用户信息

    /**
     * These four keys are written together by setUserInfo and read back by getUserInfo; changing
     * their text orphans values already stored on devices.
     */
    private static final String SHARE_USER_LOGINNAME = "SHARE_USER_LOGINNAME";//用户登录名（用户名）
    private static final String SHARE_USER_OPERATORCODE = "SHARE_USER_OPERATORCODE";
    private static final String SHARE_USER_TOKEN = "SHARE_USER_TOKEN";
    private static final String SHARE_USER_EXPIRES = "SHARE_USER_EXPIRES";
    /**
     * Set to true only by setIsLogin and to false only by exitLogin.
     */
    private static final String SHARE_USER_ISLOGIN = "SHARE_USER_ISLOGIN";

    /**
     * File name for update prompt state; it holds SHARE_VERSION_UPDATE and
     * SHARE_VERSION_UPDATE_VERSION.
     */
    private static final String SHARE_VERSION = "SHARE_VERSION";//版本

    private static final String SHARE_VERSION_UPDATE = "SHARE_VERSION_UPDATE";//版本更新
    private static final String SHARE_VERSION_UPDATE_VERSION = "SHARE_VERSION_UPDATE_VERSION";//版本更新的版本号

    /**
     * File name shared by four boolean keys: SHARE_ADD_HUIYUAN, SHARE_CHECKBOX_CHONGZHI,
     * SHARE_CHECKBOX_SHOUYIN and SHARE_CHECKBOX_PRINT_SHOUYIN.
     */
    private static final String SHARE_CHECKBOX = "SHARE_CHECKBOX";//复选框

    /**
     * Used two ways: as a boolean key inside the SHARE_CHECKBOX file, and as the name of a
     * separate file that holds SHARE_ADD_HUIYUAN_TYPE; the two uses do not collide because they
     * live in different files.
     */
    private static final String SHARE_ADD_HUIYUAN = "SHARE_ADD_HUIYUAN";

    /**
     * The stored key text differs from the constant name, so search saved data by the string
     * value, not the constant name.
     */
    private static final String SHARE_CHECKBOX_CHONGZHI = "SHARE_CHONGZHI";//复选框

    private static final String SHARE_CHECKBOX_SHOUYIN = "SHARE_SHOUYIN";//复选框

    /**
     * File name for the guide page; its only key is SHARE_YINDAO_VERSION.
     */
    private static final String SHARE_YINDAO = "SHARE_YINDAO";//查看引导页

    private static final String SHARE_YINDAO_VERSION = "SHARE_YINDAO_VERSION";

    private static final String SHARE_ADD_HUIYUAN_TYPE = "SHARE_ADD_HUIYUAN_TYPE";//从哪个入口添加会员的标识

    /**
     * File name for gesture lock data: the code, the on/off flag and the error count.
     */
    private static final String SHARE_GESTURE = "SHARE_GESTURE";
    private static final String SHARE_GESTURE_CODE = "SHARE_GESTURE_CODE";//手势密码
    private static final String SHARE_GESTURE_ISGESTURE = "SHARE_GESTURE_ISGESTURE";//手势密码标识
    private static final String SHARE_GESTURE_COUNT = "SHARE_GESTURE_COUNT";//手势密码错误次数

    /**
     * File name for print toggles, copy count and the saved Bluetooth printer.
     */
    private static final String SHARE_PRINT = "SHARE_PRINT";//打印
    /**
     * Although grouped with the print keys, this key is read and written in the SHARE_CHECKBOX
     * file, not in SHARE_PRINT.
     */
    private static final String SHARE_CHECKBOX_PRINT_SHOUYIN = "SHARE_PRINT_SHOUYIN";//复选框

    private static final String PRINT_SHOUYIN_ISOPEN = "PRINT_SHOUYIN_ISOPEN";//收银打印是否开启

    private static final String PRINT_CHONGZHI_ISOPEN = "PRINT_CHONGZHI_ISOPEN";//充值打印是否开启
    private static final String PRINT_EDIT_ISOPEN = "PRINT_EDIT_ISOPEN";//个性化文字是否开启
    private static final String PRINT_PHONE_ISOPEN = "PRINT_PHONE_ISOPEN";//电话是否开启
    private static final String PRINT_NUMBER = "PRINT_NUMBER";//打印份数
    /**
     * Written only together with PRINT_NAME by setPrintNameAndAddress.
     */
    private static final String PRINT_ADDRESS = "PRINT_ADDRESS";//蓝牙小票机地址
    private static final String PRINT_NAME = "PRINT_NAME";//蓝牙小票机地址名称

    /**
     * Read with default false, so the mode counts as not land until setShareIsLand stores true.
     */
    private static final String SHARE_USER_ISLAND_MAIN = "SHARE_USER_ISLAND_MAIN";//当前模式，true:陆地，false:海洋

    private static final String SHARE_USER_LAND_MAIN_INDEX = "SHARE_USER_LAND_MAIN_INDEX";//当前首页类型

    private static final String SHARE_USER_LAND_REMARK = "SHARE_USER_LAND_REMARK";

    private static final String SHARE_USER_LAND_HUIYUAN = "SHARE_USER_LAND_HUIYUAN";

    /**
     * File name for startup data; it holds APP_IMEI and APP_INIT_SMS.
     */
    private static final String APP_INIT = "APP_INIT";//配置信息
    private static final String APP_IMEI = "APP_IMEI";//唯一标识
    private static final String APP_INIT_SMS = "APP_INIT_SMS";//短信

    private static final String SHARE_TUISONG = "SHARE_TUISONG";//推送配置
    private static final String SHARE_TUISONG_CHANNELID = "SHARE_TUISONG_CHANNELID";//ChannelId
    /**
     * File name for permission flags; its keys are the permission strings callers pass in, not
     * fixed constants.
     */
    private static final String SHARE_PERMISSION = "SHARE_PERMISSION";//权限申请

    /**
     * File name for the member lookup string; its only key is SHARE_HUIYUAN_FIND_QRCODE.
     */
    private static final String SHARE_HUIYUAN_FIND = "SHARE_HUIYUAN_FIND";
    private static final String SHARE_HUIYUAN_FIND_QRCODE = "SHARE_HUIYUAN_FIND_QRCODE";

    /*********************************************** 提示短信 ********************************************************/
    //获取短信数量
    public static int getSmsConut(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(APP_INIT, Context.MODE_PRIVATE);
        // Returns 1, not 0, when no count has been saved yet.
        return sharedPre.getInt(APP_INIT_SMS, 1);
    }

    //设置短信数量
    public static void setSmsConut(Context mContext, int count) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(APP_INIT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putInt(APP_INIT_SMS, count);
        // apply() updates the in-memory copy at once and writes to disk in the background without
        // reporting failure; every setter here works the same way.
        editor.apply();
    }

    /*********************************************** IMEI ********************************************************/
    public static String getImei(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(APP_INIT, Context.MODE_PRIVATE);
        // The id is created lazily on the first call and reused afterwards.
        String imei = sharedPre.getString(APP_IMEI, "");
        // An absent or empty id is replaced by the current time in milliseconds as text; for
        // example, 1234567890123 ms becomes "1234567890123". It is stored, so later reads in the
        // same process get the same value even before the disk write finishes. Clearing app data
        // produces a new id.
        if (TextUtils.isEmpty(imei)) {
            imei = String.valueOf(System.currentTimeMillis());
            SharedPreferences.Editor editor = sharedPre.edit();
            editor.putString(APP_IMEI, imei);
            editor.apply();
        }
        return imei;
    }

    /********************************************** 权限申请 *******************************************************/
    //是否第一次申请
    public static boolean getOneRequestPermission(Context mContext, String permission) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_PERMISSION, Context.MODE_PRIVATE);
        // The permission string is the key, and the default is true, so any permission never
        // recorded counts as a first request until setOneRequestPermission stores false for it.
        return sharedPre.getBoolean(permission, true);
    }

    //设置是否第一次申请
    public static void setOneRequestPermission(Context mContext, String permission, boolean isFirst) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_PERMISSION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putBoolean(permission, isFirst);
        editor.apply();
    }

    /**********************************************  推 送  ****************************************************/
    public static String getChannelid(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_TUISONG, Context.MODE_PRIVATE);
        // Returns an empty string until setChannelid has stored a value.
        return sharedPre.getString(SHARE_TUISONG_CHANNELID, "");
    }

    public static void setChannelid(Context mContext, String channelid) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_TUISONG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putString(SHARE_TUISONG_CHANNELID, channelid);
        editor.apply();
    }

    /*************************************** 海陆切换 *****************************************/
    //获取是否为陆地模式
    public static boolean getShareIsLand(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_USERINFO, Context.MODE_PRIVATE);
        // Defaults to false when land mode has never been set.
        return sharedPre.getBoolean(SHARE_USER_ISLAND_MAIN, false);
    }

    //设置是否为陆地模式
    public static void setShareIsLand(Context mContext, boolean code) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_USERINFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putBoolean(SHARE_USER_ISLAND_MAIN, code);
        editor.apply();
    }

    //获取陆地首页选项的位置
    public static int getShareLandIndex(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_USERINFO, Context.MODE_PRIVATE);
        // Defaults to 0, so the first home option is used until an index is saved; the value is
        // not range-checked here.
        return sharedPre.getInt(SHARE_USER_LAND_MAIN_INDEX, 0);
    }

    //设置陆地首页选项的位置
    public static void setShareLandIndex(Context mContext, int index) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_USERINFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putInt(SHARE_USER_LAND_MAIN_INDEX, index);
        editor.apply();
    }

    //获取陆地备注开关
    public static boolean getShareIsRemark(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_USERINFO, Context.MODE_PRIVATE);
        // Both land switches, remark and member, default to off.
        return sharedPre.getBoolean(SHARE_USER_LAND_REMARK, false);
    }

    //设置陆地备注开关
    public static void setShareIsRemark(Context mContext, boolean isRemark) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_USERINFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putBoolean(SHARE_USER_LAND_REMARK, isRemark);
        editor.apply();
    }

    //获取陆地会员开关
    public static boolean getShareIsHuiyuan(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_USERINFO, Context.MODE_PRIVATE);
        return sharedPre.getBoolean(SHARE_USER_LAND_HUIYUAN, false);
    }

    //设置陆地会员开关
    public static void setShareIsHuiyuan(Context mContext, boolean isHuiyuan) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_USERINFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putBoolean(SHARE_USER_LAND_HUIYUAN, isHuiyuan);
        editor.apply();
    }

    /*************************************** 打印  *****************************************/
    //获取收银打印是否选中
    public static boolean getPrintShouyinIsOpen(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_PRINT, Context.MODE_PRIVATE);
        // All four print toggles default to false, so printing stays off until a setter enables
        // it.
        return sharedPre.getBoolean(PRINT_SHOUYIN_ISOPEN, false);
    }

    //设置收银打印是否选中
    public static void setPrintShouyinIsOpen(Context mContext, boolean code) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_PRINT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putBoolean(PRINT_SHOUYIN_ISOPEN, code);
        editor.apply();
    }

    //获取充值打印是否选中
    public static boolean getPrintChongzhiIsOpen(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_PRINT, Context.MODE_PRIVATE);
        return sharedPre.getBoolean(PRINT_CHONGZHI_ISOPEN, false);
    }

    //设置充值打印是否选中
    public static void setPrintChongzhiIsOpen(Context mContext, boolean code) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_PRINT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putBoolean(PRINT_CHONGZHI_ISOPEN, code);
        editor.apply();
    }

    //获取个性化文字是否选中
    public static boolean getPrintEditIsOpen(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_PRINT, Context.MODE_PRIVATE);
        return sharedPre.getBoolean(PRINT_EDIT_ISOPEN, false);
    }

    //设置个性化文字是否选中
    public static void setPrintEditIsOpen(Context mContext, boolean code) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_PRINT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putBoolean(PRINT_EDIT_ISOPEN, code);
        editor.apply();
    }

    //获取电话是否选中
    public static boolean getPrintPhoneIsOpen(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_PRINT, Context.MODE_PRIVATE);
        return sharedPre.getBoolean(PRINT_PHONE_ISOPEN, false);
    }

    //设置电话是否选中
    public static void setPrintPhoneIsOpen(Context mContext, boolean code) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_PRINT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putBoolean(PRINT_PHONE_ISOPEN, code);
        editor.apply();
    }

    //获取打印份数
    public static int getPrintNumber(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_PRINT, Context.MODE_PRIVATE);
        // Defaults to 1 copy; setPrintNumber stores any int without checking it.
        return sharedPre.getInt(PRINT_NUMBER, 1);
    }

    //设置打印份数
    public static void setPrintNumber(Context mContext, int num) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_PRINT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putInt(PRINT_NUMBER, num);
        editor.apply();
    }

    //获取蓝牙小票机地址
    public static String getPrintAddress(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_PRINT, Context.MODE_PRIVATE);
        // An empty string means no printer has been saved yet.
        return sharedPre.getString(PRINT_ADDRESS, "");
    }

    //获取蓝牙小票机地址名称
    public static String getPrintName(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_PRINT, Context.MODE_PRIVATE);
        return sharedPre.getString(PRINT_NAME, "");
    }

    //设置蓝牙小票机地址
    public static void setPrintNameAndAddress(Context mContext, String name, String address) {
        // Name and address go through one editor and one apply(), so readers see both updated
        // together.
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_PRINT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putString(PRINT_NAME, name);
        editor.putString(PRINT_ADDRESS, address);
        editor.apply();
    }

    /*************************************** 手势密码 *****************************************/
    //获取手势密码
    public static String getShareGestureCode(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_GESTURE, Context.MODE_PRIVATE);
        // An empty string means no gesture code has been saved.
        return sharedPre.getString(SHARE_GESTURE_CODE, "");
    }

    //设置手势密码
    public static void setShareGestureCode(Context mContext, String code) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_GESTURE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putString(SHARE_GESTURE_CODE, code);
        editor.apply();
    }

    //获取手势密码标识
    public static boolean getShareIsGesture(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_GESTURE, Context.MODE_PRIVATE);
        // Defaults to false, so the gesture lock is off until setShareIsGesture stores true.
        return sharedPre.getBoolean(SHARE_GESTURE_ISGESTURE, false);
    }

    //设置手势密码标识
    public static void setShareIsGesture(Context mContext, boolean isGesture) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_GESTURE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putBoolean(SHARE_GESTURE_ISGESTURE, isGesture);
        editor.apply();
    }

    //获取手势错误次数
    public static int getShareGestureCount(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_GESTURE, Context.MODE_PRIVATE);
        // Defaults to 1 rather than 0 when no count is stored; callers that count errors start
        // from that value.
        return sharedPre.getInt(SHARE_GESTURE_COUNT, 1);
    }

    //设置手势错误次数
    public static void setShareGestureCount(Context mContext, int num) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_GESTURE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putInt(SHARE_GESTURE_COUNT, num);
        editor.apply();
    }

    /*************************************** 用户数据 *****************************************/
    //保存用户信息
    public static void setUserInfo(Context mContext, User user) {
        // Copies four fields from user and leaves the login flag alone, so callers also need
        // setIsLogin to mark the session. A null user throws NullPointerException at the first
        // getter.
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_USERINFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putString(SHARE_USER_LOGINNAME, user.getLoginName());
        editor.putString(SHARE_USER_OPERATORCODE, user.getOperatorCode());
        editor.putString(SHARE_USER_TOKEN, user.getToken());
        editor.putString(SHARE_USER_EXPIRES, user.getExpires());
        editor.apply();
    }

    //保存登录信息
    public static void setIsLogin(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_USERINFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        // Only place that stores true for the login flag.
        editor.putBoolean(SHARE_USER_ISLOGIN, true);
        editor.apply();
    }

    //退出登录
    public static void exitLogin(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_USERINFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        // Logout blanks only the token and the flag; login name, operator code and expiry stay
        // stored, so getUserInfo afterwards still returns them with an empty token.
        editor.putString(SHARE_USER_TOKEN, "");
        editor.putBoolean(SHARE_USER_ISLOGIN, false);
        editor.apply();
    }

    //获取用户信息
    public static User getUserInfo(Context mContext) {
        // Builds a new User on every call from the stored values. Missing strings become "" and
        // the flag false; changing the returned object has no effect until it is passed to
        // setUserInfo.
        User user = new User();
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_USERINFO, Context.MODE_PRIVATE);
        user.setLoginName(sharedPre.getString(SHARE_USER_LOGINNAME, ""));
        user.setOperatorCode(sharedPre.getString(SHARE_USER_OPERATORCODE, ""));
        user.setToken(sharedPre.getString(SHARE_USER_TOKEN, ""));
        user.setExpires(sharedPre.getString(SHARE_USER_EXPIRES, ""));
        user.setLogin(sharedPre.getBoolean(SHARE_USER_ISLOGIN, false));
        return user;
    }


    /*************************************** 版本更新 *****************************************/
    //获取版本更新
    public static boolean getIsUpdate(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_VERSION, Context.MODE_PRIVATE);
        // Defaults to true, so the update prompt counts as enabled until setIsUpdate stores false.
        return sharedPre.getBoolean(SHARE_VERSION_UPDATE, true);
    }

    //设置版本更新
    public static void setIsUpdate(Context mContext, boolean updateToken, String version) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_VERSION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        // The flag and the version string are saved in one apply(), keeping the pair consistent
        // for getIsUpdate and getIsUpdateVersion.
        editor.putBoolean(SHARE_VERSION_UPDATE, updateToken);
        editor.putString(SHARE_VERSION_UPDATE_VERSION, version);
        editor.apply();
    }

    //获取更新版本号
    public static String getIsUpdateVersion(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_VERSION, Context.MODE_PRIVATE);
        // An empty string means no version has been stored with the update flag.
        return sharedPre.getString(SHARE_VERSION_UPDATE_VERSION, "");
    }

    /*************************************** CheckBox *****************************************/
    //获取添加会员checkbox
    public static boolean getAddCheckBox(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_CHECKBOX, Context.MODE_PRIVATE);
        // All four checkbox states default to false, so a box starts unchecked until its setter
        // stores true.
        return sharedPre.getBoolean(SHARE_ADD_HUIYUAN, false);
    }

    //设置添加会员checkbox
    public static void setAddCheckBox(Context mContext, boolean token) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_CHECKBOX, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putBoolean(SHARE_ADD_HUIYUAN, token);
        editor.apply();
    }


    //获取充值checkbox
    public static boolean getChongzhiCheckBox(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_CHECKBOX, Context.MODE_PRIVATE);
        return sharedPre.getBoolean(SHARE_CHECKBOX_CHONGZHI, false);
    }

    //设置充值checkbox
    public static void setChongzhiCheckBox(Context mContext, boolean token) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_CHECKBOX, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putBoolean(SHARE_CHECKBOX_CHONGZHI, token);
        editor.apply();
    }


    //获取收银checkbox
    public static boolean getShouyinCheckBox(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_CHECKBOX, Context.MODE_PRIVATE);
        return sharedPre.getBoolean(SHARE_CHECKBOX_SHOUYIN, false);
    }

    //设置收银checkbox
    public static void setShouyinCheckBox(Context mContext, boolean token) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_CHECKBOX, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putBoolean(SHARE_CHECKBOX_SHOUYIN, token);
        editor.apply();
    }

    //获取收银打印checkbox
    public static boolean getShouyinPrintCheckBox(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_CHECKBOX, Context.MODE_PRIVATE);
        // Reads from SHARE_CHECKBOX even though the key constant sits with the print keys.
        return sharedPre.getBoolean(SHARE_CHECKBOX_PRINT_SHOUYIN, false);
    }

    //设置收银打印checkbox
    public static void setShouyinPrintCheckBox(Context mContext, boolean token) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_CHECKBOX, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putBoolean(SHARE_CHECKBOX_PRINT_SHOUYIN, token);
        editor.apply();
    }

    /*************************************** 引导页版本信息 + 添加会员type*****************************************/

    //查看引导页版本信息
    public static String getYindaoVersion(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_YINDAO, Context.MODE_PRIVATE);
        // An empty string means no guide version has been recorded yet.
        return sharedPre.getString(SHARE_YINDAO_VERSION, "");
    }

    //保存引导页版本信息
    public static void setYindaoVersion(Context mContext, String version) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_YINDAO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putString(SHARE_YINDAO_VERSION, version);
        editor.apply();
    }

    //获取添加会员的类型
    public static String getAddHuiyuanType(Context mContext) {
        // The file here is named by SHARE_ADD_HUIYUAN, separate from the checkbox file that uses
        // the same text as a key.
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_ADD_HUIYUAN, Context.MODE_PRIVATE);
        return sharedPre.getString(SHARE_ADD_HUIYUAN_TYPE, "");
    }

    //设置添加会员的类型
    public static void setAddHuiyuanType(Context mContext, String type) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_ADD_HUIYUAN, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putString(SHARE_ADD_HUIYUAN_TYPE, type);
        editor.apply();
    }

    /*************************************** 会员查找二维码 *****************************************/
    public static String getHyFindQrcode(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_HUIYUAN_FIND, Context.MODE_PRIVATE);
        // Returns an empty string until setHyFindQrcode has stored a value.
        return sharedPre.getString(SHARE_HUIYUAN_FIND_QRCODE, "");
    }

    public static void setHyFindQrcode(Context mContext, String encodeMoney) {
        SharedPreferences sharedPre = mContext.getSharedPreferences(SHARE_HUIYUAN_FIND, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        // Stores whatever string is passed, including empty; nothing is validated.
        editor.putString(SHARE_HUIYUAN_FIND_QRCODE, encodeMoney);
        editor.apply();
    }
}
