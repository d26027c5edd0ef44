/*
 * Scans goods one after another into a list and returns the whole list when the confirm button is
 * pressed. The list arrives as a JSON array string in the "data" extra, lives in tempDatas and
 * goes back under the same key with result 2000. Each read code pauses the camera and is posted to
 * the goods service. A successful reply raises the matching entry's "fenshu" count or appends a
 * new entry, and then the rows are rebuilt. lookupPending ties the scan callback, onPause and
 * startSuccess together, so the camera restarts only after a lookup that was not interrupted by a
 * real pause.
 */
package com.gardetix.shangkatong.ui.zxing.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bertsir.zbar.CameraPreview;
import cn.bertsir.zbar.ScanCallback;
import cn.bertsir.zbar.view.ScanView;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.filter.TextChange;
import com.gardetix.shangkatong.filter.TextChangeHandler;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.IntegerUtil;
import com.gardetix.shangkatong.utils.LogUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.UIHelper;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收银多条扫码
 */
public class ShangpinCaptureActivity extends BaseActivity {
	
	private ScanView sv;
	private CameraPreview cp;
	private SoundPool soundPool;
	private ImageButton shanguangdengBtn;
	private boolean isTorchOn = false;
	/**
	 * True only between a scan starting a lookup and startSuccess, and cleared by every onPause.
	 */
	private boolean lookupPending;
	private LinearLayout shangpinLayout;
	/**
	 * Entries use goodCode, goodName, goodPrice and fenshu; each row's index points into this
	 * array.
	 */
	private JSONArray tempDatas = new JSONArray();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//保持屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.shangpin_zxing_capture);
		tempDatas = ModelUtil.getArray(getIntent().getStringExtra("data"));
		// A missing or unparsable extra leaves an empty list rather than null.
		if(tempDatas==null){
			tempDatas = new JSONArray();
		}
		
		shangpinLayout = (LinearLayout) this.findViewById(R.id.shouyin_shangpin_layout);
		shangpinLayout.setVisibility(View.VISIBLE);
		updateShangpinViews();
		
