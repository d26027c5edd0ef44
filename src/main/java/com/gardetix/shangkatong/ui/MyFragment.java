/*
 * Shows a merchant's account summary and a menu of other screens. On creation it binds the views,
 * registers itself with the hosting MainActivity, shows a progress indicator and posts a request.
 * The JSON reply is routed by its "code" field, and a successful reply's "data" object is kept in
 * model and drawn by initData. Clicks on the bound views all go through onclick, which opens other
 * activities or starts a second request in getWxadmin. Two screens are started for a result, and
 * onActivityResult either refreshes model from the returned data or logs out and restarts at
 * LoginActivity.
 */
package com.gardetix.shangkatong.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.base.BaseFragment;
import com.gardetix.shangkatong.ui.gengduo.AboutActivity;
import com.gardetix.shangkatong.ui.gengduo.CaigouzhongxinActivity;
import com.gardetix.shangkatong.ui.gengduo.FenxiangActivity;
import com.gardetix.shangkatong.ui.gengduo.GoumaiGaojibanActivity;
import com.gardetix.shangkatong.ui.gengduo.MerchantActivity;
import com.gardetix.shangkatong.ui.gengduo.XitongshezhiActivity;
import com.gardetix.shangkatong.ui.huiyuan.HuiyuanFindActivity;
import com.gardetix.shangkatong.utils.DateUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.SPUtils;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;

import java.util.Objects;

import org.json.JSONObject;

public class MyFragment extends BaseFragment {

    @BindView(R.id.title_txt)
    TextView titleTxt;

