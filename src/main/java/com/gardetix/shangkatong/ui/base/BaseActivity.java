/*
 * Base for the app's plain activities. On create, each one registers with the application object,
 * takes the shared HttpUtil and a dialog helper, and logs every lifecycle step under its class
 * name. On resume it records itself as the current activity and may open GestureVerifyActivity;
 * WelcomeActivity and YindaoActivity are exempt from this. On destroy it unbinds views, cancels
 * HTTP requests tagged with its class name and unregisters. Helpers open QuanxianErrorActivity or
 * GotoGaojibanActivity with a "msg" extra, and one shows the logout dialog.
 */
package com.gardetix.shangkatong.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Unbinder;

import com.baidu.mobstat.StatService;
import com.gardetix.shangkatong.app.ShangkatongApp;
import com.gardetix.shangkatong.bean.User;
import com.gardetix.shangkatong.ui.WelcomeActivity;
import com.gardetix.shangkatong.ui.YindaoActivity;
import com.gardetix.shangkatong.ui.gengduo.QuanxianErrorActivity;
import com.gardetix.shangkatong.ui.gesture.GestureVerifyActivity;
import com.gardetix.shangkatong.ui.shouyin.GotoGaojibanActivity;
import com.gardetix.shangkatong.utils.AlertDialogUtil;
import com.gardetix.shangkatong.utils.LogUtil;
import com.gardetix.shangkatong.utils.SPUtils;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;
import com.gardetix.shangkatong.utils.http.HttpUtil;

import org.json.JSONObject;

public abstract class BaseActivity extends Activity {
    /**
     * Evaluated per instance through getClass(), so it names the concrete subclass, not
     * BaseActivity.
     */
    protected final String TAG = getClass().getSimpleName();


    public AlertDialogUtil alertDialogUtil;
    protected HttpUtil httpUtil;
    protected ShangkatongApp app;

    protected Unbinder unbinder;

    /**
     * Read in onCreate, so a subclass that wants to skip the system-bar setup must set it false
     * before calling super.onCreate.
     */
    protected boolean isInitSystem = true;//是否初始化系统状态栏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helpers and the registration are set up before super.onCreate returns, so they
        // already exist when a subclass's own onCreate body runs after its super call.
        httpUtil = HttpUtil.getHttpUtil();
        alertDialogUtil = new AlertDialogUtil(this);
        app = (ShangkatongApp) getApplication();
        app.addActivity(this);
        if (isInitSystem) {
            UIHelper.initSystemBar(BaseActivity.this);/*初始化系统资源条状态*/
        }
        logLifeCycle();
        super.onCreate(savedInstanceState);
    }

    protected void onStart() {
        logLifeCycle();
        super.onStart();
    }

    @Override
    protected void onResume() {
        try {
            logLifeCycle();
            ((ShangkatongApp) getApplication()).setCurrentActivity(this);

            if (!(this instanceof WelcomeActivity || this instanceof YindaoActivity)) {
                User user = SPUtils.getUserInfo(this);

                boolean isShareGesture = SPUtils.getShareIsGesture(this);
                // onUserLeaveHint turns the flag on when the user leaves the app. The gesture
                // screen then opens on the next resume only if a user is also logged in and a
                // non-empty gesture code is stored.
                if (isShareGesture && user != null && user.isLogin() && !TextUtils.isEmpty(SPUtils.getShareGestureCode(this))) {
                    Intent intent = new Intent();
                    intent.setClass(this, GestureVerifyActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    startActivity(intent);
                }
            }

            //统计百度SDK页面开始
            StatService.onResume(this);
        } catch (Exception e) {
            // A failure above is only logged, so super.onResume is still reached; Android throws
            // if an activity's onResume does not call through to super.
            LogUtil.i("BaseActivity", e.getMessage());
        }
        super.onResume();
    }

    protected void gotoQuanxian(String msg) {
        gotoQuanxian(msg, true);
    }

    protected void gotoQuanxian(String msg, boolean isFinish) {
        Intent intent = new Intent();
        intent.setClass(this, QuanxianErrorActivity.class);
        intent.putExtra("msg", msg);
        // FLAG_ACTIVITY_NO_USER_ACTION keeps this launch from triggering onUserLeaveHint on the
        // current screen, so opening it does not turn on the gesture flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
        // With isFinish the current screen closes right after the launch, so pressing back from
        // the new screen skips it.
        if (isFinish) {
            finish();
        }
    }

    protected void gotoGaoji(String msg) {
        gotoGaoji(true, msg);
    }

    protected void gotoGaoji(boolean isFinish, String msg) {
        Intent intent = new Intent();
        intent.setClass(this, GotoGaojibanActivity.class);
        intent.putExtra("msg", msg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
        if (isFinish) {
            finish();
        }
    }

    protected void onRestart() {
        logLifeCycle();
        super.onRestart();
    }

    @Override
    protected void onPause() {
        logLifeCycle();
        //统计百度SDK页面结束
        StatService.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        logLifeCycle();
        super.onStop();
    }

    /**
     * Neither calls super nor writes anything, so no instance state, including view state, is
     * saved when the system asks.
     */
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onDestroy() {
        try {
            logLifeCycle();
            if (unbinder != null) {
                unbinder.unbind();
            }
            // Requests started with this class's full name as their tag are dropped here. Any
            // failure in this block is only logged, so super.onDestroy still runs.
            this.httpUtil.cancelRequests(this.getClass().getName());
            if (this.app != null) {
                this.app.removeActivity(this);
            }
        } catch (Exception e) {
            LogUtil.i("BaseActivity", e.getMessage());
        }
        super.onDestroy();
    }

    /**
     * Runs when the user leaves by their own action, such as pressing Home; the flag it sets makes
     * the next onResume ask for the gesture.
     */
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        SPUtils.setShareIsGesture(this, true);
    }


    private void logLifeCycle() {
        // Index 3 skips the stack-walk frames and logLifeCycle itself, leaving the lifecycle
        // method that called it, such as onResume.
        String methodName = Thread.currentThread().getStackTrace()[3].getMethodName();
        LogUtil.i(TAG, "[" + TAG + "]→" + methodName + "!!!");

    }

    /**
     * 退出登录确认弹窗。 Finishes with resultCode, for the screen that opened this one to clear the
     * local login.
     * */
    protected void showTuichuDialog(int resultCode) {
        alertDialogUtil.showDialog("退出", "您是否退出登录?", "取消", null, "确定", new AlertDialogUtil.AlertDialogCallBack() {
            @Override
            public void onClick() {
                // The request is sent with both handlers empty, so its result is ignored;
                // setResult and finish run right away without waiting for it.
                httpUtil.postNoVail(BaseActivity.this, "logout", "https://api.vendor.example/logout.htm", new HttpParamModel(), new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                    }

                    @Override
                    public void startSuccess(int code) {

                    }
                });
                // 用户退出登录。
                setResult(resultCode);
                finish();
            }
        });
    }
}