		initView();
	}
	
	private void initView(){
		cp = (CameraPreview) this.findViewById(R.id.cp);
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		soundPool.load(this, R.raw.qrcode, 1);
		sv = (ScanView) this.findViewById(R.id.sv);
	    sv.startScan(); // 开始识别
	    
	    Button returnBtn = (Button) this.findViewById(R.id.title_return_btn);
	    returnBtn.setVisibility(View.VISIBLE);
	    returnBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(2001);
			    finish();
			}
		});
	    
	    Button okBtn = (Button) this.findViewById(R.id.title_commit_btn);
	    okBtn.setVisibility(View.VISIBLE);
	    okBtn.setText("确定");
	    okBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
		   		intent.putExtra("data", tempDatas.toString());
		        setResult(2000, intent);
			    finish();
			}
		});
	    
	    shanguangdengBtn = (ImageButton) this.findViewById(R.id.title_add_btn);
	    shanguangdengBtn.setVisibility(View.VISIBLE);
	    shanguangdengBtn.setBackgroundResource(R.drawable.btn_shanguangdeng);
	    shanguangdengBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					if(isTorchOn){
						if(cp!=null){
							isTorchOn=false;
							cp.setFlash(false);
							shanguangdengBtn.setBackgroundResource(R.drawable.btn_shanguangdeng);
						}
					}else{
						if(cp!=null){
							isTorchOn=true;
							cp.setFlash(true);
							shanguangdengBtn.setBackgroundResource(R.drawable.btn_shanguangdeng_open);
						}
					}
				}catch(Exception e){
					e.printStackTrace();
					UIHelper.showToast(ShangpinCaptureActivity.this,"闪光灯异常");
				}
			}
		});
	}
	
	/**
	 * 商品详细列表
	 */
	private void updateShangpinViews(){
		// The rows are only appended here, so every caller after the first clears shangpinLayout
		// beforehand or rows would repeat.
		if(tempDatas.length()>0){
			shangpinLayout.setVisibility(View.VISIBLE);
		}else{
			shangpinLayout.setVisibility(View.GONE);
		}
		for(int i=0;i<tempDatas.length();i++){
			final JSONObject item = ModelUtil.getModel(tempDatas, i);
			View root = this.getLayoutInflater().inflate(R.layout.activity_shouyin_shangpin_item, null);
			TextView name = (TextView) root.findViewById(R.id.shangpin_item_name);//商品名称
			LinearLayout shangpinlayout = (LinearLayout) root.findViewById(R.id.shangpin_item_layout);
			ViewHoder hoder = new ViewHoder();
			hoder.txt = (TextView) root.findViewById(R.id.shangpin_item_price);//商品单价
			hoder.edit = (EditText) root.findViewById(R.id.shangpin_item_number);//商品数量
			hoder.delBtn = (ImageButton) root.findViewById(R.id.shangpin_item_del);//删除按钮
			hoder.index=i;
			ImageButton jianBtn = (ImageButton) root.findViewById(R.id.shangpin_item_number_jian_btn);
			ImageButton jiaBtn = (ImageButton) root.findViewById(R.id.shangpin_item_number_jia_btn);
			//根据商品信息。设置修饰内容
			int number = ModelUtil.getIntValue(item, "fenshu");
			// A missing or zero count is shown as 1 but not written back; the stored fenshu
			// changes only when the user edits the count or the same goodCode is scanned again.
			number =number>0?number:1;
			hoder.edit.setText(number + "");
			name.setText(ModelUtil.getStringValue(item, "goodName"));
			//设置商品价格（单位：元）
			hoder.txt.setText(DoubleUtil.getGoodPrice(ModelUtil.getLongValue(item, "goodPrice"), number));
			jianBtn.setTag(hoder);
			jianBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ViewHoder hd = (ViewHoder) v.getTag();
					JSONObject newItem = ModelUtil.getModel(tempDatas, hd.index);
					int number = IntegerUtil.parseInt(hd.edit.getText().toString());
					// The count never drops below 1 through this button; at 1 the click only hides
					// the keyboard.
					if(number>1){
						number=number-1;
						hd.edit.setText(number+"");
						hd.txt.setText(DoubleUtil.getGoodPrice(ModelUtil.getLongValue(newItem,"goodPrice"), number));
						ModelUtil.setModelValue(newItem, "fenshu", number);
					}
					UIHelper.hideSoftInputMethod(ShangpinCaptureActivity.this, hd.edit.getWindowToken());
				}
			});
			hoder.edit.setTag(hoder);
			// Typed input is stored as parsed; the field takes four digits at most and an empty
			// or zero count parses as 1, the bounds that the buttons keep.
			hoder.edit.addTextChangedListener(new TextChange(hoder.edit,new TextChangeHandler() {
				@Override
				public void onChange(EditText editText) {
						//输入改变数量刷新
						ViewHoder hd = (ViewHoder) editText.getTag();
						if(hd==null || hd.edit==null){
							return;
						}
						JSONObject newItem = ModelUtil.getModel(tempDatas, hd.index);
						int number = IntegerUtil.parseInt(hd.edit.getText().toString());
						hd.txt.setText(DoubleUtil.getGoodPrice(ModelUtil.getLongValue(newItem, "goodPrice"), number));
						ModelUtil.setModelValue(newItem, "fenshu", number);
				}
			}));
			
			jiaBtn.setTag(hoder);
			jiaBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ViewHoder hd = (ViewHoder) v.getTag();
					JSONObject newItem = ModelUtil.getModel(tempDatas, hd.index);
					int number = IntegerUtil.parseInt(hd.edit.getText().toString());
					// The count is capped at 9999, so at 9999 a click changes nothing.
					if(number<9999){
						number=number+1;
						hd.edit.setText(number+"");
						hd.txt.setText(DoubleUtil.getGoodPrice(ModelUtil.getLongValue(newItem,"goodPrice"), number));
						ModelUtil.setModelValue(newItem, "fenshu", number);
					}
					UIHelper.hideSoftInputMethod(ShangpinCaptureActivity.this,hd.edit.getWindowToken());
				}
			});
			hoder.delBtn.setTag(hoder);
			hoder.delBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ViewHoder hd = (ViewHoder) v.getTag();
					UIHelper.hideSoftInputMethod(ShangpinCaptureActivity.this,hd.edit.getWindowToken());
					// Deleting reindexes every later entry, which is why the whole list of rows is
					// rebuilt, not just this one removed.
					showCanhuizheDialog(hd.index);
				}
			});
			shangpinLayout.addView(root);
		}
	}
	
	/**
	 * Links a row's widgets to its position in tempDatas, and is shared as the tag of its buttons
	 * and field.
	 */
	class ViewHoder {
		EditText edit;
		TextView txt;
		ImageButton delBtn;
		public int index;
	}
	
	/**
	 * 删除指定位置的商品并刷新列表
	 */
	private void showCanhuizheDialog(int index){
		JSONArray newDatas = new JSONArray();
		// An index outside the array skips nothing, so the list is copied unchanged.
		for(int i=0;i<tempDatas.length();i++){
			if(i!=index){
				newDatas.put(ModelUtil.getModel(tempDatas, i));
			}
		}
		tempDatas = newDatas;
		shangpinLayout.removeAllViews();
		updateShangpinViews();
	}

	@Override
	protected void onResume() {
		try{
			super.onResume();
			if(cp!=null){
				cp.setScanCallback(resultCallback);
				cp.start();
			}
			sv.onResume();
		}catch(Exception e){
			LogUtil.i(ShangpinCaptureActivity.class.getSimpleName(),e.getMessage());
		}
		try{
			// The torch state kept from before the pause is reapplied, because onPause here leaves
			// isTorchOn as it was. If cp is null, the exception is caught and shown as a toast.
			if(isTorchOn){
				cp.setFlash(true);
				shanguangdengBtn.setBackgroundResource(R.drawable.btn_shanguangdeng_open);
			}else{
				cp.setFlash(false);
				shanguangdengBtn.setBackgroundResource(R.drawable.btn_shanguangdeng);
			}
		}catch(Exception e){
			e.printStackTrace();
			UIHelper.showToast(ShangpinCaptureActivity.this,"闪光灯异常");
		}
	}

	@Override
	protected void onDestroy() {
		try{
			if(cp!=null){
				cp.stop();
			}
			if(soundPool!=null){
				soundPool.release();
			}
		}catch(Exception e){
			LogUtil.i(ShangpinCaptureActivity.class.getSimpleName(),e.getMessage());
		}
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		try{
			if(cp!=null){
				cp.stop();
			}
			if(sv!=null){
				sv.onPause();
			}
		}catch(Exception e){
			LogUtil.i(ShangpinCaptureActivity.class.getSimpleName(),e.getMessage());
		}
		// Cleared after the camera stops, so a lookup that finishes while the screen is paused
		// does not restart the camera.
		lookupPending=false;
		super.onPause();
	}

	/**
	 * 回调执行（参数即为二维码信息）
	 */
	private ScanCallback resultCallback = new ScanCallback() {
		@Override
		public void onScanResult(String result) {
			soundPool.play(1, 1, 1, 0, 0, 1);
			if (TextUtils.isEmpty(result)) {
				UIHelper.showToast(ShangpinCaptureActivity.this, "您扫描的信息无效");
				setResult(2001);
			    finish();
			}else{
				// Stops the camera so no further code is read while the lookup runs. startSuccess
				// restarts it, unless the screen was paused in the meantime.
				onPause();
				lookupPending=true;
				getShangpinItemModel(result);
			}
		}
	};

	/*
	 * 拦截相机键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_CAMERA:
			return true;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 根据扫码结果查询商品
	 */
	private void getShangpinItemModel(String result){
		UIHelper.showProgress(this, null, "加载中...");
		HttpParamModel httpModel = new HttpParamModel();
		httpModel.add("searchCode", result);
		httpUtil.post(this, this.getClass().getName(),"https://api.cashier.example/cashier/goods/detail.htm",
				httpModel, new HttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject object) {
						if (ModelUtil.getIntValue(object, "code")==1001) {
							//更新UI
							JSONObject model = ModelUtil.getModel(object, "data");
							if(model!=null){
								boolean isAddNew=true;
								for(int i=0;i<tempDatas.length();i++){
									JSONObject item = ModelUtil.getModel(tempDatas, i);
									// The loop does not stop at the first match, so every entry
									// with this goodCode is raised. For example, an entry with no
									// fenshu counts as 1 and is stored as 2.
									if(ModelUtil.getStringValue(model, "goodCode").equals(ModelUtil.getStringValue(item, "goodCode"))){
										int number =ModelUtil.getIntValue(item,"fenshu");
										//未设置份数时按1份计
										number =number>0?number:1;
										ModelUtil.setModelValue(item, "fenshu", number+1);
										isAddNew=false;
									}
								}
								if(isAddNew){
									tempDatas.put(model);
								}
								shangpinLayout.removeAllViews();
								updateShangpinViews();
							}else{
								UIHelper.showToast(getApplicationContext(),ModelUtil.getStringValue(object,"msgCN"));
							}
						}else if(ModelUtil.getIntValue(object, "code")==1004){
							// A 1004 reply leaves this screen for login; replies 1009 and 1010
							// pass their message to the BaseActivity handlers.
							UIHelper.gotoLogin(ShangpinCaptureActivity.this);
						}else if(ModelUtil.getIntValue(object, "code")==1009){
							gotoQuanxian(ModelUtil.getStringValue(object,"msgCN"));
						}else if(ModelUtil.getIntValue(object, "code")==1010){
							gotoGaoji(ModelUtil.getStringValue(object,"msgCN"));
						}else{
							UIHelper.showToast(getApplicationContext(), ModelUtil.getStringValue(object,"msgCN"));
						}
					}
					@Override
					public void startSuccess(int code) {
						if(shangpinLayout!=null){
							UIHelper.hideProgress();
							// The flag is cleared before onResume so the camera restarts once per
							// lookup, whatever reply code came back.
							if(lookupPending){
								lookupPending=false;
								onResume();
							}
						}
					}
		});
	}
}
