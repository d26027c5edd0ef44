package com.gardetix.shangkatong.utils.permissions;

/**
 * 权限申请结果回调
 */
public interface PermissionsHandler {

    //已有权限
    void onSuccess();

    //权限被拒且不再弹出申请框
    void onError();
}
