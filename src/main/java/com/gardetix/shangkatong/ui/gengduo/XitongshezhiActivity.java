/*
 * Settings screen that reports a choice to its caller through a result code set just before
 * finish. The gesture button opens ShoushiShezhiActivity as request 1030, and the print button
 * opens PrintActivity. The landscape button ends this screen with 2008, and the exit button passes
 * 2004 to showTuichuDialog.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.UIHelper;

/**
 * 系统设置, opened by MyFragment for result 1013: 2004 logs out (after /logout.htm), 2008 switches to the landscape
 * cashier (pads only).
 */
public class XitongshezhiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xitongshezhi);
        ((TextView) findViewById(R.id.title_txt)).setText("系统设置");
        findViewById(R.id.title_return_btn).setOnClickListener(v -> finish());
        // NO_USER_ACTION: opening a screen of the app does not arm the gesture lock (onUserLeaveHint)
        findViewById(R.id.xitongshezhi_shoushi_btn).setOnClickListener(v -> startActivityForResult(
                new Intent(this, ShoushiShezhiActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION), 1030));
        findViewById(R.id.xitongshezhi_print_btn).setOnClickListener(v -> startActivity(
                new Intent(this, PrintActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)));
        View landBtn = findViewById(R.id.xitongshezhi_land_btn);
        // The landscape switch is shown only when UIHelper.isPad reports a pad, so on other
        // devices this button never returns 2008.
        landBtn.setVisibility(UIHelper.isPad(this) ? View.VISIBLE : View.GONE);
        landBtn.setOnClickListener(v -> finishWith(2008));
        findViewById(R.id.xitongshezhi_exit_btn).setOnClickListener(v -> showTuichuDialog(2004));
    }

    /**
     * setResult has to come before finish, or the caller would not receive the code.
     */
    private void finishWith(int resultCode) {
        setResult(resultCode);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 手势验证失败或忘记手势时退出登录
        if (requestCode == 1030 && resultCode == 2004) {
            // Passing 2004 on lets the caller handle a failed or forgotten gesture the same way as
            // a logout.
            finishWith(2004);
        }
    }
}
