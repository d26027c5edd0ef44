/*
 * Base for the gesture lock screens, carrying BaseActivity's chores. It builds the HTTP and dialog
 * helpers, registers with ShangkatongApp, and reports page start and end to Baidu statistics. On
 * destroy it unbinds views, cancels its requests and unregisters.
 */
package com.gardetix.shangkatong.ui.base;

import android.app.Activity;
import android.os.Bundle;

import butterknife.Unbinder;

import com.baidu.mobstat.StatService;
import com.gardetix.shangkatong.app.ShangkatongApp;
import com.gardetix.shangkatong.utils.AlertDialogUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpUtil;

/**
 * Base of the gesture lock screens. Same duties as BaseActivity but no gesture check on resume,
 * since these screens are the check.
 */
public abstract class GestureActivity extends Activity {
    protected AlertDialogUtil alertDialogUtil;
    protected HttpUtil httpUtil;
    protected ShangkatongApp app;

    protected Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        httpUtil = HttpUtil.getHttpUtil();
        alertDialogUtil = new AlertDialogUtil(this);
        app = (ShangkatongApp) getApplication();
        // Registration lets ShangkatongApp.finishAllActivity close this screen along with the
        // rest.
        app.addActivity(this);
        UIHelper.initSystemBar(this);/*初始化系统资源条状态*/
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Set on every resume; removeActivity clears it only if this screen is still the current
        // one when it is destroyed.
        app.setCurrentActivity(this);
        //统计百度SDK页面开始
        StatService.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        //统计百度SDK页面结束
        StatService.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Null unless a subclass assigned it after binding views.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // The concrete subclass's class name is the key passed to cancelRequests.
        httpUtil.cancelRequests(getClass().getName());
        app.removeActivity(this);
        super.onDestroy();
    }
}
