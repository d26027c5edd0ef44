/*
 * Shows a paged, searchable list of member records fetched from a remote endpoint. onCreateView
 * binds the views and reads the stored user, then initViews wires the pull-to-refresh list with a
 * search header and a footer and loads page 1. loadData posts the page, the search text and the
 * user's credentials, and its callback either replaces items (refresh) or appends to them
 * (load-more). page is raised before a load-more and lowered again when that load fails or returns
 * no rows. Results from the add, detail and scan screens arrive in onActivityResult and open a
 * detail screen, refresh the list or rerun the search.
 */
package com.gardetix.shangkatong.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.bean.HuiyuanItemModel;
import com.gardetix.shangkatong.bean.HuiyuanViewModel;
import com.gardetix.shangkatong.bean.User;
import com.gardetix.shangkatong.ui.adapter.HuiyuanAdapter;
import com.gardetix.shangkatong.ui.base.BaseFragment;
import com.gardetix.shangkatong.ui.huiyuan.HuiyuanAddActivity;
import com.gardetix.shangkatong.ui.huiyuan.HuiyuanDetailActivity;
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

public class HuiyuanFragment extends BaseFragment {
	/**
	 * 1-based page number, turned into a record offset by PageUtil.toRecordFrom, with 20 records
	 * per request.
	 */
	int page = 1;
	/**
	 * Every loaded page accumulates here, and this is the list given to the adapter, so item
	 * clicks index into it.
	 */
	List<HuiyuanItemModel> items = new ArrayList<HuiyuanItemModel>();;
	HuiyuanAdapter adapter;
	HuiyuanViewModel viewModel;

	/**
	 * Read in onCreateView before initViews, because the first loadData dereferences it.
	 */
	private User user;
	
	// bound by HuiyuanFragment$$ViewInjector
	TextView titleTxt;
	ImageButton addBtn;
	TextView tishiTxt;
	PullToRefreshListView pullListView;
	ProgressBar progress;

	/**
	 * Shown while a load-more runs, and hidden when a load-more fails or comes back empty.
	 */
	View footerView;
	// head
	ListView listView;
	EditText searchEdit;
	private ImageButton searchButton;

	ProgressBar searchProgress;