    /**
     * Merchant name, account and operator lines, filled by initData; ButterKnife assigns these and
     * sets them back to null on unbind.
     */
    @BindView(R.id.gengduo_merchant_name)
    TextView nameTxt;
    @BindView(R.id.gengduo_merchant_user)
    TextView userTxt;
    @BindView(R.id.gengduo_merchant_code)
    TextView codeTxt;
    /**
     * Its text is chosen by initData from dueDate; it is also a click target that opens
     * GoumaiGaojibanActivity.
     */
    @BindView(R.id.gengduo_merchant_gaoji)
    TextView gaojiBtn;
    /**
     * Merchant JSON taken from the detail reply's data field or from MerchantActivity's result. It
     * stays null until a successful reply arrives, and onclick uses null to decide whether to
     * reload instead of opening the editor.
     */
    private JSONObject model;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_my,null, false);
        // unbinder keeps the binding so the fields can be released later; binding must happen
        // before titleTxt is used on the next lines.
        unbinder = ButterKnife.bind(this, rootView);
        ((MainActivity)Objects.requireNonNull(getActivity())).setCurrentFragment(this);
        titleTxt.setText("我");
        // The progress shown here is hidden by the request's startSuccess or onFailure callback.
        UIHelper.showProgress(getActivity(),null,"努力加载中...");
        getData();
        return rootView;
    }

    /**
     * Posts an empty parameter model, passing this class's name as the second argument, and
     * handles the reply in the callbacks below.
     */
    private void getData() {
        HttpParamModel model = new HttpParamModel();
        httpUtil.post(Objects.requireNonNull(getActivity()),getClass().getName(),"https://api.merchant-app.example/merchantinfo/detail.htm", model, new HttpResponseHandler() {

            @Override
            public void startSuccess(int flag) {
                UIHelper.hideProgress();
            }

            @Override
            public void onFailure(Object content, int code) {
                UIHelper.hideProgress();
            }

            // Branches on the reply's code. 1001 with a data object stores and draws it, while
            // 1001 without one toasts msgCN. 1004 goes to login through UIHelper, 1009 and 1010
            // hand msgCN to gotoQuanxian and gotoGaoji, and any other code toasts msgCN.
            @Override
            public void onSuccess(JSONObject object) {
                if (ModelUtil.getIntValue(object,"code") == 1001){
                    // The outer field must be qualified because the local variable model in
                    // getData shadows it.
                    MyFragment.this.model = ModelUtil.getModel(object,"data");
                    if (MyFragment.this.model != null){
                        initData();
                    }else{
                        UIHelper.showToast(getActivity(),ModelUtil.getStringValue(object,"msgCN"));
                    }
                }else if (ModelUtil.getIntValue(object,"code") == 1004){
                    UIHelper.gotoLogin(getActivity());
                }else if (ModelUtil.getIntValue(object,"code") == 1009){
                    gotoQuanxian(ModelUtil.getStringValue(object,"msgCN"));
                }else if (ModelUtil.getIntValue(object,"code") == 1010){
                    gotoGaoji(ModelUtil.getStringValue(object,"msgCN"));
                }else{
                    UIHelper.showToast(getActivity(),ModelUtil.getStringValue(object,"msgCN"));
                }
            }
        });
    }

    /**
     * Returns early when nothing is loaded or when unbind has already cleared the views, as
     * happens when a reply arrives after the view is gone.
     */
    private void initData() {
        if (model == null || nameTxt == null){
            return;
        }
        nameTxt.setText(ModelUtil.getStringValue(model,"merchantName"));
        // With loginName "abc" this reads "账    号：abc"; the next line puts operatorCode in
        // full-width parentheses after operatorName.
        userTxt.setText(String.format("账    号：%s",ModelUtil.getStringValue(model,"loginName")));
        codeTxt.setText(String.format("操作员：%s（%s）",ModelUtil.getStringValue(model,"operatorName"),ModelUtil.getStringValue(model,"operatorCode")));
        // The comparison is strict: a dueDate equal to or before DateUtil.getNowTime() gets the
        // second label, so dueDate 1000 with a current time of 1000 shows "普及版".
        if (ModelUtil.getLongValue(model,"dueDate") > DateUtil.getNowTime()){
            gaojiBtn.setText("高级版");
        }else{
            gaojiBtn.setText("普及版");
        }
    }

    /**
     * Requests a page address, and on code 1001 the reply's data string becomes the url extra for
     * WebViewActivity. Other codes are handled as in getData, except that gotoGaoji receives false
     * as an extra first argument.
     */
    private void getWxadmin() {
        HttpParamModel model = new HttpParamModel();
        httpUtil.post(Objects.requireNonNull(getActivity()),getClass().getName(),"https://api.merchant-app.example//sso/wxadmin.htm", model, new HttpResponseHandler() {

            @Override
            public void startSuccess(int flag) {
                UIHelper.hideProgress();
            }

            @Override
            public void onFailure(Object content, int code) {
                UIHelper.hideProgress();
            }

            @Override
            public void onSuccess(JSONObject object) {
                if (ModelUtil.getIntValue(object,"code") == 1001){
                    String url = ModelUtil.getStringValue(object,"data");
                    Intent intent = new Intent();
                    intent.setClass(Objects.requireNonNull(getActivity()), WebViewActivity.class);
                    intent.putExtra("title", "会员助手管理后台");
                    intent.putExtra("url", url);
                    // This flag, used on each launch in this class, keeps the current activity
                    // from getting onUserLeaveHint for the switch.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    startActivity(intent);
                }else if (ModelUtil.getIntValue(object,"code") == 1004){
                    UIHelper.gotoLogin(getActivity());
                }else if (ModelUtil.getIntValue(object,"code") == 1009){
                    gotoQuanxian(ModelUtil.getStringValue(object,"msgCN"));
                }else if (ModelUtil.getIntValue(object,"code") == 1010){
                    gotoGaoji(false,ModelUtil.getStringValue(object,"msgCN"));
                }else{
                    UIHelper.showToast(getActivity(),ModelUtil.getStringValue(object,"msgCN"));
                }
            }
        });
    }

    /**
     * One handler serves all ten listed click targets. The binding class forwards each click here,
     * and the switch picks the action by view id.
     */
    @OnClick({R.id.gengduo_merchant_gaoji,R.id.gengduo_xitongshezhi_btn,R.id.gengduo_caigouzhongxin_btn,R.id.gengduo_guanyuwomen_btn,R.id.gengduo_fenxiang_btn,R.id.gengduo_merchant_layout,R.id.gengduo_huiyuanzhushou_btn,R.id.gengduo_open_btn,R.id.gengduo_huiyuanzhushouhoutai_btn,R.id.gengduo_yijianfankui_btn})
    public void onclick(View v){
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.gengduo_merchant_layout:
                // Without merchant data there is nothing to pass to the editor, so a tap reloads
                // it instead.
                if (model == null){
                    UIHelper.showProgress(getActivity(),null,"努力加载中...");
                    getData();
                }else{
                    intent.setClass(Objects.requireNonNull(getActivity()),MerchantActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    // The editor receives model as a JSON string and may send an edited copy back;
                    // request code 1043 routes that result in onActivityResult.
                    intent.putExtra("data",model.toString());
                    startActivityForResult(intent,1043);
                }
                break;
            case R.id.gengduo_merchant_gaoji:
                intent.setClass(Objects.requireNonNull(getActivity()),GoumaiGaojibanActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                break;
            case R.id.gengduo_xitongshezhi_btn:
                intent.setClass(Objects.requireNonNull(getActivity()),XitongshezhiActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // Started for a result under 1013 so that result codes 2004 and 2008 can be
                // handled in onActivityResult.
                startActivityForResult(intent,1013);
                break;
            case R.id.gengduo_caigouzhongxin_btn:
                intent.setClass(Objects.requireNonNull(getActivity()),CaigouzhongxinActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                break;
            case R.id.gengduo_guanyuwomen_btn:
                intent.setClass(Objects.requireNonNull(getActivity()),AboutActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                break;
            case R.id.gengduo_fenxiang_btn:
                intent.setClass(Objects.requireNonNull(getActivity()),FenxiangActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                break;
            case R.id.gengduo_huiyuanzhushou_btn:
                intent.setClass(Objects.requireNonNull(getActivity()),HuiyuanFindActivity.class);
                intent.putExtra("returnStr", "更多");
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                break;
            case R.id.gengduo_huiyuanzhushouhoutai_btn:
                // Shown here because getWxadmin does not show progress itself but hides it in its
                // callbacks.
                UIHelper.showProgress(getActivity(),null,"加载中...");
                getWxadmin();
                break;
            case R.id.gengduo_open_btn:
                intent.setClass(Objects.requireNonNull(getActivity()),WebViewActivity.class);
                intent.putExtra("url","https://m.merchant-app.example/mswxpay.html");
                intent.putExtra("title", "扫码支付申请");
                intent.putExtra("return","更多");
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                break;
            case R.id.gengduo_yijianfankui_btn:
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                // The chat link opens only when ShareSDK reports a usable QQ client and
                // UIHelper.isValidIntent accepts the intent. If the client is present but the
                // intent is rejected, nothing happens.
                if (qq.isClientValid()){
                    intent = new Intent(Intent.ACTION_VIEW,Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"));
                    if (UIHelper.isValidIntent(Objects.requireNonNull(getActivity()),intent)) {
                        startActivity(intent);
                    }
                }else{
                    showQqDialog();
                }
                break;
        }
    }

    /**
     * The final argument, a lambda, opens a web page through UIHelper.gotoWeb. The null passed
     * after the cancel label means no action is attached there.
     */
    private void showQqDialog() {
        alertDialogUtil.showDialog("提示", "您尚未安装QQ客户端，请前往下载", "取消", null, "前往下载", () -> UIHelper.gotoWeb(getActivity(),"https://im.qq.com"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode){
            case 1013:
                if (resultCode == 2004){
                    SPUtils.exitLogin(Objects.requireNonNull(getActivity()));
                    Intent intent = new Intent();
                    intent.setClass(getActivity(),LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    startActivity(intent);
                    // Finishing the host keeps it off the back stack behind LoginActivity.
                    getActivity().finish();
                }else if (resultCode == 2008){
                    if (UIHelper.isPad(Objects.requireNonNull(getActivity()))){
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), MainLandActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }else{
                        UIHelper.showToast(getActivity(),"屏幕尺寸不足，无法转换为横屏");
                    }
                }
                break;
            case 1043:
                if (resultCode == 2000){
                    if (data != null){
                        // When the parse yields null, the current model is kept and nothing is
                        // redrawn.
                        JSONObject json = ModelUtil.getModel(data.getStringExtra("data"));
                        if (json != null){
                            model = json;
                            initData();
                        }
                    }
                }else if (resultCode == 2008){
                    SPUtils.exitLogin(Objects.requireNonNull(getActivity()));
                    Intent intent = new Intent();
                    intent.setClass(getActivity(),LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    startActivity(intent);
                    getActivity().finish();
                }
                break;
        }
    }
}
