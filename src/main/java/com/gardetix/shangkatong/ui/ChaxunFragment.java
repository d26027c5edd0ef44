/*
 * Shows a paged list of transaction records fetched by posting the user's login data and a page
 * window to the server as one JSON string. A page counter shared by the pull-to-refresh listener,
 * the last-item listener and loadData decides which rows are requested. A refresh asks for page 1
 * and replaces the list, and a load-more asks for the next page and appends to it. A failed or
 * empty load-more winds the counter back. Tapping a row opens its detail screen, and result 2000
 * from that screen puts the list back into the refreshing state.
 */
package com.gardetix.shangkatong.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.JsonObject;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.bean.ChaxunItemModel;
import com.gardetix.shangkatong.bean.ChaxunViewModel;
import com.gardetix.shangkatong.bean.User;
import com.gardetix.shangkatong.ui.adapter.ChaxunAdapter;
import com.gardetix.shangkatong.ui.base.BaseFragment;
import com.gardetix.shangkatong.ui.jiaoyi.JiaoyiDetailActivity;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChaxunFragment extends BaseFragment {

	@InjectView(R.id.title_txt)
	TextView titleText;
	@InjectView(R.id.tishi_txt)
	TextView tipText;
	@InjectView(R.id.pulllistview)
	PullToRefreshListView refreshListView;
	@InjectView(R.id.progress)
	ProgressBar progressBar;
	ListView listView;
	ChaxunAdapter adapter;
	private User user;
	ChaxunViewModel viewModel;

	/**
	 * The 1-based page number sent through PageUtil.getRecordFrom. It is raised before a load-more
	 * request and lowered again when that request fails or brings no rows, so it keeps pointing at
	 * the last page actually loaded.
	 */
	int page = 1;
	View footerView;
	/**
	 * Rows from all loaded pages. The adapter is handed this same list, and row taps index into
	 * it.
	 */
	List<ChaxunItemModel> items = new ArrayList<ChaxunItemModel>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_chaxun, parent, false);
		ButterKnife.inject(this, view);

		// This must be set before setup(), because setup's first loadData reads the login name,
		// operator code and token from it.
		user = SPUtils.getUser(getActivity());

		setup();
		return view;
	}

	private void setup() {
		titleText.setText(getResources().getStringArray(
				R.array.main_tab_json_array)[3]);

		adapter = new ChaxunAdapter(getActivity());
		listView = refreshListView.getRefreshableView();
		// The footer is added before setAdapter, which older Android versions require for footer
		// views.
		addFooter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> listview, View itemView, int pos,
					long id) {
				// Header rows shift the positions, so pos is reduced by the header count; with one
				// header, pos 1 maps to items[0]. Taps on headers or the footer fall outside
				// 0..size-1 and are ignored.
				int index = pos - listView.getHeaderViewsCount();
				if (items.size() > 0 && index >= 0 && index < items.size()) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), JiaoyiDetailActivity.class);
					intent.putExtra("data", (Serializable) items.get(index));
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
					// The request code 1025 is matched in onActivityResult.
					startActivityForResult(intent, 1025);
				}
			}
		});

		refreshListView
				.setOnRefreshListener(new OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						// Items are cleared only when the response arrives, so the old rows stay
						// visible if the refresh fails.
						page = 1;
						loadData(true);
					}
				});

		refreshListView
				.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
						// only a full page of 20 can have a next page
						if (items != null
								&& 20 <= items.size()) {
							page++;
							loadData(false);
							// The footer stays visible until a load-more comes back with no rows.
							footerView.setVisibility(View.VISIBLE);
						}
					}
				});

		listView.post(new Runnable() {

			@Override
			public void run() {
				listView.setSelection(0);
			}
		});
		// The list stays hidden until the first response calls showContent.
		showLoading();
		page = 1;
		loadData(true);

	}

	final void loadData(final boolean isRefresh) {
		RequestParams params = new RequestParams();
		JsonObject data = new JsonObject();
		data.addProperty("recordFrom", PageUtil.getRecordFrom(page));
		// This 20 has to match the threshold in onLastItemVisible, or load-more would fire on the
		// wrong counts.
		data.addProperty("recordSize", 20);
		data.addProperty("loginName", user.getLoginName());
		data.addProperty("operatorCode", user.getOperatorCode());
		data.addProperty("token", user.getToken());
		data.addProperty("deviceCode", ImeiUtil.getImei(getActivity()));
		data.addProperty("timestamp", System.currentTimeMillis());
		// The JSON is serialized into the request here, so removing the token afterwards changes
		// only the logged copy.
		params.put("data", data.toString());

		// keep the token out of the log
		data.remove("token");
		LogUtil.log("params", "data=" + data.toString());
		LogUtil.log("params", "url=https://api.merchantapp.example/trans/list.htm");
		httpClient
				.post("https://api.merchantapp.example/trans/list.htm", params,
						new TextHttpResponseHandler() {

							@Override
							public void onFailure(int statusCode, Header[] headers,
									String responseString, Throwable throwable) {
								throwable.printStackTrace();
								// A failed load-more winds the page back, so the next scroll asks
								// for the same page again.
								if (!isRefresh) {
									page--;
								}
								showContent();
								refreshListView.onRefreshComplete();
								UIHelper.showToast(getActivity(), "网络异常,请稍后再试");
							}

							@Override
							public void onSuccess(int statusCode, Header[] headers, String responseString) {
								LogUtil.log("result", "result=" + responseString);
								// Every response that reaches here stops the spinner before
								// parsing starts, whatever the body holds.
								showContent();
								refreshListView.onRefreshComplete();
								if (GsonUtil.isJson(responseString)) {
									try {
										viewModel = GsonUtil
												.fromJson(responseString,
														ChaxunViewModel.class);
										if (viewModel != null) {
											if (viewModel.getCode() == 1001) {
												// With code 1001 the rows are parsed separately from
												// the response's "data" field and attached to the
												// model.
												viewModel
														.setDatas(GsonUtil
																.fromJsonList(responseString,
																		"data",
																		ChaxunItemModel.class));
												if (viewModel.getDatas() != null) {
													if (viewModel.getDatas()
															.size() <= 0
															&& !isRefresh) {
														page--;
														UIHelper.showToast(
																getActivity(),
																"无更多数据");
														footerView
																.setVisibility(View.GONE);
													}
													// A refresh replaces the rows and a load-more
													// appends them; for example, 20 rows plus a page 2
													// of 20 rows gives 40.
													if (isRefresh) {
														items.clear();
													}
													items.addAll(viewModel
															.getDatas());
													adapter.setDatas(items);
												} else {
													if (!isRefresh) {
														page--;
													}
												}
											} else if (viewModel.getCode() == 1004) {
												// Code 1004 hands off to reLogin and leaves the page
												// unchanged.
												UIHelper.reLogin(getActivity());
											} else {
												if (!isRefresh) {
													// Any other code winds back a load-more and shows
													// the server's message.
													page--;
												}
												UIHelper.showToast(getActivity(),
														viewModel.getMsgCN());
											}
										} else {
											UIHelper.showToast(getActivity(),
													"服务器异常,请稍后再试");
										}
									} catch (Exception e) {
										e.printStackTrace();
										// A parse failure only shows a toast.
										UIHelper.showToast(getActivity(), "数据异常");
									}
								} else {
									UIHelper.showToast(getActivity(), "服务器异常,请稍后再试");
								}
							}
						});
	}

	private void addFooter() {
		// It is inflated with a null parent because the ListView supplies the footer's layout
		// params.
		footerView = getActivity().getLayoutInflater().inflate(
				R.layout.load_more_footer, null);
		listView.addFooterView(footerView);
	}

	private void showLoading() {
		tipText.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
	}

	final void showContent() {
		// tipText is left untouched, so it stays hidden after showLoading.
		listView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1025:
			switch (resultCode) {
			case 2000:
				// Only result 2000 puts the list into the refreshing state; every other result
				// just reaches the superclass.
				refreshListView.setRefreshing();
				super.onActivityResult(requestCode, resultCode, data);
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

}
