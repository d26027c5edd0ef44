/*
 * A category chooser that returns the marketing member type the user picks to the calling screen
 * as an activity result. Each choice calls setResult with code 2000 and an Intent whose int extra
 * "type" runs from 0 to 5, then finishes. Dismissing with the surrounding area, the clear button
 * or the Back key returns 2001 with no Intent. The companion binding class attaches the listeners
 * that route clicks into onclick.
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
 * 类描述：会员营销类别选择
 */
public class YingxiaoHuiyuanTypeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already in place while the base class's
        // onCreate runs; the system bar tint is then applied explicitly below.
        isInitSystem = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yingxiao_huiyuan_type);
        UIHelper.initSystemBar(this, R.color.tintColor);
        // Creates the generated binding, which finds the clickable views and attaches debounced
        // listeners that call onclick; a view missing from the layout makes this call throw.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.clear_layout, R.id.yingxiao_find_clear_btn, R.id.yingxiao_find_all_btn,
                    R.id.yingxiao_find_birthday_btn, R.id.yingxiao_find_consume_btn,R.id.yingxiao_find_balance_btn,
            R.id.yingxiao_find_expire_btn,R.id.yingxiao_find_del_btn})
    public void onclick(View view){
        // Every branch calls setResult before finish so the caller receives the code, and
        // overridePendingTransition(0, 0) after finish removes the closing animation so the
        // chooser vanishes at once.
        switch (view.getId()){
            // Tapping the area around the chooser or its clear button dismisses with 2001 and no
            // Intent, so the caller gets no "type" extra.
            case R.id.clear_layout:
                setResult(2001);
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.yingxiao_find_clear_btn:
                setResult(2001);
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.yingxiao_type_clear_btn:
                setResult(2001);
                finish();
                overridePendingTransition(0, 0);
                break;
            // Choices return 2000 with "type": all members 0, birthday members 1, consuming
            // members 2, low balance 3, expired 4, cancelled 5; for example, the birthday button
            // yields type=1.
            case R.id.yingxiao_find_all_btn://所有会员
                Intent allIntent = new Intent();
                allIntent.putExtra("type", 0);
                setResult(2000,allIntent);
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.yingxiao_find_birthday_btn://生日会员
                Intent birthdayIntent = new Intent();
                birthdayIntent.putExtra("type", 1);
                setResult(2000,birthdayIntent);
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.yingxiao_find_consume_btn://消费会员
                Intent consumeIntent = new Intent();
                consumeIntent.putExtra("type", 2);
                setResult(2000,consumeIntent);
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.yingxiao_find_balance_btn://余额不足
                Intent balanceIntent = new Intent();
                balanceIntent.putExtra("type", 3);
                setResult(2000,balanceIntent);
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.yingxiao_find_expire_btn://已过期
                Intent expireIntent = new Intent();
                expireIntent.putExtra("type", 4);
                setResult(2000,expireIntent);
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.yingxiao_find_del_btn://已注销
                Intent delIntent = new Intent();
                delIntent.putExtra("type", 5);
                setResult(2000,delIntent);
                finish();
                overridePendingTransition(0, 0);
                break;
        }
    }

    // 点击返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses with 2001 like the clear actions but fades out with activity_alpha_out;
        // the key is not consumed here and still reaches super.onKeyDown.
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
