/*
 * Shows a card's point summary in a list header and its point records below, with pull to refresh
 * and pages of 20 records. Loading is a chain: getData fetches the summary for cardCode and, only
 * on a 1001 reply, stores it in headModel and calls getDatas(true), which replaces datas. Reaching
 * the last item calls getDatas(false), which appends the next page. pageindex is shared by both
 * paths. It is reset to 1 before each full reload and stepped back when a next-page reply is
 * empty, carries an unhandled code, or fails. updateData pushes headModel and datas to the header
 * views and the adapter.
 */
package com.gardetix.shangkatong.ui.huiyuan;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.adapter.JifenAdapter;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.PageUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class JifenListActivity extends BaseActivity {
	@BindView(R.id.progress)
	ProgressBar progress;
	@BindView(R.id.no_data_tishi_txt)
	TextView tishiTxt;
	@BindView(R.id.title_return_btn)
	Button returnBtn;
	@BindView(R.id.title_txt)
	TextView titleTxt;
	@BindView(R.id.listview)
	PullToRefreshListView pulllistview;
	/**
	 * The ListView inside the pull-to-refresh wrapper. The header and footer are added to it.
	 */
	private ListView listview;
	/**
	 * Loading row, shown while a next page is requested and hidden when an empty page comes back.
	 */
	private View footer;
	private TextView yueTxt;
	private TextView zengjiaTxt;
	private TextView jianshaoTxt;
	private JifenAdapter adapter;
	/**
	 * Page number for the next list request, starting at 1.
	 */
	private int pageindex = 1;
	private JSONArray datas = new JSONArray();
	/**
	 * Summary reply whose balance, income and outgo fields fill the header.
	 */
	private JSONObject headModel = new JSONObject();
	private String cardCode;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jifen);
		unbinder = ButterKnife.bind(this);
		cardCode = getIntent().getStringExtra("cardCode");
		initData();
	}

	@OnClick({ R.id.title_return_btn })
	public void onclick(View view) {
		switch (view.getId()) {
			case R.id.title_return_btn:
				finish();
				break;

		}
	}

	private void initData() {
		titleTxt.setText("积分记录");
		returnBtn.setVisibility(View.VISIBLE);

		adapter = new JifenAdapter(this);
		listview = pulllistview.getRefreshableView();
		addHeaderView();
		addFooterView();
		listview.setAdapter(adapter);
		pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Restarting at page 1 makes the following getDatas(true) replace the list instead
				// of appending.
				pageindex = 1;
				getData();
			}
		});
		pulllistview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// a full page of 20 means there may be more to load
				if (datas != null && pageindex * 20 <= datas.length()) {
					// datas counts every loaded record, so this fires only while every page asked
					// for came back full. An empty page then undoes the increment.
					pageindex++;
					getDatas(false);
					footer.setVisibility(View.VISIBLE);
				}
			}
		});
		// Hides the list and the empty-data hint until the first reply arrives.
		showProgress();
		pageindex = 1;
		getData();
	}
	/**
	 * Refreshes both the header summary and the list rows from the stored data.
	 */
	private void updateData(){
		if(null != headModel){
			yueTxt.setText(ModelUtil.getStringValue(headModel,"balance"));
			zengjiaTxt.setText(ModelUtil.getStringValue(headModel,"income"));
			jianshaoTxt.setText(ModelUtil.getStringValue(headModel,"outgo"));
		}
		adapter.notifyDataSetChanged(datas);
	}
	/**
	 * On a 1001 reply, the refresh is not ended here; startSuccess of the list request in getDatas
	 * ends it.
	 */
	private void getData() {
		HttpParamModel param = new HttpParamModel();
		param.add("cardCode",cardCode);
		httpUtil.post(this, getClass().getName(), "https://api.cardstore.example/member/point.htm", param,
			new HttpResponseHandler() {
				@Override
				public void startSuccess(int arg0) {

				}
				@Override
				public void onSuccess(JSONObject model) {
					// No list request follows a non-1001 code, so the spinner and refresh are
					// ended here.
					if(ModelUtil.getIntValue(model,"code") != 1001 && pulllistview != null){
						hideProgress();
						pulllistview.onRefreshComplete();
					}
					if(ModelUtil.getIntValue(model,"code") == 1001){
						headModel = model;
						getDatas(true);
					}else if(ModelUtil.getIntValue(model,"code") == 1004){
						UIHelper.gotoLogin(JifenListActivity.this);
					}else if(ModelUtil.getIntValue(model,"code") == 1009){
						gotoQuanxian(ModelUtil.getStringValue(model, "msgCN"));
					}else if(ModelUtil.getIntValue(model,"code") == 1010){
						gotoGaoji(ModelUtil.getStringValue(model, "msgCN"));
					}else{
						UIHelper.showToast(JifenListActivity.this, ModelUtil.getStringValue(model,"msgCN"));
					}
				}
				@Override
				public void onFailure(Object error, int arg0) {
					// The list request that would end the refresh never runs here, so the refresh
					// and the spinner are ended directly.
					if(pulllistview != null){
						hideProgress();
						pulllistview.onRefreshComplete();
					}
				}
			});


	}
	/**
	 * type true replaces datas with the first page. false appends a later page and undoes the
	 * pageindex increment if nothing arrives.
	 */
	private void getDatas(final boolean type) {

		HttpParamModel param = new HttpParamModel();
		// The start offset comes from pageindex. The size of 20 must match the 20 in the last-item
		// check.
		param.add("recordFrom",PageUtil.getRecordFrom(pageindex));
		param.add("recordSize",20);
		param.add("searchCode",cardCode);
		httpUtil.post(this, getClass().getName(), "https://api.cardstore.example/member/point/list.htm", param,
			new HttpResponseHandler() {
				@Override
				public void startSuccess(int arg0) {
					// Ends the spinner and refresh as the reply starts, whatever its code.
					if(pulllistview != null){
						hideProgress();
						pulllistview.onRefreshComplete();
					}
				}
				@Override
				public void onSuccess(JSONObject model) {
					if(ModelUtil.getIntValue(model,"code") == 1001){
						JSONArray models = ModelUtil.getArrayValue(model,"data");
						if(type){
							datas = models;
						}else{
							// Example: with 40 records loaded, pageindex went from 2 to 3. An
							// empty reply returns it to 2, so the next scroll asks for page 3
							// again.
							if(models.length() <= 0){
								pageindex--;
								UIHelper.showToast(JifenListActivity.this,"无更多数据");
								footer.setVisibility(View.GONE);
							}
							// Records are copied one by one into datas because datas.length()
							// drives the paging check.
							for(int i=0;i<models.length();i++){
								datas.put(ModelUtil.getModel(models,i));
							}
						}
						updateData();
					}else if(ModelUtil.getIntValue(model,"code") == 1004){
						UIHelper.gotoLogin(JifenListActivity.this);
					}else if(ModelUtil.getIntValue(model,"code") == 1009){
						gotoQuanxian(ModelUtil.getStringValue(model, "msgCN"));
					}else if(ModelUtil.getIntValue(model,"code") == 1010){
						gotoGaoji(ModelUtil.getStringValue(model, "msgCN"));
					}else{
						// Only an append rolls back. A full reload keeps page 1.
						if(!type){
							pageindex--;
						}
						UIHelper.showToast(JifenListActivity.this, ModelUtil.getStringValue(model,"msgCN"));
					}
				}
				@Override
				public void onFailure(Object error, int arg0) {
					if(!type){
						pageindex--;
					}
				}
			});

	}
	/**
	 * Inflated without a parent. The three text views are kept so updateData can fill them.
	 */
	private void addHeaderView(){
		View view = getLayoutInflater().inflate(R.layout.activity_jifen_header, null);
		yueTxt = (TextView)view.findViewById(R.id.item_yue);
		zengjiaTxt = (TextView)view.findViewById(R.id.item_zengjia);
		jianshaoTxt = (TextView)view.findViewById(R.id.item_jianshao);
		listview.addHeaderView(view);
	}
	private void addFooterView() {
		View view = getLayoutInflater().inflate(R.layout.list_more_footer, null);
		footer = view.findViewById(R.id.footer_view);
		listview.addFooterView(view);
	}
	/**
	 * Used only before the first load. hideProgress reverses it when a reply starts.
	 */
	private void showProgress() {
		tishiTxt.setVisibility(View.GONE);
		listview.setVisibility(View.GONE);
		progress.setVisibility(View.VISIBLE);
	}
	private void hideProgress() {
		listview.setVisibility(View.VISIBLE);
		progress.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Back goes through the return button, so both exits run the same finish path.
				returnBtn.performClick();
				return true;
			case KeyEvent.KEYCODE_FOCUS:
			case KeyEvent.KEYCODE_CAMERA:
				return true;
			default:
				return super.onKeyDown(keyCode, event);
		}
	}
}
