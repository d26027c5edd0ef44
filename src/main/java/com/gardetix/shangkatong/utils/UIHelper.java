/*
 * Gathers UI helpers shared across screens: toasts, one app-wide progress dialog, navigation to
 * login, the browser and the dialer, soft keyboard control, status bar color, screen size checks
 * and view heights. The progress dialog lives in a static field, so showProgress and hideProgress
 * pair up across classes, and whichever caller hides it closes the one most recently shown.
 * gotoLogin hides that dialog, calls SPUtils.exitLogin, starts LoginActivity and then calls the
 * application's finishAllActivity.
 */
package com.gardetix.shangkatong.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.app.ShangkatongApp;
import com.gardetix.shangkatong.ui.LoginActivity;

/**
 * 界面相关的公共操作
 */
public class UIHelper {

    /**
     * Holds at most one dialog, and keeps a reference to the Context it was built with until it is
     * hidden.
     */
    private static ProgressDialog progressDialog;

    public static void showToast(Context context, String msg) {
        if (context != null) {
            // Using the application context means the toast does not hold on to an activity.
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /*************************************** 加载框 *****************************************/
    //同一时间只显示一个加载框
    public static void showProgress(Context context, String title, String msg) {
        // Hiding first means a second call replaces the earlier dialog instead of stacking a new
        // one over it.
        hideProgress();
        // context must be an Activity, because a ProgressDialog shows as its own window.
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(title);
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void hideProgress() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                //页面已关闭
            }
            // Cleared even if dismiss threw, so the next call starts fresh.
            progressDialog = null;
        }
    }

    /*************************************** 页面跳转 *****************************************/
    //登录失效：清除登录状态，关闭所有页面后重新登录
    public static void gotoLogin(Context context) {
        if (context == null) {
            return;
        }
        hideProgress();
        SPUtils.exitLogin(context);
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        ((ShangkatongApp) context.getApplicationContext()).finishAllActivity();
    }

    //用浏览器打开网址
    public static void gotoWeb(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Checking for a handler first avoids ActivityNotFoundException when no app can open the
        // link. A null context does nothing.
        if (context != null && isValidIntent(context, intent)) {
            context.startActivity(intent);
        }
    }

    //拨号
    public static void gotoBohao(Context context, String phone) {
        // The number is appended unencoded to a tel: URI. ACTION_DIAL only fills in the dialer; it
        // places no call and needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (isValidIntent(context, intent)) {
            context.startActivity(intent);
        }
    }

    //是否有页面能处理该intent
    public static boolean isValidIntent(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /*************************************** 软键盘 *****************************************/
    public static void showSoftInputMethod(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInputMethod(Context context, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    /*************************************** 屏幕 *****************************************/
    //状态栏着色，默认主题色
    public static void initSystemBar(Activity activity) {
        initSystemBar(activity, R.color.tintColor);
    }

    public static void initSystemBar(Activity activity, int colorId) {
        // setStatusBarColor only takes effect while the window draws its system bar backgrounds,
        // which is why the flag is added first.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorId));
    }

    //平板（大屏）判断
    public static boolean isPad(Context context) {
        // The size bits of screenLayout are compared as numbers, so both large and xlarge screens
        // count.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void setViewHeight(View view, int height, Context context) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // getLayoutParams must return non-null params, which holds once the view has been added to
        // a parent.
        params.height = height;
        view.setLayoutParams(params);
    }

    //ListView嵌在ScrollView中时按全部行设置高度
    public static void setListViewHeightBasedOnChildren(Context context, ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Rows are measured with the full screen width as an upper bound and with unlimited
        // height, so each reports its natural height.
        int width = View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as convertView makes the adapter build a fresh row for each
            // measurement.
            View item = adapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            total += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: 3 rows of 100 px with 2 px dividers give 304. An empty
        // adapter gives 0.
        params.height = total + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
