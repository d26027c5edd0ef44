/*
 * Shows one saved entry, parsed from the JSON in the "data" extra; the "id" extra is its OrderDao
 * key. Delete removes the entry after confirmation and returns 0x7d0. The jiedan button ends in
 * gotoShouyin, which deletes the entry and returns its JSON under 0x7d2. When the JSON holds a
 * "huiyuanModel", the card code is first posted to the member detail endpoint, and the returned
 * record replaces that value before returning. If the JSON does not parse into a model, initData
 * closes the screen at once.
 */
package com.gardetix.shangkatong.ui.shouyin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.sqlite.OrderDao;
import com.gardetix.shangkatong.ui.adapter.GuadanShangpinAdapter;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.DateUtil;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuadanDetailActivity extends BaseActivity {

    @BindView(R.id.title_txt) TextView titleTxt;
    @BindView(R.id.title_return_btn) Button returnBtn;
    @BindView(R.id.guadan_name_txt) TextView nameTxt;
    @BindView(R.id.guadan_time_txt) TextView timeTxt;
    @BindView(R.id.guadan_time_juli_txt) TextView juliTxt;
    @BindView(R.id.guadan_huiyuan_layout) LinearLayout huiyuanLayout;
    @BindView(R.id.guadan_huiyuan_code_txt) TextView huiyuanCodeTxt;
    @BindView(R.id.guadan_huiyuan_type_txt) TextView huiyuanTypeTxt;
    @BindView(R.id.guadan_huiyuan_name_txt) TextView huiyuanNameTxt;
    @BindView(R.id.guadan_huiyuan_phone_txt) TextView huiyuanPhoneTxt;
    @BindView(R.id.guadan_huiyuan_xiaofei_txt) TextView xiaofeiTxt;
    @BindView(R.id.guadan_huiyuan_yingshou_txt) TextView yingshouTxt;
    @BindView(R.id.guadan_shangpin_layout) LinearLayout shangpinLayout;
    @BindView(R.id.guadan_shangpin_content) ListView contentList;
    @BindView(R.id.guadan_beizhu_txt) TextView beizhuTxt;

    private String id;
    private JSONObject model;
    private GuadanShangpinAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guadan_detail);
        unbinder = ButterKnife.bind(this);

        id = getIntent().getStringExtra("id");

        // initData treats a null model as having no entry and finishes.
        model = ModelUtil.getModel(getIntent().getStringExtra("data"));

        adapter = new GuadanShangpinAdapter(this);
        contentList.setAdapter(adapter);

        initData();
    }

    @OnClick(value = {R.id.title_return_btn, R.id.guadan_del_btn, R.id.guadan_jiedan_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.guadan_del_btn:
                alertDialogUtil.showDialog("", "是否删除本次挂单？", "取消", null, "确定", () -> {
                    OrderDao.getInstance(this).delete(id);
                    setResult(0x7d0);
                    finish();
                });
                break;
            case R.id.guadan_jiedan_btn:
                // The member record is kept in the model as a string value, so it is read as a
                // string and parsed again.
                JSONObject huiyuanModel = ModelUtil.getModel(ModelUtil.getStringValue(model, "huiyuanModel"));
                if (huiyuanModel == null) {
                    gotoShouyin();
                } else {
                    // Returning is deferred until the member record for this card code comes back
                    // from the server.
                    getHuiyuanItemModel(ModelUtil.getStringValue(huiyuanModel, "cardCode"));
                }
                break;
            default:
                break;
        }
    }
    /**
     * Deletes the local entry before handing it back, so the list does not show it again. The
     * returned JSON includes any member record stored by the request below.
     */
    private void gotoShouyin() {
        OrderDao.getInstance(this).delete(id);
        Intent data = new Intent();
        data.putExtra("data", model.toString());
        setResult(0x7d2, data);
        finish();
    }

    private void getHuiyuanItemModel(String cardCode) {
        UIHelper.showProgress(this, null, "努力加载中...");
        // This local name shadows the model field, which is why the callback reaches the field
        // through GuadanDetailActivity.this.
        HttpParamModel model = new HttpParamModel();
        model.add("cardCode", cardCode);
        httpUtil.post(this, this.getClass().getName(), "https://api.shop-app.example/member/detail.htm", model, new HttpResponseHandler() {
            @Override
            public void startSuccess(int code) {
                UIHelper.hideProgress();
            }

            @Override
            public void onSuccess(JSONObject object) {
                // Only code 1001 with a "data" object lets the entry proceed. 1004 sends the user
                // to login, and 1009 and 1010 pass msgCN to the base class's gotoQuanxian and
                // gotoGaoji. Any other code, or 1001 without data, just shows msgCN as a toast.
                if (ModelUtil.getIntValue(object, "code") == 1001) {
                    JSONObject huiyuanModel = ModelUtil.getModel(object, "data");
                    if (huiyuanModel != null) {
                        // Writes into the field model, so gotoShouyin returns the updated record.
                        ModelUtil.setModelValue(GuadanDetailActivity.this.model, "huiyuanModel", huiyuanModel);
                        gotoShouyin();
                    } else {
                        UIHelper.showToast(getApplicationContext(), ModelUtil.getStringValue(object, "msgCN"));
                    }
                } else if (ModelUtil.getIntValue(object, "code") == 1004) {
                    UIHelper.gotoLogin(GuadanDetailActivity.this);
                } else if (ModelUtil.getIntValue(object, "code") == 1009) {
                    GuadanDetailActivity.this.gotoQuanxian(ModelUtil.getStringValue(object, "msgCN"));
                } else if (ModelUtil.getIntValue(object, "code") == 1010) {
                    GuadanDetailActivity.this.gotoGaoji(ModelUtil.getStringValue(object, "msgCN"));
                } else {
                    UIHelper.showToast(getApplicationContext(), ModelUtil.getStringValue(object, "msgCN"));
                }
            }
        });
    }

    private void initData() {
        titleTxt.setText("挂单详情");
        returnBtn.setVisibility(View.VISIBLE);
        if (model != null) {
            nameTxt.setText(ModelUtil.getStringValue(model, "name"));
            // createtime is in milliseconds, like the clock value below. The difference is divided
            // by 1000, so an entry created 90,000 ms ago passes 90 seconds to getDownTime. An
            // empty result shows the fixed "now" text.
            long time = ModelUtil.getLongValue(model, "createtime");
            long nowTime = Calendar.getInstance().getTimeInMillis();
            timeTxt.setText(DateUtil.getDate2(time));
            String juli = DateUtil.getDownTime((nowTime - time) / 1000, "dd天hh小时mm分钟前");
            if (TextUtils.isEmpty(juli)) {
                juliTxt.setText("现在");
            } else {
                juliTxt.setText(juli);
            }
            int ishuiyuan = ModelUtil.getIntValue(model, "ishuiyuan");
            if (ishuiyuan == 1) {
                huiyuanLayout.setVisibility(View.VISIBLE);
                huiyuanCodeTxt.setText(ModelUtil.getStringValue(model, "cardCode"));
                huiyuanTypeTxt.setText(ModelUtil.getStringValue(model, "cardTypeName"));
                huiyuanNameTxt.setText(ModelUtil.getStringValue(model, "memberName"));
                huiyuanPhoneTxt.setText(ModelUtil.getStringValue(model, "memberMobile"));
            } else {
                huiyuanLayout.setVisibility(View.GONE);
            }

            String xiaofei = DoubleUtil.getGoodPrice(ModelUtil.getDoubleValue(model, "amount"));
            SpannableStringBuilder xiaofeiStyle = new SpannableStringBuilder("消费（" + xiaofei + "）");
            ForegroundColorSpan xiaofeiSpan = new ForegroundColorSpan(Color.parseColor("#09bb07"));
            // The span starts at 3, just after the three-character prefix, and covers only the
            // formatted amount, leaving the closing bracket uncoloured. For "12.50" it covers 3 to
            // 8.
            xiaofeiStyle.setSpan(xiaofeiSpan, 3, xiaofei.length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            xiaofeiTxt.setText(xiaofeiStyle);

            String yingshou = DoubleUtil.getGoodPrice(ModelUtil.getDoubleValue(model, "receivedAmount"));
            SpannableStringBuilder yingshouStyle = new SpannableStringBuilder("应收（" + yingshou + "）");
            ForegroundColorSpan yingshouSpan = new ForegroundColorSpan(Color.parseColor("#09bb07"));
            yingshouStyle.setSpan(yingshouSpan, 3, yingshou.length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            yingshouTxt.setText(yingshouStyle);

            // The item list is also stored as a string and parsed into an array. An empty or
            // missing array hides the whole item section.
            JSONArray shangpinData = ModelUtil.getArray(ModelUtil.getStringValue(model, "shangpinData"));
            if (shangpinData != null && shangpinData.length() > 0) {
                shangpinLayout.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged(shangpinData);
                // Comes after the adapter has its rows, so the height is worked out from the new
                // children.
                UIHelper.setListViewHeightBasedOnChildren(this, contentList);
            } else {
                shangpinLayout.setVisibility(View.GONE);
            }

            beizhuTxt.setText(ModelUtil.getStringValue(model, "comment"));

        } else {
            // Without a parsable model there is nothing to show, so the screen closes right away.
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                // Back and menu go through the return button, so they close the screen without
                // setting a result.
                returnBtn.performClick();
                return true;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
