/*
 * Shows an error screen whose message is the launching intent's "msg" extra. The commit button,
 * back key and menu key all close it, and focus and camera keys are consumed.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.base.BaseActivity;

/**
 * 权限错误
 */
public class QuanxianErrorActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.quanxian_txt)
    TextView quanxianTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quanxian_error);
        unbinder = ButterKnife.bind(this);

        initData();
    }

    @OnClick(R.id.commit_btn)
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.commit_btn:
                finish();
                break;
        }
    }

    private void initData() {
        titleTxt.setText("错误");

        // The text is read from the intent once, when the screen is created.
        quanxianTxt.setText(getIntent().getStringExtra("msg"));
    }

    /**
     * Back and menu close the screen directly rather than through a button; focus and camera keys
     * are swallowed and do nothing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:// 监控/拦截/屏蔽返回键
            case KeyEvent.KEYCODE_MENU:// 监控/拦截菜单键
                finish();
                return true;
            case KeyEvent.KEYCODE_FOCUS:// 拦截对焦键
            case KeyEvent.KEYCODE_CAMERA:// 拦截拍照键
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
