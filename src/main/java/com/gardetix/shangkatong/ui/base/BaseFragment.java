/*
 * Base for the app's fragments. On create it takes the shared HttpUtil and a dialog helper built
 * on the host activity, and it logs each lifecycle step under the subclass name. It reports resume
 * and pause to Baidu StatService. When its view is destroyed it cancels HTTP requests tagged with
 * its class name and unbinds views. The goto helpers open QuanxianErrorActivity or
 * GotoGaojibanActivity with a "msg" extra and by default finish the host activity.
 */
package com.gardetix.shangkatong.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.baidu.mobstat.StatService;
import com.gardetix.shangkatong.ui.gengduo.QuanxianErrorActivity;
import com.gardetix.shangkatong.ui.shouyin.GotoGaojibanActivity;
import com.gardetix.shangkatong.utils.AlertDialogUtil;
import com.gardetix.shangkatong.utils.LogUtil;
import com.gardetix.shangkatong.utils.http.HttpUtil;

public abstract class BaseFragment extends Fragment {

    protected final String TAG = getClass().getSimpleName();

    protected HttpUtil httpUtil;
    protected AlertDialogUtil alertDialogUtil;

    protected Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        httpUtil = HttpUtil.getHttpUtil();
        // onCreate runs while the fragment is attached, so getActivity() returns the host here.
        alertDialogUtil = new AlertDialogUtil(BaseFragment.this.getActivity());
        logLifeCycle();
        super.onCreate(savedInstanceState);
    }

    protected void gotoQuanxian(String msg) {
        gotoQuanxian(msg, true);
    }

    protected void gotoQuanxian(String msg, boolean isFinish) {
        // Does nothing when the fragment is detached, so a call that comes after detaching is
        // dropped.
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), QuanxianErrorActivity.class);
            intent.putExtra("msg", msg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(intent);
            if (isFinish) {
                getActivity().finish();
            }
        }
    }

    protected void gotoGaoji(String msg) {
        gotoGaoji(true, msg);
    }

    /**
     * This overload has no attached check, so it must be called while the fragment has a host.
     */
    protected void gotoGaoji(boolean isFinish, String msg) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), GotoGaojibanActivity.class);
        intent.putExtra("msg", msg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
        if (isFinish) {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logLifeCycle();
        // With a null inflater no view is built; otherwise the Fragment default result is
        // returned.
        if (inflater != null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            return null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        logLifeCycle();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        logLifeCycle();
        super.onStart();
    }

    @Override
    public void onResume() {
        logLifeCycle();
        StatService.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        logLifeCycle();
        StatService.onPause(this);
        super.onPause();
    }

    /**
     * Saves nothing and does not call super.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onDestroyView() {
        logLifeCycle();
        // Cancelling is tied to the view's lifetime: requests tagged with this class name are
        // dropped when the view goes, even though the fragment itself may live on.
        this.httpUtil.cancelRequests(this.getClass().getName());
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        logLifeCycle();
        super.onDestroy();
    }


    private void logLifeCycle() {
        String methodName = Thread.currentThread().getStackTrace()[3].getMethodName();
        LogUtil.i(TAG, "[" + TAG + "]→" + methodName + "!!!");
    }
}
