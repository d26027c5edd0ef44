/*
 * Lets the user type or paste text, pulls out the distinct phone numbers in it, shows them as
 * removable tags and returns them as JSON. Each text change reruns updateSmsCount, which rebuilds
 * phones from the text, and then updateTag, which rebuilds the tag adapter and the count label
 * from phones. Tapping a tag deletes that number from the text, and tapping the overflow tag asks
 * to clear everything. Confirm sends phones back under "phones" with result code 2000.
 */
package com.gardetix.shangkatong.ui.yingxiao;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.filter.TextChange;
import com.gardetix.shangkatong.filter.TextChangeHandler;
import com.gardetix.shangkatong.ui.adapter.YingxiaoTagAdapter;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.AlertDialogUtil;
import com.gardetix.shangkatong.utils.IntegerUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.PatternUtil;
import com.gardetix.shangkatong.view.tag.TagFlowCustomLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InputMessActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.title_commit_btn)
    Button commitBtn;
    @BindView(R.id.input_mess_count_txt)
    TextView countTxt;
    @BindView(R.id.input_mess_edit)
    EditText editText;
    @BindView(R.id.input_phone_tag)
    TagFlowCustomLayout phoneTag;

    /**
     * Distinct numbers in first-seen order, rebuilt from the editor text rather than kept as
     * separate state.
     */
    private List<String> phones = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_mess);
        unbinder = ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        titleTxt.setText("输入号码");
        returnBtn.setVisibility(View.VISIBLE);
        commitBtn.setText("确定");
        commitBtn.setVisibility(View.VISIBLE);

        editText.addTextChangedListener(new TextChange(editText, new TextChangeHandler() {
            @Override
            public void onChange(EditText editText) {
                updateSmsCount();
            }
        }));
        // Run once here so the tag area and count match the empty editor before any typing.
        updateSmsCount();
    }

    private void updateSmsCount() {
        // Splitting on every non-digit means a number must be one run of digits.
        // "13800138000,13900139000" yields two tokens, while "138 0013 8000" yields three short
        // ones.
        List<String> datas = Arrays.asList(editText.getText().toString().split("\\D"));
        phones.clear();
        for (String num : datas) {
            if (PatternUtil.isPhone(num)) {
                // A repeated number keeps only its first occurrence.
                if (!phones.contains(num)) {
                    phones.add(num);
                }
            }
        }
        updateTag();
    }

    private void updateTag() {
        List<Map<String, String>> phoneCheckFilterListData = new ArrayList<>();
        // At most 10 tags are shown. With 12 numbers you get tags with ids 0 to 9 plus one
        // ellipsis tag with id "-1", while the count text still says 12.
        int count = phones.size() > 10 ? 10 : phones.size();
        for (int i = 0; i < count; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("id", String.valueOf(i));
            map.put("value", phones.get(i));
            phoneCheckFilterListData.add(map);
        }
        if (phones.size() > 10) {
            Map<String, String> map = new HashMap<>();
            map.put("id", "-1");
            map.put("value", "· · · · · · ·");
            phoneCheckFilterListData.add(map);
        }
        YingxiaoTagAdapter adapter = new YingxiaoTagAdapter(InputMessActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText != null) {

                    // The tag string is parsed as an index into phones, and -1 marks the ellipsis
                    // tag.
                    int position = IntegerUtil.parseInt((String) v.getTag(), 0);
                    String content = editText.getText().toString();
                    if (position == -1) {
                        showDelDialog();
                    } else {
                        // replaceAll treats the number as a pattern and removes every occurrence
                        // in the text; a number made only of digits matches literally.
                        content = content.replaceAll(phones.get(position), "");
                        phones.remove(position);
                        editText.setText(content);
                        updateTag();
                    }
                }
            }
        }, phoneCheckFilterListData);
        phoneTag.setAdapter(adapter);
        if (phoneCheckFilterListData.size() > 0) {
            phoneTag.setVisibility(View.VISIBLE);
        } else {
            phoneTag.setVisibility(View.GONE);
        }

        countTxt.setText(String.format("手机号码  |  已识别%s个号码", phones.size()));
    }

    /**
     * Confirming clears phones and the editor; cancel does nothing.
     */
    private void showDelDialog() {
        alertDialogUtil.showDialog("提示", "是否清除所有输入手机号码？", "取消", null, "确定", new AlertDialogUtil.AlertDialogCallBack() {
            @Override
            public void onClick() {
                phones.clear();
                editText.setText("");
                updateTag();
            }
        });
    }

    @OnClick({R.id.title_return_btn, R.id.title_commit_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.title_commit_btn:
                Intent intent = new Intent();
                intent.putExtra("phones", ModelUtil.listToJson(phones).toString());
                setResult(2000, intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and menu finish through the return button without a result; focus and camera keys
        // are consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                returnBtn.performClick();
                return true;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

}
