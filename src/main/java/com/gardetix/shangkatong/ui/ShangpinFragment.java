/*
 * Shows a paged, pull-to-refresh list of goods fetched from a remote goods endpoint, with a search
 * header and a load-more footer. onCreateView injects the views and reads the saved user, then
 * calls initView, which builds the header, footer and listeners and loads page 1. Every later load
 * goes through loadData, triggered by pull-down refresh, reaching the last item, a search key or a
 * scan result. The shared page counter is set or incremented before each request. A load-more that
 * fails, gets non-JSON or gets no items decrements it. Results from the add, edit and scan screens
 * return through onActivityResult under request codes 1022, 1023 and 1050.
 */
package com.gardetix.shangkatong.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.bean.ShangpinItemModel;
import com.gardetix.shangkatong.bean.ShangpinViewModel;
import com.gardetix.shangkatong.bean.User;
import com.gardetix.shangkatong.ui.adapter.ShangpinAdapter;
import com.gardetix.shangkatong.ui.base.BaseFragment;
import com.gardetix.shangkatong.ui.shangpin.AddShangpinActivity;
import com.gardetix.shangkatong.ui.shangpin.EditShangpinActivity;
import com.gardetix.shangkatong.ui.zxing.CaptureActivity;
import com.gardetix.shangkatong.utils.GsonUtil;
import com.gardetix.shangkatong.utils.ImeiUtil;
import com.gardetix.shangkatong.utils.LogUtil;
import com.gardetix.shangkatong.utils.PageUtil;
import com.gardetix.shangkatong.utils.SPUtils;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshBase.OnLastItemVisibleListener;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshListView;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

public class ShangpinFragment extends BaseFragment {

	/**
	 * header上面的控件
	 */
	EditText searchEdit;
	/**
	 * Spinner in the search header, shown while a search or scan-triggered load runs and hidden by
	 * both response callbacks.
	 */
	ProgressBar searchProgress;
	private ImageButton scanBtn;

	/**
	 * 用于加载更多时的footerView
	 */
	View footerView;

	TextView titleTxt;
	ImageButton addBtn;

	TextView tishiTxt;
	PullToRefreshListView pullListView;
	ProgressBar progressBar;

	/**
	 * Inner list of pullListView; the header and footer added to it shift adapter positions by the
	 * header count.
	 */
	ListView listView;
	ShangpinAdapter adapter;

	/**
	 * 1-based page number turned into a record offset by PageUtil; reset to 1 before each refresh
	 * and incremented before each load-more.
	 */
	int page = 1;
	ShangpinViewModel viewModel;
	/**
	 * Rows accumulated across loaded pages and handed to the adapter; a refresh clears it before
	 * adding the first page.
	 */
	List<ShangpinItemModel> items = new ArrayList<ShangpinItemModel>();

	/**
	 * Read in onCreateView; loadData sends its login name, operator code and token, so it must be
	 * set before initView runs.
	 */
	private User user;

