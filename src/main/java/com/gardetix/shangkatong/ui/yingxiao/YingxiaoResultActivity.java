/*
 * Shows whether a marketing message was sent, using the int "type" and String "msg" extras it is
 * started with, and reports back when closed. onCreate reads the extras, then initData fills in
 * the title, icon and state text; only a failure shows msg. The confirm button and the Back or
 * Menu key both go through gotoResult, which returns 2000 for success and 2001 otherwise.
 */
package com.gardetix.shangkatong.ui.yingxiao;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.base.BaseActivity;

/**
 * 营销消息发送结果界面
 */
public class YingxiaoResultActivity extends BaseActivity {

    @BindView(R.id.result_img) ImageView img;
    @BindView(R.id.result_state_txt) TextView stateTxt;
    @BindView(R.id.result_msg_txt) TextView msgTxt;
    @BindView(R.id.title_txt) TextView titleTxt;
    @BindView(R.id.title_return_btn) Button returnBtn;

	/**
	 * Defaults to 0 when the extra is absent, and 0 counts as failure.
	 */
	private int type = 0;// 发送结果 1为成功，其他为失败
    private String msg;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_yingxiao_result);
        // Binding must happen before initData, which writes to the bound views.
        unbinder = ButterKnife.bind(this);
		type = getIntent().getIntExtra("type", 0);
        // May be null; it is shown only on failure.
        msg = getIntent().getStringExtra("msg");
		initData();
	}

    private void gotoResult(){
        // For example, type=1 gives 2000, while type=0 or type=3 gives 2001.
        if (type == 1) {
            setResult(2000);
        } else {
            setResult(2001);
        }
        finish();
    }

	@OnClick(R.id.result_submit_btn)
	public void onclick(View v){
		switch (v.getId()) {
			case R.id.result_submit_btn:
                gotoResult();
				break;
			default:
				break;
		}
	}

	private void initData() {
        titleTxt.setText("发送结果");
        returnBtn.setVisibility(View.GONE);
		if (type == 1) {
			img.setImageResource(R.drawable.zhifu_result_ok);
			stateTxt.setText("发送成功");
            msgTxt.setVisibility(View.GONE);
		} else {
			img.setImageResource(R.drawable.zhifu_result_error);
			stateTxt.setText("发送失败");
            msgTxt.setVisibility(View.VISIBLE);
            msgTxt.setText(msg);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Menu are consumed after gotoResult, so the base key handling never sees them.
		if (keyCode == KeyEvent.KEYCODE_BACK ||keyCode == KeyEvent.KEYCODE_MENU) {
			gotoResult();
            return true;
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS
				|| keyCode == KeyEvent.KEYCODE_CAMERA) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
