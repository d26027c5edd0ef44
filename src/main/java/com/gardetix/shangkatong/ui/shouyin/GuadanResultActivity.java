/*
 * Shows a success screen with the amount passed in the "amount" extra and lets the user type a
 * name before saving the order. onCreate binds the views with ButterKnife, reads the current user
 * through SPUtils and then runs initData, which fills the fixed texts and shows the clear button
 * only while the name field has text. Tapping submit, pressing Back or pressing Menu all lead to
 * gotoResult, which stores the order through OrderDao and finishes with result 2000. Because Back
 * and Menu go through gotoResult, neither key leaves the screen without saving.
 */
package com.gardetix.shangkatong.ui.shouyin;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.bean.User;
import com.gardetix.shangkatong.sqlite.OrderDao;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.SPUtils;

import java.util.Calendar;

import org.json.JSONObject;

public class GuadanResultActivity extends BaseActivity {

    /**
     * Bound by ButterKnife in onCreate; these fields are usable only between bind and unbind.
     */
    @BindView(R.id.result_img)
    ImageView img;
    @BindView(R.id.result_jine_txt)
    TextView jineTxt;
    @BindView(R.id.result_msg_txt)
    TextView msgTxt;
    @BindView(R.id.result_state_txt)
    TextView stateTxt;
    @BindView(R.id.guadan_name_edit)
    EditText nameEdit;
    @BindView(R.id.guadan_name_edit_clear)
    RelativeLayout nameEditClear;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    /**
     * The user is read once in onCreate; gotoResult uses its login name as the owner of the stored
     * order.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guadan_result);
        // The Unbinder goes into the field inherited from BaseActivity, which keeps it for
        // releasing the bindings later.
        unbinder = ButterKnife.bind(this);
        user = SPUtils.getUserInfo(this);
        initData();
    }

    /**
     * Adds the typed name and the creation time in epoch millis to the order JSON from the "data"
     * extra. It stores the order under the current login name, so user must be non-null, then
     * returns result code 2000. An empty name is stored as is. Once the screen is finishing, a
     * later key or tap stores nothing more.
     */
    private void gotoResult(){
        // The finish() call below makes this true, so a Back press after a submit tap cannot
        // insert the same order twice.
        if (isFinishing()) {
            return;
        }
        // The order is rebuilt from the caller's "data" extra on each call, not cached, so only
        // the name and time are added here.
        JSONObject jsonObject = ModelUtil.getModel(getIntent().getStringExtra("data"));
        ModelUtil.setModelValue(jsonObject, "name", nameEdit.getText().toString());
        ModelUtil.setModelValue(jsonObject, "createtime", Calendar.getInstance().getTimeInMillis());
        OrderDao orderDao = OrderDao.getInstance(this);
        orderDao.insert(jsonObject.toString(), user.getLoginName());
        // The caller sees 2000 as the result code once this activity finishes.
        setResult(2000);
        finish();
    }

    @OnClick({R.id.result_submit_btn, R.id.guadan_name_edit_clear})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.result_submit_btn:
                gotoResult();
                break;
            case R.id.guadan_name_edit_clear:
                // Setting an empty text fires afterTextChanged, which hides the clear button
                // again.
                nameEdit.setText("");
                break;
        }
    }

    private void initData(){
        titleTxt.setText("支付结果");
        // Hiding the return button leaves only submit, Back or Menu as ways out, and each of them
        // saves the order.
        returnBtn.setVisibility(View.GONE);
        img.setImageResource(R.drawable.zhifu_result_ok);
        stateTxt.setText("挂单 交易成功");
        msgTxt.setVisibility(View.GONE);
        // A missing extra gives 0; the amount is formatted by DoubleUtil.getGoodPrice and shown
        // after a yuan sign and a space.
        long amount = getIntent().getLongExtra("amount", 0);
        jineTxt.setText(String.format("¥ %s", DoubleUtil.getGoodPrice(amount)));

        nameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field's current text is read here, which at this point is the same as s.
                if (!TextUtils.isEmpty(nameEdit.getText().toString())){
                    nameEditClear.setVisibility(View.VISIBLE);
                }else{
                    nameEditClear.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
            // Returning true stops the default Back handling, which would otherwise finish the
            // activity without storing the order.
            case KeyEvent.KEYCODE_BACK:
                gotoResult();
                return true;
            // Focus and camera key presses are consumed and do nothing.
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
