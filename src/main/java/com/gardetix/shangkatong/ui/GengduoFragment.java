/*
 * Shows a screen whose header comes from a string array and whose version label is the app's
 * version name, and routes eight buttons to other activities, an update check or a logout dialog.
 * onCreateView inflates the layout, injects the views and fills the labels, and onclick switches
 * on the button id. The update check posts the current version, parses the reply into a
 * VersionModel, and then shows a normal dialog, a forced dialog or a toast. The settings screen is
 * started for a result with code 1013, and onActivityResult either refreshes the host activity or
 * logs out, depending on the result code.
 */
package com.gardetix.shangkatong.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.bean.VersionModel;
import com.gardetix.shangkatong.ui.base.BaseFragment;
import com.gardetix.shangkatong.ui.gengduo.AboutActivity;
import com.gardetix.shangkatong.ui.gengduo.CaigouzhongxinActivity;
import com.gardetix.shangkatong.ui.gengduo.FenxiangActivity;
import com.gardetix.shangkatong.ui.gengduo.XitongshezhiActivity;
import com.gardetix.shangkatong.ui.gengduo.YewuguanliActivity;
import com.gardetix.shangkatong.utils.GsonUtil;
import com.gardetix.shangkatong.utils.ImeiUtil;
import com.gardetix.shangkatong.utils.LogUtil;
import com.gardetix.shangkatong.utils.SPUtils;
import com.gardetix.shangkatong.utils.UIHelper;

import org.apache.http.Header;

public class GengduoFragment extends BaseFragment {

	/**
	 * Assigned by GengduoFragment$$ViewInjector.inject during onCreateView; it is package-private
	 * so the injector can write it.
	 */
	TextView		titleTxt;

	TextView		versionTxt;

	public GengduoFragment() {
	}

	private void showVersionInfo() {
		// R.array.gongneng needs at least five entries, or reading index 4 throws
		// ArrayIndexOutOfBoundsException.
		String[] array = getResources().getStringArray(R.array.gongneng);
		titleTxt.setText(array[4]);
		versionTxt.setText(ImeiUtil.getVersionName(getActivity()));
	}

