/*
 * Shows a choice of preset time ranges and returns the chosen one to the activity that started it.
 * Picking a range finishes with result code 2000 and an Intent holding startTime, endTime and a
 * label under "value". Dismissing through the clear button, the background layout or the back key
 * finishes with 2001 and no data. Every exit path turns off the close animation, except the back
 * key, which fades out instead.
 */
package com.gardetix.shangkatong.ui.jiaoyi;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.DateUtil;
import com.gardetix.shangkatong.utils.UIHelper;

public class JiaoyiTimeSelectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already set while the base class runs
        // its own onCreate.
        isInitSystem = false;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jiaoyi_time);
        UIHelper.initSystemBar(this, R.color.tintColor);

        // Must come after setContentView, because binding looks up the views in the window's decor
        // view.
        ButterKnife.bind(this);
    }

    /**
     * Each of these seven ids sends its click to this one method, which picks a branch by view id.
     */
    @OnClick({R.id.jiaoyi_time_all, R.id.jiaoyi_time_month, R.id.jiaoyi_time_week, R.id.jiaoyi_time_yesterday, R.id.jiaoyi_time_today, R.id.jiaoyi_time_clear_btn, R.id.clear_layout})
    public void onclick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            // The background layout and the clear button do the same thing: cancel with 2001 and
            // leave no Intent for the caller to read.
            case R.id.clear_layout:
                setResult(2001);
                this.finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.jiaoyi_time_clear_btn:
                setResult(2001);
                this.finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.jiaoyi_time_all:
                intent = new Intent();
                // The all-time choice sends empty strings for both bounds rather than timestamps.
                // A caller has to treat empty as meaning no time limit.
                intent.putExtra("startTime", "");
                intent.putExtra("endTime", "");
                intent.putExtra("value", "全部");
                setResult(2000, intent);
                this.finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.jiaoyi_time_month:
                intent = new Intent();
                // Start and end are built from two separate DateUtil lookups for the first and
                // last moments of the month.
                intent.putExtra("startTime", DateUtil.getStartTime(DateUtil.getFirstOfMonth()));
                intent.putExtra("endTime", DateUtil.getEndTime(DateUtil.getLastOfMonth()));
                intent.putExtra("value", "本月");
                setResult(2000, intent);
                this.finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.jiaoyi_time_week:
                intent = new Intent();
                intent.putExtra("startTime", DateUtil.getStartTime(DateUtil.getFirstOfWeek()));
                intent.putExtra("endTime", DateUtil.getEndTime(DateUtil.getLastOfWeek()));
                intent.putExtra("value", "本周");
                setResult(2000, intent);
                this.finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.jiaoyi_time_today:
                intent = new Intent();
                // The current time is read once and used for both bounds, so start and end come
                // from the same instant.
                long now = DateUtil.getNowTime();
                intent.putExtra("startTime", DateUtil.getStartTime(now));
                intent.putExtra("endTime", DateUtil.getEndTime(now));
                intent.putExtra("value", "今天");
                setResult(2000, intent);
                this.finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.jiaoyi_time_yesterday:
                intent = new Intent();
                // One timestamp feeds both getStartTime and getEndTime, just like the today case.
                long yesterday = DateUtil.getYesterday();
                intent.putExtra("startTime", DateUtil.getStartTime(yesterday));
                intent.putExtra("endTime", DateUtil.getEndTime(yesterday));
                intent.putExtra("value", "昨天");
                setResult(2000, intent);
                this.finish();
                overridePendingTransition(0, 0);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back counts as a cancel: it uses the same 2001 code as the clear paths but closes
            // with the fade-out animation.
            setResult(2001);
            this.finish();
            overridePendingTransition(0, R.anim.activity_alpha_out);
        }else if(keyCode == KeyEvent.KEYCODE_FOCUS||keyCode == KeyEvent.KEYCODE_CAMERA){
            // Focus and camera key presses are consumed here and never passed on to the
            // superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