	/**
	 * isRefresh true replaces items with the response, and false appends it. Callers set page
	 * before calling.
	 */
	private void loadData(final boolean isRefresh) {
		RequestParams params = new RequestParams();
		JsonObject obj = new JsonObject();
		obj.addProperty("recordFrom", PageUtil.toRecordFrom(page));
		// The size 20 matches the 20-item threshold in onLastItemVisible.
		obj.addProperty("recordSize", 20);
		obj.addProperty("loginName", user.getLoginName());
		obj.addProperty("operatorCode", user.getOperatorCode());
		obj.addProperty("token", user.getToken());
		// The search text goes with every request, so both refresh and load-more keep the current
		// filter.
		obj.addProperty("searchCode", searchEdit.getText().toString());
		obj.addProperty("deviceCode", ImeiUtil.getImei(getActivity()));
		obj.addProperty("timestamp", System.currentTimeMillis());
		params.put("data", obj.toString());
		// the logged copy hides the session token
		JsonObject logObj = new JsonParser().parse(obj.toString()).getAsJsonObject();
		logObj.addProperty("token", "***");
		LogUtil.log("params", "data=" + logObj.toString());
		LogUtil.log("params", "url=https://api.service.example/members.htm");
		http.post("https://api.service.example/members.htm", params, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String result) {
				LogUtil.log("result", "result=" + result);
				// Every indicator is stopped before parsing, so none stays spinning when parsing
				// fails.
				hideLoading();
				searchProgress.setVisibility(View.GONE);
				pullListView.onRefreshComplete();
				// A body that is not JSON leaves items and page as they are.
				if (!GsonUtil.isJson(result)) {
					UIHelper.showToast(getActivity(), "服务器异常,请稍后再试");
					return;
				}
				try {
					viewModel = GsonUtil.fromJson(result,HuiyuanViewModel.class);

					if (viewModel != null) {
						// 1001 is the success code, and the record list is read separately from
						// the response's data field.
						if (viewModel.getCode() == 1001) {
							viewModel.setDatas(GsonUtil.fromJsonField(result, "data",HuiyuanItemModel.class));
							if (viewModel.getDatas() != null) {
								// An empty load-more undoes the increment. For example, if page 3
								// returns no rows, page goes back to 2, so the next scroll to the
								// end asks for page 3 again.
								if (viewModel.getDatas().size() <= 0
										&& !isRefresh) {
									page--;
									UIHelper.showToast(getActivity(), "无更多数据");
									footerView.setVisibility(View.GONE);
								}
								// Clearing first makes a refresh show only page 1, while a
								// load-more keeps the earlier rows.
								if (isRefresh) {
									items.clear();
								}
								items.addAll(viewModel.getDatas());
								adapter.setData(items);
							} else {
								if (!isRefresh) {
									page--;
								}
							}
						} else if (viewModel.getCode() == 1004) {
							if (!isRefresh) page--;
							UIHelper.showLoginDialog(getActivity());
						} else {
							if (!isRefresh) page--;
							UIHelper.showToast(getActivity(),
									viewModel.getMsgCN());
						}
					} else {
						if (!isRefresh) page--;
						UIHelper.showToast(getActivity(), "服务器异常,请稍后再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any parse error also rolls back a load-more's page increment.
					if (!isRefresh) page--;
					UIHelper.showToast(getActivity(), "数据异常");
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String result, Throwable e) {
				e.printStackTrace();
				hideLoading();
				searchProgress.setVisibility(View.GONE);
				pullListView.onRefreshComplete();
				// A failed refresh keeps page at 1, and only a load-more is rolled back.
				if (!isRefresh) {
					page--;
					footerView.setVisibility(View.GONE);
				}
				UIHelper.showToast(getActivity(), "网络异常,请稍后再试");
			}
		});
	}

	private void initViews() {
		titleTxt.setText(this.getResources().getStringArray(2131099648)[0]);
		addBtn.setVisibility(View.VISIBLE);
		adapter = new HuiyuanAdapter(getActivity());
		listView = pullListView.getRefreshableView();
		initHeader();
		initFooter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The search header takes position 0, so with one header, position 1 maps to
				// items[0]. Clicks on the header or the footer fall outside 0..size-1 and are
				// ignored.
				int realPosition = position - listView.getHeaderViewsCount();
				if (items.size() <= 0 || realPosition < 0
						|| realPosition >= items.size()) {
					return;
				}
				HuiyuanItemModel item = items.get(realPosition);
				Intent intent = new Intent();
				intent.putExtra("cardCode", item.getCardCode());
				intent.setClass(getActivity(), HuiyuanDetailActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
				// Request code 1006 is handled in onActivityResult: it refreshes or opens another
				// detail.
				startActivityForResult(intent, 1006);
			}
		});
		pullListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any change of scroll state hides the keyboard opened from the search box.
				UIHelper.hideKeyboard(getActivity(),
						searchEdit.getApplicationWindowToken());
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		pullListView.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pulling down restarts at page 1 and replaces the list.
				page = 1;
				loadData(true);
			}
		});
		pullListView
				.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
						// A list shorter than one 20-record page never triggers load-more. For
						// example, 15 items after the first load means no further request. page is
						// raised here, and the callback lowers it again on failure.
						if (items != null && 20 <= items.size()) {
							page++;
							loadData(false);
							footerView.setVisibility(View.VISIBLE);
						}

					}
				});
		// Posting delays the scroll to the top until the list has been laid out.
		listView.post(new Runnable() {

			@Override
			public void run() {
				listView.setSelection(0);
			}
		});
		// Only the first load uses the full-screen progress bar. hideLoading in either callback
		// shows the list again.
		showLoading();
		page = 1;
		loadData(true);

	}

	@SuppressLint("InflateParams")
	private void initHeader() {
		View v = getActivity().getLayoutInflater().inflate(
				2130903070, null);
		searchEdit = (EditText) v.findViewById(R.id.search_edit);
		searchEdit
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean flag = false;
						// Search, done, send and go all run the search from page 1. Returning true
						// consumes the action, and other actions pass through.
						if (actionId == EditorInfo.IME_ACTION_SEARCH
								|| actionId == EditorInfo.IME_ACTION_DONE
								|| actionId == EditorInfo.IME_ACTION_SEND
								|| actionId == EditorInfo.IME_ACTION_GO) {
							UIHelper.hideKeyboard(getActivity(),
									searchEdit.getApplicationWindowToken());
							page = 1;
							searchProgress.setVisibility(View.VISIBLE);
							loadData(true);
							flag = true;
						}
						return flag;
					}
				});
		searchProgress = (ProgressBar) v.findViewById(R.id.search_progress);
		searchProgress.setVisibility(View.GONE);
		searchButton = (ImageButton) v.findViewById(R.id.search_btn);
		// This button opens the scanner, not a text search. The scan result comes back under
		// request 1050.
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), CaptureActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
				startActivityForResult(intent, 1050);
			}
		});
		listView.addHeaderView(v);
	}

	private void initFooter() {
		footerView = getActivity().getLayoutInflater().inflate(
				2130903109, null);
		listView.addFooterView(footerView);
	}

	/**
	 * Hides the list and the hint text and shows the full-screen progress bar until hideLoading
	 * reverses it.
	 */
	private void showLoading() {
		tishiTxt.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		progress.setVisibility(View.VISIBLE);
	}

	final void hideLoading() {
		listView.setVisibility(View.VISIBLE);
		progress.setVisibility(View.GONE);
	}

	public void refresh() {
		// Puts the list into its refreshing state and scrolls back to the top.
		pullListView.setRefreshing();
		listView.setSelection(0);
	}

	public void onAddClick(View view) {
		// The injector attaches this handler only to the add button, and the id check ignores any
		// other view.
		switch (view.getId()) {
		case R.id.add_btn:
			Intent intent = new Intent();
			intent.setClass(getActivity(), HuiyuanAddActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivityForResult(intent, 1005);
			break;
		}
	}

	/**
	 * Opens the detail screen the same way an item click does, under request 1006.
	 */
	public void openDetail(HuiyuanItemModel item) {
		Intent intent = new Intent();
		intent.putExtra("cardCode", item.getCardCode());
		intent.setClass(getActivity(), HuiyuanDetailActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		startActivityForResult(intent, 1006);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1005:
			switch (resultCode) {
			// Result 2000 from the add screen carries the new card code, which is opened straight
			// away in the detail screen.
			case 2000:
				if (data != null) {
					Intent intent = new Intent();
					intent.putExtra("cardCode", data.getStringExtra("cardCode"));
					intent.setClass(getActivity(),
							HuiyuanDetailActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
					startActivityForResult(intent, 1006);
				}
				break;
			}
			break;
		case 1006:
			switch (resultCode) {
			case 2000:
				// Result 2000 from the detail screen reloads the list. Result 2002 hands the
				// returned item to MainActivity's openDetail.
				refresh();
				break;
			case 2002:
				((MainActivity) getActivity())
						.openDetail((HuiyuanItemModel) data
								.getSerializableExtra("data"));
				break;
			}
			break;
		case 1050:
			switch (resultCode) {
			case 2000:
				// The scanned code replaces the search text, and the search reruns from page 1 as
				// it does for a keyboard search.
				String code = data.getStringExtra("zxing_code");
				searchEdit.setText(code);
				UIHelper.hideKeyboard(getActivity(),
						searchEdit.getApplicationWindowToken());
				page = 1;
				searchProgress.setVisibility(View.VISIBLE);
				loadData(true);
				break;
			}
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(2130903064, container, false);
		// Injection must come before initViews, which uses the bound fields.
		ButterKnife.inject(this, v);
		user = SPUtils.getUser(getActivity());
		initViews();
		return v;
	}

}
