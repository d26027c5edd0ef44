/*
 * A menu screen whose three buttons each open another screen (GoumaiPrintActivity,
 * GoumaiGaojibanActivity or GoumaiDuanxinActivity), while the return button and the back and menu
 * keys close it. It sets no result and reads nothing back from the screens it opens.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.base.BaseActivity;

public class CaigouzhongxinActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caigouzhongxin);
        unbinder = ButterKnife.bind(this);
        initData();
    }

    private void initData(){
        titleTxt.setText("采购中心");
        returnBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Each screen is started with startActivity, not startActivityForResult.
     * FLAG_ACTIVITY_NO_USER_ACTION tells the system the switch is not a direct user action, so
     * onUserLeaveHint is not called on this screen. Unlike the add screens, the return button here
     * only finishes, with no result code.
     */
    @OnClick({R.id.gengduo_goumaiprint_btn, R.id.gengduo_goumaigaojiban_btn,R.id.gengduo_goumaiduanxin_btn, R.id.title_return_btn})
    public void onclick(View view){
        switch (view.getId()){

            case R.id.gengduo_goumaiprint_btn:
                Intent intent2 = new Intent();
                intent2.setClass(this, GoumaiPrintActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent2);
                break;
            case R.id.gengduo_goumaigaojiban_btn:
                Intent intent = new Intent();
                intent.setClass(this, GoumaiGaojibanActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                break;
            case R.id.gengduo_goumaiduanxin_btn:
                Intent intent1 = new Intent();
                intent1.setClass(this, GoumaiDuanxinActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent1);
                break;
            case R.id.title_return_btn:
                finish();
                break;
        }
    }

    /**
     * Back and menu go through returnBtn so they close the screen the same way the title button
     * does; focus and camera key presses are consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                returnBtn.performClick();
                return true;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Only forwards to the superclass; the screens above are started without requesting a result,
     * so none of them report back here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
