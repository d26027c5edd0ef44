/*
 * Guide screen: its button saves the installed version name as the guide version, so
 * WelcomeActivity skips the guide until the version changes, then moves on through
 * WelcomeActivity.gotoNext.
 */
package com.gardetix.shangkatong.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.ImeiUtil;
import com.gardetix.shangkatong.utils.SPUtils;

/**
 * 引导页: shown on a first run and after each version change.
 */
public class YindaoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yindao);
        unbinder = ButterKnife.bind(this);
    }

    @OnClick(R.id.yindao_btn)
    public void onclick(View view) {
        SPUtils.setYindaoVersion(this, ImeiUtil.getVersionName(this));
        WelcomeActivity.gotoNext(this);
        // Finishing takes the guide off the back stack, so Back from the next screen does not
        // return to it.
        finish();
    }
}
