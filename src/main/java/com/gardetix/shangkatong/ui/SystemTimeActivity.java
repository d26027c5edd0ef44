/*
 * Shows a date-only picker as a full-screen step and hands the chosen day back to the caller as an
 * activity result. The caller supplies a title, a starting time in milliseconds and, optionally, a
 * label for an extra button through intent extras. The activity answers with result code 2000 and
 * either a "data" timestamp or a "custom" flag, or with 2001 when the picker is dismissed.
 */
package com.gardetix.shangkatong.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.view.datepicker.TimePickerView;

import java.util.Calendar;

public class SystemTimeActivity extends BaseActivity {
    private TimePickerView pvTime;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        // Set before super.onCreate so the field already holds false while the base class's
        // onCreate runs.
        isInitSystem = false;
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_system_time );
        UIHelper.initSystemBar( this, R.color.tintColor );

        String title = getIntent().getStringExtra( "title" );
        long time = getIntent().getLongExtra( "time", Calendar.getInstance().getTimeInMillis() );
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis( time );

        pvTime = new TimePickerView( this, TimePickerView.Type.YEAR_MONTH_DAY, false );
        pvTime.setTitle( title );
//选中当前时间
        pvTime.setTime( calendar.getTime() );
//是否循环滚动
        pvTime.setCyclic( false );
//是否可以取消
        pvTime.setCancelable( true );
//时间选择后回调
        pvTime.setOnTimeSelectListener( date -> {
            // The chosen day is cut to local midnight, so picking any moment on a day yields that
            // day's 00:00:00.000 in milliseconds.
            Calendar c = Calendar.getInstance();
            c.setTime( date );
            c.set( Calendar.HOUR_OF_DAY, 0 );
            c.set( Calendar.MINUTE, 0 );
            c.set( Calendar.SECOND, 0 );
            c.set( Calendar.MILLISECOND, 0 );
            Intent intent = new Intent();
            intent.putExtra( "data", c.getTimeInMillis() );
            setResult( 2000, intent );
            finish();
            overridePendingTransition( 0, 0 );
        } );
        // Dismissal without a choice reports 2001 and no intent, which callers can tell apart from
        // the 2000 results.
        pvTime.setOnDismissListener( dialog -> {
            setResult( 2001 );
            finish();
            overridePendingTransition( 0, 0 );
        } );
        // The extra button appears only when a non-empty "custom" label is given; pressing it
        // returns 2000 with a "custom" flag instead of a date.
        String customBtn = getIntent().getStringExtra( "custom" );
        if ( !TextUtils.isEmpty( customBtn ) ) {
            pvTime.setCustomBtn( customBtn );
            pvTime.setOnTimeCustomListener( () -> {
                Intent intent = new Intent();
                intent.putExtra( "custom", true );
                setResult( 2000, intent );
                finish();
                overridePendingTransition( 0, 0 );
            } );
        }
        pvTime.show();
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        switch ( keyCode ) {
            // Back closes the picker instead of finishing at once, leaving the result to the
            // picker's listeners; only without a picker does the activity finish itself with 2001.
            case KeyEvent.KEYCODE_BACK:
                if ( pvTime != null )
                    pvTime.dismiss();
                else {
                    setResult( 2001 );
                    finish();
                    overridePendingTransition( 0, 0 );
                }
                return true;
            case KeyEvent.KEYCODE_FOCUS:
            case 27:
                return true;
            default:
                return super.onKeyDown( keyCode, event );
        }
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent intent ) {
        super.onActivityResult( requestCode, resultCode, intent );
    }
}
