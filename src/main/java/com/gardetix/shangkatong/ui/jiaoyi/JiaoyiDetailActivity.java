/*
 * Shows one transaction's details. It starts from a JSON summary passed in the launching Intent
 * under "data", then asks the server for the rest of the record by transaction code. onCreate
 * parses the summary into model and calls getData; when that request succeeds it stores the
 * response's data object and calls initData to fill the views. Most of the screen comes from
 * model, and only the discount section comes from data. A pop-up menu offers cancel, refund and
 * receipt printing, each shown or allowed according to flags in model. A successful cancel or
 * refund finishes with result 2000, while leaving through the return button or the back/menu keys
 * finishes with 2001.
 */
package com.gardetix.shangkatong.ui.jiaoyi;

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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.ui.gengduo.PrintActivity;
import com.gardetix.shangkatong.utils.BluetoothUtil;
import com.gardetix.shangkatong.utils.DateUtil;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.SPUtils;
import com.gardetix.shangkatong.utils.ThreadPrintLoader;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JiaoyiDetailActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.title_menu_btn)
    ImageButton menuBtn;

    @BindView(R.id.menu_layout)
    RelativeLayout menuLayout;
    @BindView(R.id.menu_chexiao_layout)
    RelativeLayout chexiaoBtn;
    @BindView(R.id.menu_tuikuan_layout)
    RelativeLayout tuikuanBtn;
    @BindView(R.id.menu_print_layout)
    RelativeLayout printBtn;
    @BindView(R.id.menu_tuikuan_msg)
    TextView tuikuanMsg;

    @BindView(R.id.jiaoyi_huiyuan_layout)
    LinearLayout huiyuan;
    @BindView(R.id.jiaoyi_sanke_txt)
    TextView sanke;
    @BindView(R.id.jiaoyi_user_type)
    TextView type;
    @BindView(R.id.jiaoyi_user_name)
    TextView name;
    @BindView(R.id.jiaoyi_user_phone)
    TextView phone;
    @BindView(R.id.jiaoyi_user_code)
    TextView code;
    @BindView(R.id.jiaoyi_detail_title)
    TextView title;
    @BindView(R.id.jiaoyi_yingshou_txt)
    TextView yingshou;
    @BindView(R.id.jiaoyi_xiaofei_txt)
    TextView xiaofei;
    @BindView(R.id.jiaoyi_yingshou_time)
    TextView time;
    @BindView(R.id.jiaoyi_yingshou_type)
    TextView payType;
    @BindView(R.id.jiaoyi_detail_beizhu_txt)
    TextView beizhu;

    @BindView(R.id.jiaoyi_detail_body_layout)
    LinearLayout contentLayout;

    @BindView(R.id.jiaoyi_detail_xiaofei_layout)
    LinearLayout xiaofeiLayout;
    @BindView(R.id.jiaoyi_detail_xiaofei_items_layout)
    LinearLayout xiaofeiItems;
    @BindView(R.id.jiaoyi_detail_youhui_layout)
    LinearLayout youhuiLayout;
    @BindView(R.id.jiaoyi_detail_youhui_huodong_layout)
    LinearLayout youhuiHuodongLayout;
    @BindView(R.id.jiaoyi_detail_youhui_huodong_line)
    View youhuiHuodongLine;
    @BindView(R.id.jiaoyi_detail_youhui_huodong_txt)
    TextView youhuiHuodongTxt;
    @BindView(R.id.jiaoyi_detail_youhui_quan_layout)
    LinearLayout youhuiQuanLayout;
    @BindView(R.id.jiaoyi_detail_youhui_quan_line)
    View youhuiQuanLine;
    @BindView(R.id.jiaoyi_detail_youhui_quan_txt)
    TextView youhuiQuanTxt;
    @BindView(R.id.jiaoyi_detail_youhui_jifen_layout)
    LinearLayout youhuiJifenLayout;
    @BindView(R.id.jiaoyi_detail_youhui_jifen_line)
    View youhuiJifenLine;
    @BindView(R.id.jiaoyi_detail_youhui_jifen_txt)
    TextView youhuiJifenTxt;
    @BindView(R.id.jiaoyi_detail_beizhu_layout)
    LinearLayout beizhuLayout;

    /**
     * Transaction summary parsed from the Intent extra in onCreate; it is never null after
     * onCreate returns normally, and it supplies the transaction code sent with every request.
     */
    private JSONObject model;
    /**
     * "data" object of the detail response; it stays null until getData receives code 1001, and
     * initData reads only the promotion, coupon and points fields from it.
     */
    private JSONObject data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaoyi_detail);
        unbinder = ButterKnife.bind(this);
        // When the extra is missing or does not parse to an object, getModel yields null and the
        // screen closes before any view is filled or any request is sent.
        model= ModelUtil.getModel(getIntent().getStringExtra("data"));
        if(model==null){
            UIHelper.showToast(this, "参数错误");
            finish();
            return;
        }

        titleTxt.setText("交易详情");
        returnBtn.setVisibility(View.VISIBLE);
        // The body stays hidden until the detail request reports back, so no half-filled views
        // show; startSuccess in getData makes it visible again and hides this progress dialog.
        contentLayout.setVisibility(View.GONE);
        UIHelper.showProgress(this, null, "加载中...");
        getData();
    }

    /**
     * One handler serves the title buttons, the menu overlay and the three menu rows, dispatching
     * on the clicked view's id.
     */
    @OnClick({R.id.title_return_btn,R.id.title_menu_btn,R.id.menu_layout,R.id.menu_chexiao_layout,R.id.menu_tuikuan_layout,R.id.menu_print_layout})
    public void onclick(View v){
        switch (v.getId()){
            //返回
            case R.id.title_return_btn:
                // 2001 tells the caller the user simply left; the cancel and refund success paths
                // use 2000 instead, so the caller can tell whether the transaction changed.
                setResult(2001);
                finish();
                break;
            //菜单
            case R.id.title_menu_btn:
                if(menuLayout.getVisibility()==View.VISIBLE){
                    menuLayout.setVisibility(View.GONE);
                }else{
                    menuLayout.setVisibility(View.VISIBLE);
                }

                break;
            //菜单遮罩层
            case R.id.menu_layout:
                // The overlay fills the area behind the menu, so a tap outside the rows closes the
                // menu without an action.
                menuLayout.setVisibility(View.GONE);
                break;
            //撤销
            case R.id.menu_chexiao_layout:
                menuLayout.setVisibility(View.GONE);
                // canCancel is checked again here even though initData hides this row when the
                // flag is false, so a visible row never sends a cancel the summary does not allow.
                if(ModelUtil.getBooleanValue(model,"canCancel")){
                    showDialog();
                }
                break;
            //退款
            case R.id.menu_tuikuan_layout:
                menuLayout.setVisibility(View.GONE);
                // refund 1 means a refund is allowed and opens the confirmation; 2 means it was
                // already refunded and only shows a toast; any other value does nothing. initData
                // labels the row to match.
                int refund= ModelUtil.getIntValue(model, "refund");
                if(refund==1){
                    tuikuanDialog();
                }else if(refund==2){
                    UIHelper.showToast(this,"已经退款");
                }
                break;
            //打印
            case R.id.menu_print_layout:
                menuLayout.setVisibility(View.GONE);
                // Prints directly only when a printer address is saved and Bluetooth is on;
                // otherwise it offers to open the printer settings screen.
                if(TextUtils.isEmpty(SPUtils.getPrintAddress(this))||!BluetoothUtil.isOpen()){
                    printDialog();
                }else{
                    printData();
                }
                break;
        }
    }

    /**
     * 打印数据整理
     */
    private void printData() {
        JSONArray itemData=null;
        // transType 1 selects the top-up receipt; every other value, including 2, selects the
        // sales receipt.
        int type= ModelUtil.getIntValue(model, "transType");
        if(type==1){
            // The arguments go in as (model, data) against parameters named (data, model). Inside
            // both builders, "data" is therefore the Intent summary and "model" the detail
            // response: amounts, member and transaction lines come from the summary, while
            // merchant name, address, phone and footnote come from the response.
            itemData=this.getChongzhiPrintData(model, data, ModelUtil.getIntValue(model, "payType"));
        }else{
            itemData=this.getShouyinPrintData(model, data, ModelUtil.getIntValue(model, "payType"));
        }

        // The builders return null when a required object is missing; a null or empty array prints
        // nothing and shows no progress dialog.
        if (itemData != null && itemData.length() > 0) {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < itemData.length(); i++) {
                items.add(ModelUtil.getStringValue(itemData, i));
            }

            UIHelper.showProgress(this, null, "打印中...");
            ThreadPrintLoader threadPrintLoader = new ThreadPrintLoader(this, SPUtils.getPrintAddress(this), 1);
            // Each line is passed as a separate element of the Object array, in the order the
            // builder appended them.
            threadPrintLoader.execute(items.toArray());
        }
    }

    /**
     * 打印机弹窗
     */

    private void printDialog(){
        // Opens PrintActivity for result with request code 1030; onActivityResult here only calls
        // the superclass, so nothing on this screen reacts to that code.
        alertDialogUtil.showDialog("提示", "未选择打印机，前往设置", "取消", null, "前往设置", () -> {
            Intent intent = new Intent();
            intent.setClass(this, PrintActivity.class);
            intent.putExtra("returnTxt", titleTxt.getText().toString());
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivityForResult(intent, 1030);
        });
    }

    /**
     * 退款弹窗
     */
    private void tuikuanDialog(){
        // The progress dialog is shown here rather than in tuikuanData; the refund handler's
        // startSuccess hides it. commitData shows its own dialog instead.
        alertDialogUtil.showDialog("提示", "是否退款？该交易所有资金将直接退回客户的支付宝/微信/银行卡中。", "取消", null, "确定", () -> {
            UIHelper.showProgress(this, null, "努力提交中...");
            tuikuanData();
        });
    }

    /**
     * 撤销弹窗
     */
    private void showDialog(){
        alertDialogUtil.showDialog("撤销", "是否撤销?", "否", null, "是", () -> {
            commitData();
        });
    }

    /**
     * 充值打印内容
     */
    private JSONArray getChongzhiPrintData(JSONObject data,JSONObject model,int payType){
        // Both objects are required here, unlike the sales builder, which checks only its first
        // argument.
        if(data==null||model==null){
            return null;
        }

        JSONArray items=new JSONArray();
        // Layout: title, merchant block, amounts and pay method, an optional member block,
        // transaction code/time/operator, then an optional note block and optional footnote, with
        // dashed separators between blocks.
        items.put(ThreadPrintLoader.connMsg("= * = * 充值凭证 * = *=", 2, 32));
        items.put("--------------------------------");
        items.put("商户名称："+ModelUtil.getStringValue(model,"merchantName"));
        if(!TextUtils.isEmpty(ModelUtil.getStringValue(model,"merchantAddr"))){
            items.put("商户地址："+ModelUtil.getStringValue(model,"merchantAddr"));
        }
        if(!TextUtils.isEmpty(ModelUtil.getStringValue(model,"merchantTel"))){
            items.put("联系电话："+ModelUtil.getStringValue(model,"merchantTel"));
        }
        items.put("--------------------------------");
        // Amounts are read as longs and formatted by DoubleUtil with the extra argument 1;
        // initData formats the same fields with the one-argument overload.
        items.put("充值金额："+DoubleUtil.getGoodPrice(ModelUtil.getLongValue(data, "amount"), 1));
        items.put("实收金额："+DoubleUtil.getGoodPrice(ModelUtil.getLongValue(data, "receivedAmount"), 1));
        items.put("支付方式："+getPayType(payType));
        items.put("--------------------------------");
        String memberCode= ModelUtil.getStringValue(data, "cardCode");
        String memberName= ModelUtil.getStringValue(data, "memberName");

        // A card code of "0" counts as no member, the same rule initData uses to show the walk-in
        // label, so walk-in top-ups print no member block.
        if(!TextUtils.isEmpty(memberCode)&&!"0".equals(memberCode)){
            items.put("会员卡号："+memberCode);
            if(!TextUtils.isEmpty(memberName)){
                items.put("会员姓名："+memberName);
            }
            String memberPhone= ModelUtil.getStringValue(data,"memberMobile");
            // The member phone line is printed only when the print-phone setting is on and a phone
            // is present.
            if(SPUtils.getPrintPhoneIsOpen(this)&&!TextUtils.isEmpty(memberPhone)){
                items.put("会员手机："+memberPhone);
            }
            items.put("--------------------------------");
        }

        items.put("交 易 号："+ModelUtil.getStringValue(data,"transCode"));
        items.put("交易时间："+DateUtil.getDate2(ModelUtil.getLongValue(data,"soldTime")));
        items.put("操 作 员："+ModelUtil.getStringValue(data,"operatorName"));

        String comment= ModelUtil.getStringValue(data, "comment");
        // The note is printed only when the print-note setting is on; splitMsg breaks it into
        // several receipt lines.
        if(SPUtils.getPrintEditIsOpen(this)&&!TextUtils.isEmpty(comment)){
            items.put("--------------备注--------------");
            List<String> comments= ThreadPrintLoader.splitMsg(comment);
            for(int i=0;i<comments.size();i++){
                items.put(comments.get(i));
            }
        }

        if(!TextUtils.isEmpty(ModelUtil.getStringValue(model, "systemFootnote"))){
            items.put("--------------------------------");
            // The split uses the regex for a CRLF pair, so a footnote separated only by "\n" stays
            // a single printed line.
            String[] footnotes = ModelUtil.getStringValue(model, "systemFootnote").split("\\r\\n");
            for (String footnote:footnotes){
                items.put(footnote);
            }
        }


        return items;
    }

    /**
     * 消费打印内容
     */
    private JSONArray getShouyinPrintData(JSONObject data,JSONObject model,int payType){
        // Only the summary is checked; the merchant and footnote lookups still run on the response
        // object even when it is null.
        if(data==null){
            return null;
        }

        JSONArray items=new JSONArray();
        items.put(ThreadPrintLoader.connMsg("= * = * 消费凭证 * = *=", 2, 32));
        items.put("--------------------------------");
        items.put("商户名称："+ModelUtil.getStringValue(model,"merchantName"));
        if(!TextUtils.isEmpty(ModelUtil.getStringValue(model,"merchantAddr"))){
            items.put("商户地址："+ModelUtil.getStringValue(model,"merchantAddr"));
        }
        if(!TextUtils.isEmpty(ModelUtil.getStringValue(model,"merchantTel"))){
            items.put("联系电话："+ModelUtil.getStringValue(model,"merchantTel"));
        }

        items.put("--------------------------------");
        JSONArray goods= ModelUtil.getArrayValue(data,"transGoods");
        if(goods!=null&&goods.length()>0){
            // The goods header and rows are added only when transGoods has entries. Each row joins
            // the name, with two spaces appended, to the count through the two-argument connMsg,
            // and entries that do not parse as objects are skipped.
            items.put(ThreadPrintLoader.connMsg("商品名", 1,16)+ThreadPrintLoader.connMsg("数量", 3,16));
            for (int i=0;i<goods.length();i++){
                JSONObject item= ModelUtil.getModel(goods,i);
                if(item!=null){
                    items.put(ThreadPrintLoader.connMsg(ModelUtil.getStringValue(item,"goodName")+"  ", ModelUtil.getStringValue(item, "goodCount")));
                }
            }
            items.put("--------------------------------");
        }

        items.put("消费金额："+ DoubleUtil.getGoodPrice(ModelUtil.getLongValue(data,"amount"),1));
        items.put("实收金额："+ DoubleUtil.getGoodPrice(ModelUtil.getLongValue(data,"receivedAmount"),1));
        items.put("支付方式："+getPayType(payType));
        items.put("--------------------------------");
        String memberCode= ModelUtil.getStringValue(data,"cardCode");
        // The member block follows the same "0"/empty rule and the same phone setting as the
        // top-up receipt.
        if(!TextUtils.isEmpty(memberCode)&&!"0".equals(memberCode)){
            items.put("会员卡号："+memberCode);
            String memberName= ModelUtil.getStringValue(data,"memberName");
            if(!TextUtils.isEmpty(memberName)){
                items.put("会员姓名："+memberName);
            }
            String memberPhone= ModelUtil.getStringValue(data,"memberMobile");
            if(SPUtils.getPrintPhoneIsOpen(this)&&!TextUtils.isEmpty(memberPhone)){
                items.put("会员手机："+memberPhone);
            }
            items.put("--------------------------------");
        }
        items.put("交 易 号："+ModelUtil.getStringValue(data,"transCode"));
        items.put("交易时间："+DateUtil.getDate2(ModelUtil.getLongValue(data,"soldTime")));
        items.put("操 作 员："+ModelUtil.getStringValue(data,"operatorName"));

        String comment= ModelUtil.getStringValue(data, "comment");
        if(SPUtils.getPrintEditIsOpen(this)&&!TextUtils.isEmpty(comment)){
            items.put("--------------备注--------------");
            List<String> comments= ThreadPrintLoader.splitMsg(comment);
            for(int i=0;i<comments.size();i++){
                items.put(comments.get(i));
            }
        }

        if(!TextUtils.isEmpty(ModelUtil.getStringValue(model, "systemFootnote"))){
            items.put("--------------------------------");
            String[] footnotes = ModelUtil.getStringValue(model, "systemFootnote").split("\\r\\n");
            for (String footnote:footnotes){
                items.put(footnote);
            }
        }

        return items;
    }

    private void getData(){
        HttpParamModel httpParamModel=new HttpParamModel();
        // The server looks up the record by the summary's transCode; cancel and refund send the
        // same key.
        httpParamModel.add("searchCode", ModelUtil.getStringValue(model, "transCode"));
        httpUtil.post(this, getClass().getName(),"https://api.cardpay.example//trans/detail/promotion.htm", httpParamModel, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject object) {
                // 1001 is success; 1004 sends the user to login, 1009 and 1010 go to the base
                // class's permission and upgrade handlers with the server's message, and any other
                // code shows msgCN. Only 1001 fills the screen, so on every other code the views
                // keep their layout defaults.
                if(ModelUtil.getIntValue(object,"code")==1001){
                    data= ModelUtil.getModel(object,"data");
                    initData();
                } else if(ModelUtil.getIntValue(object,"code")==1004){
                    UIHelper.gotoLogin(JiaoyiDetailActivity.this);
                }else if(ModelUtil.getIntValue(object,"code")==1009){
                    gotoQuanxian(ModelUtil.getStringValue(object,"msgCN"));
                }else if(ModelUtil.getIntValue(object,"code")==1010){
                    gotoGaoji(ModelUtil.getStringValue(object,"msgCN"));
                }else{
                    UIHelper.showToast(JiaoyiDetailActivity.this, ModelUtil.getStringValue(object,"msgCN"));
                }
            }

            @Override
            public void startSuccess(int statusCode) {
                // The null check skips showing the body when the bound view has already been
                // cleared, for example after ButterKnife unbinding. The progress dialog is hidden
                // either way.
                if(contentLayout!=null) {
                    contentLayout.setVisibility(View.VISIBLE);
                }
                UIHelper.hideProgress();
            }
        });
    }

    private void initData(){
        // Each menu row's visibility mirrors the checks onclick applies when it is tapped.
        boolean canCancel= ModelUtil.getBooleanValue(model,"canCancel");
        if(canCancel){
            chexiaoBtn.setVisibility(View.VISIBLE);
        }else{
            chexiaoBtn.setVisibility(View.GONE);
        }

        int refund= ModelUtil.getIntValue(model, "refund");
        if(refund==1){
            tuikuanBtn.setVisibility(View.VISIBLE);
            tuikuanMsg.setText("退款");
        }else if(refund==2){
            tuikuanBtn.setVisibility(View.VISIBLE);
            tuikuanMsg.setText("已退");
        }else{
            tuikuanBtn.setVisibility(View.GONE);
        }

        int transType= ModelUtil.getIntValue(model, "transType");
        // The print row appears only for transType 1 or 2, even though printData treats any value
        // other than 1 as a sale.
        if(transType==1||transType==2){
            printBtn.setVisibility(View.VISIBLE);
        }else{
            printBtn.setVisibility(View.GONE);
        }

        // The menu button is hidden only when none of the three rows would be visible, so the
        // button never opens an empty menu.
        if(!canCancel&&refund!=1&&refund!=2&&transType!=1&&transType!=2){
            menuBtn.setVisibility(View.GONE);
        }else{
            menuBtn.setVisibility(View.VISIBLE);
        }


        String memberCode= ModelUtil.getStringValue(model,"cardCode");
        // An empty code or "0" shows the walk-in label in place of the member block; a member
        // without a name is shown as "匿名".
        if(TextUtils.isEmpty(memberCode)||memberCode.equals("0")){
            huiyuan.setVisibility(View.GONE);
            sanke.setVisibility(View.VISIBLE);
        }else{
            huiyuan.setVisibility(View.VISIBLE);
            sanke.setVisibility(View.GONE);

            String memberName= ModelUtil.getStringValue(model,"memberName");
            if(TextUtils.isEmpty(memberName)){
                name.setText("匿名");
            }else{
                name.setText(memberName);
            }
            code.setText(memberCode);
            type.setText(ModelUtil.getStringValue(model, "cardRuleName"));
            phone.setText(ModelUtil.getStringValue(model, "memberMobile"));
        }

        long amount= ModelUtil.getLongValue(model, "amount");
        String amountMsg= DoubleUtil.getGoodPrice(amount);

        String titleStr="";

        // titleStr is always two characters, so the opening bracket ends at index 3; the span
        // offsets below depend on that length.
        if(transType==1){
            title.setText("充值项目");
            titleStr="充值";
        }else{
            title.setText("消费项目");
            titleStr="消费";
        }

        // The goods list comes from the summary, not the response; with no entries, the whole
        // goods section is hidden and any old rows stay untouched.
        JSONArray goods= ModelUtil.getArrayValue(model, "transGoods");
        if(goods!=null&&goods.length()>0){
            xiaofeiLayout.setVisibility(View.VISIBLE);
            updateXiaofeiItems(goods);
        }else{
            xiaofeiLayout.setVisibility(View.GONE);
        }

        // Worked spans: if amountMsg is "12.50", the text "消费(12.50)" has length 9. Indices 0–3
        // ("消费(") are grey, 3–8 (the amount) are green when amount >= 0 and orange when negative,
        // and 8–9 (")") are grey.
        SpannableStringBuilder xiaofeiBuilder = new SpannableStringBuilder(titleStr+"("+amountMsg+")");
        xiaofeiBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#444444")),0,3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        if(amount>=0) {
            xiaofeiBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#54ba4d")),3, 3 + amountMsg.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }else{
            xiaofeiBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ec6a1b")),3, 3 + amountMsg.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        xiaofeiBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#444444")),amountMsg.length()+3,xiaofeiBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        xiaofei.setText(xiaofeiBuilder);

        // the colour of the received amount follows the sign of the transaction amount
        amountMsg= DoubleUtil.getGoodPrice(ModelUtil.getLongValue(model, "receivedAmount"));
        // "应收(" is also three characters, so the same fixed offsets colour the received-amount
        // text.
        SpannableStringBuilder yingshouBuilder = new SpannableStringBuilder("应收"+"("+amountMsg+")");
        yingshouBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#444444")),0,3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        if(amount>=0) {
            yingshouBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#54ba4d")),3, 3 + amountMsg.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }else{
            yingshouBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ec6a1b")),3, 3 + amountMsg.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        yingshouBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#444444")),amountMsg.length()+3,yingshouBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        yingshou.setText(yingshouBuilder);


        // The list view uses DateUtil.getDate1 while the receipts use getDate2 on the same
        // soldTime field.
        time.setText(DateUtil.getDate1(ModelUtil.getLongValue(model, "soldTime")));

        payType.setText(ModelUtil.getStringValue(model, "payTypeDesc"));

        String beizhuMsg=ModelUtil.getStringValue(model, "comment");
        if(TextUtils.isEmpty(beizhuMsg)){
            beizhuLayout.setVisibility(View.GONE);
        }else{
            beizhuLayout.setVisibility(View.VISIBLE);
            beizhu.setText(beizhuMsg);
        }

        // Only these three values come from the detail response. The discount section is hidden
        // when there is no promotion name, no coupon name and deducted points are zero or less;
        // otherwise each row and its divider line are shown or hidden together.
        String huodong= ModelUtil.getStringValue(data, "promotoionName");
        String quan= ModelUtil.getStringValue(data, "couponName");
        long jifen= ModelUtil.getLongValue(data, "deductPoints");
        if(TextUtils.isEmpty(huodong)&&TextUtils.isEmpty(quan)&&jifen<=0){
            youhuiLayout.setVisibility(View.GONE);
        }else{
            youhuiLayout.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(huodong)){
                youhuiHuodongLayout.setVisibility(View.GONE);
                youhuiHuodongLine.setVisibility(View.GONE);
            }else{
                youhuiHuodongLayout.setVisibility(View.VISIBLE);
                youhuiHuodongLine.setVisibility(View.VISIBLE);
                youhuiHuodongTxt.setText(huodong);
            }

            if(TextUtils.isEmpty(quan)){
                youhuiQuanLayout.setVisibility(View.GONE);
                youhuiQuanLine.setVisibility(View.GONE);
            }else{
                youhuiQuanLayout.setVisibility(View.VISIBLE);
                youhuiQuanLine.setVisibility(View.VISIBLE);
                youhuiQuanTxt.setText(quan);
            }

            if(jifen<=0){
                youhuiJifenLayout.setVisibility(View.GONE);
                youhuiJifenLine.setVisibility(View.GONE);
            }else{
                youhuiJifenLayout.setVisibility(View.VISIBLE);
                youhuiJifenLine.setVisibility(View.VISIBLE);
                // For example, 200 deducted points is shown as "200 积分".
                youhuiJifenTxt.setText(String.format("%s 积分",jifen));
            }

        }


    }


    /**
     * 更新商品信息
     */
    private void updateXiaofeiItems(JSONArray goods){
        // Old rows are removed first, so refilling the list does not stack duplicates.
        xiaofeiItems.removeAllViews();
        for(int i=0;i<goods.length();i++){

            JSONObject item = ModelUtil.getModel(goods, i);
            // Each row is inflated without a parent and then added to the container; the item_jine
            // view receives the goods count, not an amount.
            View v = getLayoutInflater().inflate(R.layout.activity_jiaoyi_detail_item, null, false);

            TextView itemName = (TextView) v.findViewById(R.id.item_name);

            TextView itemCount = (TextView) v.findViewById(R.id.item_jine);

            itemName.setText(ModelUtil.getStringValue(item, "goodName"));

            itemCount.setText(ModelUtil.getStringValue(item,"goodCount"));

            xiaofeiItems.addView(v);
        }
    }

    private void commitData(){
        // The progress dialog shown here is hidden in this request's startSuccess.
        UIHelper.showProgress(this, null, "努力撤销中...");
        HttpParamModel model = new HttpParamModel();
        model.add("searchCode", ModelUtil.getStringValue(this.model, "transCode"));

        httpUtil.post(this, this.getClass().getName(), "https://api.cardpay.example/trans/cancel.htm", model, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject object) {

                // After a successful cancel, the result is 2000 and the screen closes so the
                // caller can refresh. Other codes follow the same mapping as getData and leave
                // this screen open.
                if (ModelUtil.getIntValue(object, "code") == 1001) {
                    UIHelper.showToast(JiaoyiDetailActivity.this, "撤销交易成功");
                    setResult(2000);
                    finish();
                } else if(ModelUtil.getIntValue(object,"code")==1004){
                    UIHelper.gotoLogin(JiaoyiDetailActivity.this);
                }else if(ModelUtil.getIntValue(object,"code")==1009){
                    gotoQuanxian(ModelUtil.getStringValue(object,"msgCN"));
                }else if(ModelUtil.getIntValue(object,"code")==1010){
                    gotoGaoji(ModelUtil.getStringValue(object,"msgCN"));
                } else {
                    UIHelper.showToast(JiaoyiDetailActivity.this, ModelUtil.getStringValue(object, "msgCN"));
                }
            }

            @Override
            public void startSuccess(int statusCode) {
                UIHelper.hideProgress();
            }
        });
    }

    private void tuikuanData(){

        HttpParamModel model = new HttpParamModel();
        model.add("searchCode", ModelUtil.getStringValue(this.model, "transCode"));

        httpUtil.post(this, this.getClass().getName(), "https://api.cardpay.example/trans/refund.htm", model,new HttpResponseHandler() {
            @Override
            public void startSuccess(int statusCode) {
                UIHelper.hideProgress();
            }

            @Override
            public void onSuccess(JSONObject object) {

                // Same code mapping as the cancel request; a successful refund also returns 2000
                // and closes the screen.
                if (ModelUtil.getIntValue(object, "code") == 1001) {
                    UIHelper.showToast(JiaoyiDetailActivity.this, "退款成功");
                    setResult(2000);
                    finish();
                } else if(ModelUtil.getIntValue(object,"code")==1004){
                    UIHelper.gotoLogin(JiaoyiDetailActivity.this);
                }else if(ModelUtil.getIntValue(object,"code")==1009){
                    gotoQuanxian(ModelUtil.getStringValue(object,"msgCN"));
                }else if(ModelUtil.getIntValue(object,"code")==1010){
                    gotoGaoji(ModelUtil.getStringValue(object,"msgCN"));
                } else {
                    UIHelper.showToast(JiaoyiDetailActivity.this, ModelUtil.getStringValue(object, "msgCN"));
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                setResult(2001);
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Maps the numeric pay method to its printed label; codes outside the listed ones, such as 3,
     * print "未知".
     */
    private String getPayType(int payType){
        switch (payType) {
            case 1:
                return "储值卡";
            case 2:
                return "现金";
            case 4:
                return "混合";
            case 5:
                return "银行卡";
            case 6:
                return "微信";
            case 7:
                return "支付宝";
            default:
                return "未知";
        }
    }

}
