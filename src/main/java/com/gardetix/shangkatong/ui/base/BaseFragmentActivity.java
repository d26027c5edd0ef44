/*
 * Base for the app's fragment-hosting activities, doing the same lifecycle work as BaseActivity.
 * That covers registration with the application object, system-bar setup, lifecycle logging,
 * StatService reporting, the gesture check on resume, request cancelling and unregistering on
 * destroy. Here, system-bar setup always runs, and the gesture check applies to every subclass
 * with no exempt screens and no exception guard. Saving state is left to FragmentActivity, and the
 * activity leaves the application's list only after super.onDestroy.
 */
package com.gardetix.shangkatong.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import butterknife.Unbinder;

import com.baidu.mobstat.StatService;
import com.gardetix.shangkatong.app.ShangkatongApp;
import com.gardetix.shangkatong.bean.User;
import com.gardetix.shangkatong.ui.gengduo.QuanxianErrorActivity;
import com.gardetix.shangkatong.ui.gesture.GestureVerifyActivity;
import com.gardetix.shangkatong.ui.shouyin.GotoGaojibanActivity;
import com.gardetix.shangkatong.utils.AlertDialogUtil;
import com.gardetix.shangkatong.utils.LogUtil;
import com.gardetix.shangkatong.utils.SPUtils;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpUtil;

public abstract class BaseFragmentActivity extends FragmentActivity {
    protected final String TAG = getClass().getSimpleName();


    protected AlertDialogUtil alertDialogUtil;
    protected HttpUtil httpUtil;
    protected ShangkatongApp app;

    protected Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        httpUtil = HttpUtil.getHttpUtil();
        alertDialogUtil = new AlertDialogUtil(BaseFragmentActivity.this);
        app = (ShangkatongApp) getApplication();
        app.addActivity(this);
        // Runs for every subclass; no flag turns it off.
        UIHelper.initSystemBar(BaseFragmentActivity.this);/*初始化系统资源条状态*/
        logLifeCycle();
        super.onCreate(savedInstanceState);
    }

    protected void gotoQuanxian(String msg) {
        gotoQuanxian(msg, true);
    }

    protected void gotoQuanxian(String msg, boolean isFinish) {
        Intent intent = new Intent();
        intent.setClass(this, QuanxianErrorActivity.class);
        intent.putExtra("msg", msg);
        // FLAG_ACTIVITY_NO_USER_ACTION suppresses onUserLeaveHint for this launch, so opening the
        // screen does not turn on the gesture flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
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

    @Override
    protected void onStart() {
        logLifeCycle();
        super.onStart();
    }

    @Override
    protected void onResume() {
        logLifeCycle();
        ((ShangkatongApp) getApplication()).setCurrentActivity(this);

        User user = SPUtils.getUserInfo(this);
        boolean isShareGesture = SPUtils.getShareIsGesture(this);
        // Opens GestureVerifyActivity when the leave flag set in onUserLeaveHint is on, a user is
        // logged in and a non-empty gesture code is stored.
        if (isShareGesture && user != null && user.isLogin() && !TextUtils.isEmpty(SPUtils.getShareGestureCode(this))) {
            Intent intent = new Intent();
            intent.setClass(this, GestureVerifyActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(intent);
        }

        //统计百度SDK页面开始
        StatService.onResume(this);
        super.onResume();
    }

    @Override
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

    @Override
    protected void onDestroy() {
        logLifeCycle();
        // Requests tagged with this activity's full class name are cancelled before the views are
        // unbound.
        this.httpUtil.cancelRequests(this.getClass().getName());
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
        // The activity leaves the application's list only after super.onDestroy has run.
        if (this.app != null) {
            this.app.removeActivity(this);
        }
    }

    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Leaving the app by user action sets the flag that makes the next onResume open the
        // gesture screen.
        SPUtils.setShareIsGesture(this, true);
    }


    private void logLifeCycle() {
        // Index 3 skips the stack-walk frames and logLifeCycle itself, naming the lifecycle method
        // that called it.
        String methodName = Thread.currentThread().getStackTrace()[3].getMethodName();
        LogUtil.i(TAG, "[" + TAG + "]→" + methodName + "!!!");
    }

}