	private void initView() {

		titleTxt.setText(getResources().getStringArray(R.array.cate_items)[1]);
		addBtn.setVisibility(View.VISIBLE);

		adapter = new ShangpinAdapter(getActivity());

		// listView is assigned before addSearchHeader and addFooter, which add views to it, and
		// both are added before setAdapter.
		listView = pullListView.getRefreshableView();
		addSearchHeader();
		addFooter();

		listView.setAdapter(adapter);
		// 商品具体事件
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 因为加了一个header,这里要减一修正点击位置
				position = position - listView.getHeaderViewsCount();
				// With one header, tapping the first row gives 1 - 1 = 0. Tapping the footer gives
				// items.size(), which is rejected, as is the header's -1.
				if (items.size() > 0 && position >= 0 && position < items.size()) {
					ShangpinItemModel item = items.get(position);
					// 商品类型为0时进入编辑界面
					if (item.getGoodType() == 0) {
						Intent intent = new Intent();
						intent.setClass(getActivity(),
								EditShangpinActivity.class);
						// Only the good code is passed on; the edit screen's result returns under
						// request code 1023.
						intent.putExtra("data", item.getGoodCode());
						intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
						startActivityForResult(intent,
								1023);
					}
				}
			}
		});

		// 当手指接触屏幕(listview)收起键盘
		pullListView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 收起键盘
				UIHelper.hideSoftInput(getActivity(), searchEdit.getApplicationWindowToken());
			}

			@Override
			public void onScroll(AbsListView view, int i, int j, int k) {

			}
		});

		// 设置下拉刷新
		pullListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down refresh restarts at page 1 and replaces the list, keeping the current
				// search text.
				page = 1;
				loadData(true);
			}
		});
		// 设置加载更多事件
		pullListView.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {

				// The check uses the total count, so once 20 or more items are loaded, every
				// last-item event asks for another page. For example, with 25 items page 3 is
				// requested, and an empty reply undoes the increment.
				if (items != null && 20 <= items.size()) {
					page++;
					loadData(false);
					footerView.setVisibility(View.VISIBLE);
				}
			}
		});
		// 初始化listview的位置
		listView.post(new Runnable() {
			@Override
			public void run() {
				listView.setSelection(0);
			}
		});

		// 显示progress并加载数据
		showLoading();
		page = 1;
		loadData(true);

	}

	/**
	 * 加载商品列表
	 */
	private void loadData(final boolean isRefresh) {
		RequestParams params = new RequestParams();
		JsonObject args = new JsonObject();
		// The offset comes from page, and the page size of 20 matches the load-more threshold of
		// 20 items.
		args.addProperty("recordFrom",
				PageUtil.getRecordFrom(page));
		args.addProperty("recordSize", 20);
		args.addProperty("loginName", user.getLoginName());
		args.addProperty("operatorCode", user.getOperatorCode());
		args.addProperty("token", user.getToken());
		// Every load, including refresh and load-more, carries the search box's current text.
		args.addProperty("searchCode", searchEdit.getText().toString());
		args.addProperty("deviceCode", ImeiUtil.getImei(getActivity()));
		args.addProperty("timestamp", System.currentTimeMillis());
		params.put("data", args.toString());

		// 日志中不输出token
		JsonObject logArgs = new JsonParser().parse(args.toString()).getAsJsonObject();
		logArgs.remove("token");
		LogUtil.log("params", "data=" + logArgs.toString());
		LogUtil.log("params", "url=" + "https://api.mall.example/goods.htm");
		httpClient.post("https://api.mall.example/goods.htm", params,
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String result) {
						LogUtil.log("result", "result=" + result);
						// Every success outcome first clears the full-screen progress, the search
						// spinner and the refresh header.
						hideLoading();
						searchProgress.setVisibility(View.GONE);
						pullListView.onRefreshComplete();
						
						//判断服务器是否异常
						if (!GsonUtil.isJson(result)) {
							// A failed load-more rolls page back, so if page 3 failed, page
							// becomes 2 and the next scroll asks for page 3 again.
							if (!isRefresh) {
								page--;
								footerView.setVisibility(View.GONE);
							}
							UIHelper.showToast(getActivity(), "服务器异常,请稍后再试");
							return;
						}
						
						try {
							// 对数据进行解释
							viewModel = GsonUtil.fromJson(result, ShangpinViewModel.class);
							
							if (viewModel != null) {
								// 1001 is success; the item list is parsed separately from the
								// "data" field of the same response text.
								if (viewModel.getCode() == 1001) {
									viewModel.setDatas(GsonUtil.parseList(
											result, "data", ShangpinItemModel.class));// 设置集合

									if (viewModel.getDatas() != null) {

										// 没有返回数据，则是没有更多了
										if (viewModel.getDatas().size() <= 0 && !isRefresh) {
											page--;// 这里的页面要减一
											// 显示无更多数据
											UIHelper
													.showToast(getActivity(), "无更多数据");
											footerView.setVisibility(View.GONE);
										}
										if (isRefresh)
											items.clear();// 如果是刷新，则清除所有项
										items.addAll(viewModel.getDatas());
										adapter.setData(items);// 设置适配器
									} else {// 数据为空
										if (!isRefresh)
											page--;// 这里的页面要减一
									}
								} else if (viewModel.getCode() == 1004) {
									// 1004 sends the user to log in again; any other code shows
									// the server's Chinese message.
									UIHelper.reLogin(getActivity());
								} else {
									UIHelper.showToast(getActivity(),
											viewModel.getMsgCN());
								}
							} else {
								UIHelper.showToast(getActivity(), "服务器异常,请稍后再试");
							}
						} catch (Exception e) {
							// A parse or adapter error shows a toast but leaves page and the
							// footer unchanged.
							e.printStackTrace();
							UIHelper.showToast(getActivity(), "数据异常");
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						throwable.printStackTrace();
						hideLoading();
						searchProgress.setVisibility(View.GONE);
						pullListView.onRefreshComplete();
						// Same rollback as the non-JSON case, so a network failure during
						// load-more does not skip a page.
						if (!isRefresh) {
							page--;
							footerView.setVisibility(View.GONE);
						}
						UIHelper.showToast(getActivity(), "网络异常,请稍后再试");
					}
				});
	}

	@SuppressLint("InflateParams")
	private void addSearchHeader() {
		View headerView = getActivity().getLayoutInflater().inflate(R.layout.header_shangpin, null);
		searchEdit = (EditText)headerView.findViewById(R.id.search_code);
		searchEdit.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Returns true only for the four submit actions; a submit hides the keyboard and
				// searches afresh from page 1.
				boolean result = false;
				if (actionId == EditorInfo.IME_ACTION_GO
						|| actionId == EditorInfo.IME_ACTION_SEARCH
						|| actionId == EditorInfo.IME_ACTION_SEND
						|| actionId == EditorInfo.IME_ACTION_DONE) {
					UIHelper.hideSoftInput(getActivity(), searchEdit.getApplicationWindowToken());
					page = 1;
					searchProgress.setVisibility(View.VISIBLE);
					loadData(true);
					result = true;
				}
				return result;
			}
		});
		searchProgress = (ProgressBar)headerView.findViewById(R.id.search_progress);
		searchProgress.setVisibility(View.GONE);
		scanBtn = (ImageButton)headerView.findViewById(R.id.search_scan);
		scanBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), CaptureActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
				// The scan result returns under request code 1050 and is handled in
				// onActivityResult.
				startActivityForResult(intent,
						1050);
			}});

		listView.addHeaderView(headerView);
	}
	
	/**
	 * 添加footer
	 */
	private void addFooter() {
		footerView = getActivity().getLayoutInflater().inflate(R.layout.footer,
				null);
		// The footer is shown when load-more requests a page and hidden when that load fails or
		// returns nothing.
		listView.addFooterView(footerView);
	}

	/**
	 * 显示进度而且隐藏listview
	 */
	private void showLoading() {
		// tishiTxt is hidden here, and hideLoading shows only the list again.
		tishiTxt.setVisibility(View.GONE);
		pullListView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏进度而且显示listview
	 */
	final void hideLoading() {
		pullListView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}
	
	/***
	 * 按添加按钮跳转到添加界面
	 * @param view
	 */
	public void onAddClick(View view)
	{
		// Switches on the view id so only the add button opens the add screen; its result returns
		// under 1022.
		int id = view.getId();
		switch (id) {
		case R.id.add:
			Intent intent = new Intent();
			intent.setClass(getActivity(),
					AddShangpinActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivityForResult(intent,
					1022);
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 添加或修改商品成功后刷新商品列表，扫码成功后按条码搜索
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 2000 from add or edit starts a pull-to-refresh, whose listener resets page
		// and reloads. Result 2002 from edit passes the chosen item to MainActivity, so the host
		// activity must be MainActivity.
		switch (requestCode) {
		case 1022:
			switch (resultCode) {
			case 2000:
				pullListView.setRefreshing();
				break;
			}
			break;
		case 1023:
			switch (resultCode) {
			case 2000:
				pullListView.setRefreshing();
				break;
			case 2002:
					((MainActivity) getActivity()).selectShangpin(data.<ShangpinItemModel>getParcelableExtra("data"));
				break;
			}
			break;
		case 1050:
			switch (resultCode) {
			case 2000:
				// The scanned code fills the search box and runs a fresh search from page 1; the
				// case falls into default, which only breaks.
				searchEdit.setText(data.getStringExtra("zxing_code"));
				UIHelper.hideSoftInput(getActivity(), searchEdit.getApplicationWindowToken());
				page = 1;
				searchProgress.setVisibility(View.VISIBLE);
				loadData(true);
			default:
				break;
			}
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_dingdan, container, false);
		ButterKnife.inject(this, view);
		// The user must be loaded before initView, because its first loadData reads the user's
		// fields.
		user = SPUtils.getUser(getActivity());
		initView();
		return view;
	}
}
