/*
 * Lets the cashier choose how many of a member's card points to spend against an order amount, and
 * returns that choice to the calling screen. onCreate reads the amount, any earlier point choice
 * and the member JSON from the intent, then getData fetches the points-per-unit rule. Only a
 * positive rule runs initData, which attaches the input listeners, pre-fills the field and shows
 * the commit button. Each edit is capped at the smaller of the member's points and the points that
 * cover the whole amount, and updateJine then recomputes the deduction, the amount left and the
 * points left. Commit sends the points and the amount left back with result code 2000.
 */
package com.gardetix.shangkatong.ui.shouyin;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.filter.TextChange;
import com.gardetix.shangkatong.filter.TextChangeClear;
import com.gardetix.shangkatong.filter.TextChangeHandler;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.AlertDialogUtil;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;

import org.json.JSONObject;

public class JifenEditActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.title_commit_btn)
    Button commitBtn;
    @BindView(R.id.jifen_edit_yuanjie_txt)
    TextView yuanjieTxt; // 抵扣前
    @BindView(R.id.jifen_edit_dikoujie_txt)
    TextView dikoujieTxt; // 可抵扣的价格
    @BindView(R.id.jifen_edit_dikouhoujine_txt)
    TextView dikouhoujieTxt; // 抵扣后
    @BindView(R.id.jifen_edit_keyongjifen_txt)
    TextView keyongJifenTxt;
    @BindView(R.id.jifen_edit_dikou_edit)
    EditText dikouEdit;
    @BindView(R.id.jifen_edit_dikou_edit_clear)
    RelativeLayout dikouClear;
    @BindView(R.id.jifen_edit_dikou_guize)
    TextView guizeTxt;
    @BindView(R.id.jifen_edit_content)
    LinearLayout contentLayout;

    /**
     * Zero until the server answers; initData runs only when it is positive, so updateJine and the
     * edit listener never divide by zero.
     */
    private long dikouJifen = 0; // 要积分抵扣1元
    private JSONObject huiyuan;
    /**
     * Order total from the intent; every dikouJifen points take 1000 of these units off it,
     * matching the rule text's one yuan.
     */
    private long amount = 0;
    /**
     * -1 until updateJine runs, then the amount left to pay after the deduction, never below zero;
     * sent back as pointAmount.
     */
    private long pointAmount = -1;
    /**
     * Points chosen earlier by the caller, used to pre-fill the field; 0 leaves the field empty.
     */
    private long points2c = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_edit);
        unbinder = ButterKnife.bind(this);

        Intent intent = getIntent();
        amount = intent.getLongExtra("amount", 0);
        points2c = intent.getLongExtra("points2c", 0);
        // The member's "cardPoint" value from this model is the number of points available to
        // spend.
        huiyuan = ModelUtil.getModel(intent.getStringExtra("huiyuanModel"));

        titleTxt.setText("积分抵现");
        returnBtn.setVisibility(View.VISIBLE);

        // The progress shown here is hidden in the request's startSuccess callback.
        UIHelper.showProgress(this, null, "加载中...");
        getData();
    }

    @OnClick({R.id.title_return_btn, R.id.title_commit_btn, R.id.jifen_edit_all_dikou_btn, R.id.jifen_edit_no_dikou_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.title_commit_btn:
                Intent returnIntent = new Intent();
                // Fractional input is truncated to whole points.
                returnIntent.putExtra("points2c", (long)DoubleUtil.parseDouble2(dikouEdit.getText().toString()));
                returnIntent.putExtra("pointAmount", pointAmount);
                // Result code 2000 carries the choice; the return button, back and menu finish
                // without setting a result.
                setResult(2000, returnIntent);
                finish();
                break;
            case R.id.jifen_edit_no_dikou_btn:
                dikouEdit.setText("");
                break;
            case R.id.jifen_edit_all_dikou_btn:
                // Fills in the most usable points: with amount 12500 and dikouJifen 100, jine is
                // ceil(12.5 * 100) = 1250, so a member holding 2000 points gets 1250. If pressed
                // before the rule loads, dikouJifen is 0, so a member with points gets 0.
                double keyong = ModelUtil.getDoubleValue(huiyuan, "cardPoint");
                double jine = Math.ceil(amount/1000D * dikouJifen);
                if(keyong > jine){
                    keyong = jine;
                }
                dikouEdit.setText(String.format("%s", (long)keyong));
                break;
        }
    }

    private void getData(){
        HttpParamModel paramModel = new HttpParamModel();
        // Sends no parameters; the response's code field picks which branch runs.
        httpUtil.post(JifenEditActivity.this, getClass().getName(), "https://api.cardshop.example//cashier/member/points2coins.htm", paramModel, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {

                // 1001 is success, and data holds the number of points per one-yuan step.
                if(ModelUtil.getIntValue(response, "code") == 1001){
                    dikouJifen = ModelUtil.getLongValue(response, "data");
                    if(dikouJifen >0) {
                        initData();
                    } else {
                        // A rule of zero or less means the feature is off, so a dialog closes the
                        // screen when confirmed.
                        alertDialogUtil.showDialog("未开启积分抵现功能。请至电脑客户端，“业务管理”-“积分规则管理”中开启", "确定", new AlertDialogUtil.AlertDialogCallBack() {
                            @Override
                            public void onClick() {
                                JifenEditActivity.this.finish();
                            }
                        });
                    }
                } else if(ModelUtil.getIntValue(response, "code") == 1004){
                    UIHelper.gotoLogin(JifenEditActivity.this);
                } else if(ModelUtil.getIntValue(response, "code") == 1009){
                    gotoQuanxian(ModelUtil.getStringValue(response, "msgCN"));
                } else if(ModelUtil.getIntValue(response, "code") == 1010){
                    gotoGaoji(ModelUtil.getStringValue(response, "msgCN"));
                } else {
                    UIHelper.showToast(JifenEditActivity.this, ModelUtil.getStringValue(response, "msgCN"));
                }
            }

            // Hides the progress opened in onCreate.
            @Override
            public void startSuccess(int code) {
                UIHelper.hideProgress();
            }
        });

    }

    private void initData() {
        commitBtn.setVisibility(View.VISIBLE);
        commitBtn.setText("确定");
        // The clear-button watcher is attached before the capping watcher.
        dikouEdit.addTextChangedListener(new TextChangeClear(dikouEdit, dikouClear));
        TextChange textChange = new TextChange(dikouEdit, new TextChangeHandler() {
            @Override
            public void onChange(EditText editText) {
                // unbind sets dikouEdit to null, so a callback that arrives after teardown does
                // nothing.
                if(dikouEdit != null){
                    double dikou = DoubleUtil.parseDouble2(dikouEdit.getText().toString());
                    double keyongJifen = ModelUtil.getDoubleValue(huiyuan, "cardPoint");
                    double keyongDikou = Math.ceil(amount / 1000D * dikouJifen);
                    double keyong = keyongJifen > keyongDikou ? keyongDikou : keyongJifen;
                    // An over-limit entry is replaced by the cap instead of updating the amounts;
                    // writing the text back re-enters the watchers.
                    if(dikou>keyong){
                        dikouEdit.setText(String.format("%s", (long)keyong));
                    } else {
                        updateJine(dikou);
                    }
                }
            }
        });
        dikouEdit.addTextChangedListener(textChange);

        guizeTxt.setText(String.format("每%s积分抵扣1元", dikouJifen));
        dikouEdit.setText(points2c > 0 ? String.format("%s", points2c) : "");
        updateJine(points2c);
    }

    private void updateJine(double dikou) {
       yuanjieTxt.setText(String.format("\u00A5%s", DoubleUtil.getGoodPrice(amount)));
       // Only whole rule steps count: with a rule of 100, 150 points give 1000 and the extra 50
       // give nothing, while 1250 points give 12000 of a 12500 amount and leave 500.
       double jine = Math.floor(dikou / dikouJifen) * 1000;
       // The ceil in the cap can make jine exceed amount: with amount 999 and a rule of 1, the cap
       // is 1 point, jine is 1000, so 999 is shown and pointAmount becomes 0.
       dikoujieTxt.setText(String.format("\u00A5%s", DoubleUtil.getGoodPrice(jine > amount ? amount : jine)));
       pointAmount = (long) ((amount - jine) > 0 ? (amount - jine) : 0);
       dikouhoujieTxt.setText(String.format("\u00A5%s", DoubleUtil.getGoodPrice(pointAmount)));
       // Points left are the member's cardPoint minus the points entered, whole or not.
       keyongJifenTxt.setText(String.format("%s", (long) (ModelUtil.getLongValue(huiyuan, "cardPoint") - dikou)));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and menu act like the return button; focus and camera keys are consumed so nothing
        // else handles them.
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
