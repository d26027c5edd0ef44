/*
 * 关于我们 screen: sets the title, lets the return button finish it, and shows 版本 followed by the
 * version name from ImeiUtil.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.os.Bundle;
import android.widget.TextView;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.ImeiUtil;

/**
 * 关于我们: the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.title_txt)).setText("关于我们");
        // Return just finishes, so the user goes back to whichever screen opened this one.
        findViewById(R.id.title_return_btn).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.about_version_txt)).setText("版本 " + ImeiUtil.getVersionName(this));
    }
}
