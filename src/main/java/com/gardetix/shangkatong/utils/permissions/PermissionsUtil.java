/*
 * Decides on each call among three cases: already granted, still requestable, or grantable only
 * from the app's settings page, which gotoSetting opens. A per-permission flag in SPUtils marks
 * the first request and is cleared just before requesting. From then on, the system's rationale
 * answer alone decides whether the dialog can appear again.
 */
package com.gardetix.shangkatong.utils.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gardetix.shangkatong.utils.SPUtils;

/**
 * 运行时权限：已授权直接回调onSuccess；可申请时弹出系统申请框，结果由页面的
 * onRequestPermissionsResult按requestCode处理；已被永久拒绝时回调onError
 */
public class PermissionsUtil {

    public static void showJurisdiction(Activity activity, String permission, PermissionsHandler handler, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            handler.onSuccess();
        } else if (SPUtils.getOneRequestPermission(activity, permission)
                || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            //第一次申请，或用户拒绝过但未勾选不再询问
            SPUtils.setOneRequestPermission(activity, permission, false);
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        } else {
            handler.onError();
        }
    }

    //打开本应用的设置页
    public static void gotoSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI carrying this app's package name selects the app's own details page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        context.startActivity(intent);
    }
}
