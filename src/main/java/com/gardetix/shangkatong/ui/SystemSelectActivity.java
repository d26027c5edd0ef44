/*
 * Shows a list of strings on a WheelView and returns the chosen position to the caller. The caller
 * supplies a title, a JSON array string of items and a start index as intent extras. Confirming
 * returns result 2000 with the selected index under "data". Cancelling by button, background tap
 * or back key returns 2001 with no data. Every exit closes the screen without a transition
 * animation.
 */
package com.gardetix.shangkatong.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SystemSelectActivity extends BaseActivity {
    @BindView(R.id.wheel_title)
    TextView wheeltitle;
    /**
     * Items parsed from the data extra; the list stays empty when the extra is missing or
     * ModelUtil.getArray returns null.
     */
    private List<String> datas = new ArrayList<>();
    private WheelView wheelView;
    /**
     * Initial wheel position, 0 when the extra is absent.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate runs, so the base onCreate already sees false.
        isInitSystem = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_select);
        UIHelper.initSystemBar(this, R.color.tintColor);
        ButterKnife.bind(this);

        index = getIntent().getIntExtra("index", 0);
        // For example, data ["A","B","C"] with index 1 shows three items with "B" selected, and
        // confirming without moving the wheel returns 1.
        JSONArray array = ModelUtil.getArray(getIntent().getStringExtra("data"));
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                datas.add(ModelUtil.getStringValue(array, i));
            }
        }

        initUi();
    }

    private void initUi() {
        wheeltitle.setText(getIntent().getStringExtra("title"));
        wheelView = (WheelView) findViewById(R.id.wheelView);
        wheelView.setOffset(2);
        wheelView.setItems(datas);
        wheelView.setSeletion(index);

        // A tap on the surrounding layout counts as cancel.
        findViewById(R.id.body_layout).setOnClickListener(v -> {
            setResult(2001);
            finish();
            overridePendingTransition(0, 0);
        });

        findViewById(R.id.wheel_cancel).setOnClickListener(v -> {
            setResult(2001);
            finish();
            overridePendingTransition(0, 0);
        });

        findViewById(R.id.wheel_submit).setOnClickListener(v -> {
            // While the wheel reports -1 the tap is ignored and the screen stays open.
            if (wheelView.getSeletedIndex() > -1) {
                Intent intent = new Intent();
                intent.putExtra("data", wheelView.getSeletedIndex());
                setResult(2000, intent);
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Focus and camera keys are consumed so they do nothing while the picker is open.
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
            case KeyEvent.KEYCODE_BACK:
                setResult(2001);
                finish();
                overridePendingTransition(0, 0);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
