/*
 * Base for fragments used as pages, matching BaseFragment except that its request key adds an
 * index. When the view is destroyed, requests are cancelled under the class name followed by
 * index. Pages of one class with different indexes therefore each cancel only their own key. Its
 * goto helpers have no attached check, and onCreateView passes straight through to Fragment with
 * no null-inflater case.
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

public abstract class BasePageFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();

    /**
     * Appended in decimal to the full class name in onDestroyView; for example, a page with index
     * 2 cancels the key made of its class name followed by "2". A request is cancelled only if it
     * was tagged with that same key, and the index must hold its final value before the view is
     * destroyed.
     */
    public int index = 0;

    protected HttpUtil httpUtil;
    protected AlertDialogUtil alertDialogUtil;

    protected Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        httpUtil = HttpUtil.getHttpUtil();
        alertDialogUtil = new AlertDialogUtil(BasePageFragment.this.getActivity());
        logLifeCycle();
        super.onCreate(savedInstanceState);
    }

    protected void gotoQuanxian(String msg) {
        gotoQuanxian(msg, true);
    }

    protected void gotoQuanxian(String msg, boolean isFinish) {
        // getActivity() is used unguarded, so these helpers must be called while the fragment is
        // attached.
        Intent intent = new Intent();
        intent.setClass(getActivity(), QuanxianErrorActivity.class);
        intent.putExtra("msg", msg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
        if (isFinish) {
            getActivity().finish();
        }
    }

    protected void gotoGaoji(String msg) {
        gotoGaoji(true, msg);
    }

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
        return super.onCreateView(inflater, container, savedInstanceState);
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
        // Runs when the view goes, not when the fragment is destroyed.
        this.httpUtil.cancelRequests(this.getClass().getName()+index);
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
        // Index 3 skips the stack-walk frames and logLifeCycle itself, naming the lifecycle method
        // that called it.
        String methodName = Thread.currentThread().getStackTrace()[3].getMethodName();
        LogUtil.i(TAG, "[" + TAG + "]→" + methodName + "!!!");
    }
}
