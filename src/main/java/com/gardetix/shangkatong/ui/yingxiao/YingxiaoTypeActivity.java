/*
 * A chooser for the marketing action, history or help, that returns the choice to the caller as an
 * activity result. History returns 2000 with "type" 1, and help returns 2000 with "type" 2. The
 * outside area, the clear button and the Back key return 2001 with no data. The ButterKnife
 * binding routes the four clicks into onclick.
 */
package com.gardetix.shangkatong.ui.yingxiao;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.UIHelper;

/**
 * 类描述：营销选择类别
 */
public class YingxiaoTypeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is in place while the base class's onCreate
        // runs.
        isInitSystem = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yingxiao_type);
        UIHelper.initSystemBar(this, R.color.tintColor);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.yingxiao_type_clear_btn, R.id.yingxiao_type_history_btn, R.id.yingxiao_type_help_btn,
            R.id.clear_layout})
    public void onclick(View view){
        switch (view.getId()){
            // Tapping outside and tapping the clear button share one branch by falling through.
            case R.id.clear_layout:
            case R.id.yingxiao_type_clear_btn:
                setResult(2001);
                finish();
                overridePendingTransition(0, 0);
                break;
            // For example, tapping history finishes with result 2000 and type=1.
            case R.id.yingxiao_type_history_btn:
                Intent hisIntent = new Intent();
                hisIntent.putExtra("type", 1);
                setResult(2000, hisIntent);
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.yingxiao_type_help_btn:
                Intent helpIntent = new Intent();
                helpIntent.putExtra("type", 2);
                setResult(2000, helpIntent);
                finish();
                overridePendingTransition(0, 0);
                break;
        }
    }

    // 点击返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns 2001 and fades out, but the key is not consumed and still reaches
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(2001);
            finish();
            overridePendingTransition(0, R.anim.activity_alpha_out);
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS
                || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
