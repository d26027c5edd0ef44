package com.gardetix.shangkatong.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.ImeiUtil;
import com.gardetix.shangkatong.utils.SPUtils;

/**
 * Launcher. Shows the guide once per app version, then sends a logged-in user to the main screen
 * and anyone else to the login screen.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ImeiUtil.getVersionName(this).equals(SPUtils.getYindaoVersion(this))) {
            gotoNext(this);
        } else {
            startActivity(new Intent(this, YindaoActivity.class));
        }
        finish();
    }

    /**
     * 登录过的进入主页(平板横屏进入横屏收银)，否则进入登录页
     */
    static void gotoNext(Activity activity) {
        Class<?> next = LoginActivity.class;
        if (SPUtils.getUserInfo(activity).isLogin()) {
            next = SPUtils.getShareIsLand(activity) ? MainLandActivity.class : MainActivity.class;
        }
        activity.startActivity(new Intent(activity, next));
    }
}