	/**
	 * The caller shows a progress dialog first (see the jiancaixinban case). Both callbacks
	 * dismiss it before anything else, so the spinner is cleared on success and on failure.
	 */
	private void checkUpdate() {
		RequestParams params = new RequestParams();
		JsonObject data = new JsonObject();
		// The request carries one form field named data, holding a JSON object whose only property
		// is the current version name.
		data.addProperty("version", ImeiUtil.getVersionName(getActivity()));
		params.put("data", data.toString());
		
		LogUtil.log("params", "data=" + data.toString());
		LogUtil.log("params", "url=https://api.mobile.example/apkupdate.htm");
		
		httpClient.post("https://api.mobile.example/apkupdate.htm", params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				LogUtil.log("result", "result=" + response);
				UIHelper.dismissProgressDialog();
				// A reply that is not JSON, a null model, and any exception thrown while parsing
				// or building a dialog each end in a failure toast instead of propagating.
				if (GsonUtil.isJson(response)) {
					try {
						VersionModel model = GsonUtil.fromJson(response, VersionModel.class);
						if (model != null) {
							// Only updated == 1 leads to a dialog. Within that case, forced == 1
							// picks the dialog without a cancel button and any other value picks
							// the cancellable one. Any other updated value shows the up-to-date
							// toast.
							if (model.getUpdated() == 1) {
								if (model.getForced() == 1) {
									showForceUpdateDialog(model.getUrl(), model.getVersion(), model.getDesc());
								} else {
									showUpdateDialog(model.getUrl(), model.getVersion(), model.getDesc());
								}
							} else {
								UIHelper.showToast(getActivity(), "您已经是最新版本");
							}

						} else {
							UIHelper.showToast(getActivity(), "检测失败");
						}
					} catch (Exception e) {
						e.printStackTrace();
						UIHelper.showToast(getActivity(), "数据异常");
					}

				} else {
					UIHelper.showToast(getActivity(), "检测失败");
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				throwable.printStackTrace();
				UIHelper.dismissProgressDialog();
				UIHelper.showToast(getActivity(), "检测失败");
			}
		});
	}

	@SuppressLint("NewApi")
	final void showUpdateDialog(final String url, final String versionName, String desc) {
		// The Builder constructor that takes a theme argument exists only from Honeycomb on, hence
		// the version check and the NewApi suppression.
		Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? new Builder(getActivity(), 2131558402) : new Builder(getActivity());
		builder.setTitle("更新");
		builder.setMessage("最新版本" + versionName + "可以更新啦!\r\n\r\n" + desc).setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// An empty or null url opens nothing, but the dialog still closes, because a
				// DialogInterface button dismisses it after the listener runs.
				if (!TextUtils.isEmpty(url)) {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
					startActivity(intent);
				}
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Declining records the offered versionName through SPUtils with a false flag
				// before closing.
				SPUtils.saveUpdateState(getActivity(), false, versionName);
				dialog.dismiss();
			}

		}).setCancelable(false).create().show();
	}

	@SuppressLint("NewApi")
	final void showForceUpdateDialog(final String url, final String versionName, String desc) {
		Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? new Builder(getActivity(), 2131558402) : new Builder(getActivity());
		builder.setTitle("更新");
		// The positive listener is passed as null, and the button's own OnClickListener is
		// replaced after show(), so a click opens the url without closing the dialog. getButton
		// returns null before show(), so this order matters. With setCancelable(false) and no
		// negative button, the user cannot leave the dialog.
		AlertDialog forceDialog = builder.setMessage("最新版本" + versionName + "可以更新啦!\r\n\r\n" + desc).setPositiveButton("确定", null).setCancelable(false).create();
		forceDialog.show();
		forceDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(url)) {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
					startActivity(intent);
				}
			}
		});
	}

	// 显示退出对话框
	@SuppressLint("NewApi")
	private void showLogoutDialog() {
		Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? new Builder(getActivity(), 2131558402) : new Builder(getActivity());
		builder.setTitle("退出");
		builder.setMessage("您是否退出登录?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Login data is cleared before LoginActivity starts, and finish() removes the host
				// activity so that back does not return to it.
				SPUtils.clearLogin(getActivity());
				Intent intent = new Intent();
				intent.setClass(getActivity(), LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
				startActivity(intent);
				getActivity().finish();
			}
		}).setNegativeButton("取消", null).setCancelable(false).create().show();
	}

	/**
	 * Called by the injector's debounced listeners with the clicked view; an id without a case is
	 * ignored.
	 */
	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.gengduo_yewuguanli_btn:
			Intent intent = new Intent();
			intent.setClass(getActivity(), YewuguanliActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivity(intent);
			break;
		case R.id.gengduo_xitongshezhi_btn:
			Intent intent1 = new Intent();
			intent1.setClass(getActivity(), XitongshezhiActivity.class);
			intent1.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			// This is the only screen started for a result; 1013 must match the case in
			// onActivityResult.
			startActivityForResult(intent1, 1013);
			break;
		case R.id.gengduo_caigouzhongxin_btn:
			Intent intent2 = new Intent();
			intent2.setClass(getActivity(), CaigouzhongxinActivity.class);
			intent2.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivity(intent2);
			break;
		case R.id.gengduo_jiancaixinban_btn:
			// checkUpdate's callbacks dismiss the progress dialog shown here.
			UIHelper.showProgressDialog(getActivity(), null, "检测新版中...");
			checkUpdate();
			break;
		case R.id.gengduo_guanyuwomen_btn:
			Intent intent3 = new Intent();
			intent3.setClass(getActivity(), AboutActivity.class);
			intent3.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivity(intent3);
			break;
		case R.id.gengduo_fasonghuodong_btn:
			Intent intent4 = new Intent();
			intent4.setClass(getActivity(), FenxiangActivity.class);
			intent4.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivity(intent4);
			break;
		case R.id.gengduo_tuichu_btn:
			showLogoutDialog();
			break;
		case R.id.gengduo_fankui_btn:
			Intent intent5 = new Intent();
			intent5.setClass(getActivity(), FankuiActivity.class);
			intent5.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivity(intent5);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes, and result codes other than 2000 and 2004, are ignored.
		switch (requestCode) {
		case 1013:
			switch (resultCode) {
			// The cast requires the host activity to be a MainActivity; any other host throws
			// ClassCastException.
			case 2000:
				((MainActivity) getActivity()).refresh();
				break;
			case 2004:
				// Same logout path as the confirm button of the logout dialog.
				SPUtils.clearLogin(getActivity());
				Intent intent = new Intent();
				intent.setClass(getActivity(), LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
				startActivity(intent);
				getActivity().finish();
				break;
			}

			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_gengduo, container, false);
		// Injection has to come before showVersionInfo, which writes to the injected TextViews.
		ButterKnife.inject(this, view);
		showVersionInfo();
		return view;
	}
}
