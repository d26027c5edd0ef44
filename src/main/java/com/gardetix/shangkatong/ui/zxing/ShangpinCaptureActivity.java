/*
 * Scans product barcodes with the camera, looks up each decoded code on a server, and keeps a list
 * of scanned items with editable quantities that is returned to the caller on confirm. onResume
 * builds a fresh camera manager and either opens the camera at once or waits for surfaceCreated,
 * and initCamera then starts decoding through CaptureActivityHandler. Each decoded code calls
 * onPause to close the camera, sends the lookup, and both response callbacks call onResume again
 * while lookupPending is still set. The items list is shared by the lookup callback, populateItems
 * and the row listeners, and the row views are rebuilt whenever entries are added or removed.
 */
package com.gardetix.shangkatong.ui.zxing;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.bean.ShangpinDetailModel;
import com.gardetix.shangkatong.bean.ShangpinItemModel;
import com.gardetix.shangkatong.bean.User;
import com.gardetix.shangkatong.ui.zxing.camera.BaseCameraManager;
import com.gardetix.shangkatong.ui.zxing.camera.ShangpinCameraManager;
import com.gardetix.shangkatong.ui.zxing.control.AmbientLightManager;
import com.gardetix.shangkatong.ui.zxing.control.BeepManager;
import com.gardetix.shangkatong.ui.zxing.decode.CaptureActivityHandler;
import com.gardetix.shangkatong.ui.zxing.decode.FinishListener;
import com.gardetix.shangkatong.ui.zxing.decode.InactivityTimer;
import com.gardetix.shangkatong.ui.zxing.view.BaseViewFinderView;
import com.gardetix.shangkatong.ui.zxing.view.ShangpinViewfinderView;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.GsonUtil;
import com.gardetix.shangkatong.utils.ImeiUtil;
import com.gardetix.shangkatong.utils.IntegerUtil;
import com.gardetix.shangkatong.utils.LogUtil;
import com.gardetix.shangkatong.utils.SPUtils;
import com.gardetix.shangkatong.utils.UIHelper;

import org.apache.http.Header;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class ShangpinCaptureActivity extends BaseCaptureActivity 
	implements SurfaceHolder.Callback {

	
	/**
	 * Replaced with a new instance on every onResume and re-bound to the viewfinder and ambient
	 * light manager there, so a reference kept from before a pause points at a closed manager.
	 */
	ShangpinCameraManager cameraManager; 
	
	/**
	 * Torch state the flash button toggles; the click listener flips it first and then calls
	 * setTorch with the new value.
	 */
	boolean flashOn = false;
	ImageButton flashButton;
	
	/**
	 * Null whenever decoding is stopped: onResume and onPause both clear it, and initCamera
	 * creates it only after the driver opens.
	 */
	private CaptureActivityHandler handler;
	
	private ShangpinViewfinderView viewfinderView;
	/**
	 * Set by surfaceCreated and cleared by surfaceDestroyed; onResume uses it to choose between
	 * opening the camera at once and waiting for the surface callback.
	 */
	private boolean hasSurface;
	/**
	 * Keeps a result that arrives while no handler exists, so handleDecode can send it once a
	 * handler is ready.
	 */
	private Result lastResult;
	private Collection<BarcodeFormat> decodeFormats;
	private Map<DecodeHintType,?> decodeHints;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private BeepManager beepManager;
	private AmbientLightManager ambientLightManager;
	
	/*商品列表*/
	LinearLayout itemListLayout;
	/**
	 * Replaced in onCreate by the intent's "data" extra when present and returned under the same
	 * key on confirm; the lookup callback keeps one entry per good code and stores repeat scans as
	 * its fenshu count.
	 */
	ArrayList<ShangpinItemModel> items = new ArrayList<>();

	@Override
	public BaseViewFinderView getViewFinderView() {
		return viewfinderView;
	}

	@Override
	public BaseCameraManager getCameraManager() {
		return getShangpinCameraManager();
	}

	public ShangpinCameraManager getShangpinCameraManager() {
		return cameraManager;
	}

	@Override
	public Handler getHandler() {
		return handler;
	}
	
	/**
	 * initCamera calls this with nulls, so it only forwards an earlier saved result. With no
	 * handler the result is stored; with a handler any saved result is sent as an R.id.decode
	 * message and then cleared, so it is delivered at most once.
	 */
	private void handleDecode(Bitmap barcode, Result obj) {
		if (handler == null) {
			lastResult = obj;
		} else {
			if (obj != null) {
				lastResult = obj;
			}
			if (lastResult != null) {
				Message message = Message.obtain(handler, R.id.decode, lastResult);
				handler.sendMessage(message);
			}
			lastResult = null;
		}
	}
	/**
	 * Returns early when there is no holder or the camera is already open, so a repeated
	 * surfaceCreated or resume does not open the driver twice. An IOException or RuntimeException
	 * shows the error dialog, whose buttons close the activity.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null || cameraManager.isOpen()) {
			return;
		}
		try {
			cameraManager.openDriver(surfaceHolder);
			// Always true after onResume or onPause, so each newly opened driver gets its own
			// handler.
			if (handler == null) {
				handler = new CaptureActivityHandler(this, decodeFormats,
						decodeHints, characterSet, cameraManager);
			}
			handleDecode(null, null);
		} catch (IOException ioe) {
			showCameraError(); 
		} catch (RuntimeException e) {
			showCameraError();
		}
	}
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_captrue);
		// Supplies the login name, operator code and token for every lookup request in
		// searchGoods.
		user = SPUtils.getUser(this);
		
		/*读取传递过来的item*/
		items = this.getIntent().getParcelableArrayListExtra("data");
		// getParcelableArrayListExtra gives null when the caller passed no list; an empty list
		// keeps the size checks and later adds working.
		if (items == null) {
			items = new ArrayList<>();
		}
		itemListLayout = (LinearLayout) this.findViewById(R.id.layout_item_list);
		// populateItems, called next, sets it back to GONE when the list is empty.
		itemListLayout.setVisibility(View.VISIBLE);
		this.populateItems();
        
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		beepManager = new BeepManager(this);
		ambientLightManager = new AmbientLightManager(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		/* 重新赋值  */
		this.cameraManager = new ShangpinCameraManager(getApplication());
		this.viewfinderView = (ShangpinViewfinderView) findViewById(R.id.viewfinder_view);
		this.viewfinderView.setCameraManager(this.cameraManager);
		
		cancelButton = (Button) findViewById(R.id.title_right_text_button);  
	    cancelButton.setVisibility(View.VISIBLE);
	    cancelButton.setText(this.getString(R.string.button_cancel));
	    cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Cancel returns 2001 without data, so edits made on this screen are not handed
				// back.
				setResult(2001);
				ShangpinCaptureActivity.this.finish();
			}
	    });

	    confirmButton = (Button) findViewById(R.id.title_right_image_button);  
	    confirmButton.setVisibility(View.VISIBLE);
	    confirmButton.setText("确定");
	    confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				// The row listeners write quantity changes into these same item objects, so the
				// returned list includes them.
				intent.putParcelableArrayListExtra("data", items);
				setResult(2000, intent);
				ShangpinCaptureActivity.this.finish();
			}
		});
	    
	    flashButton = (ImageButton) findViewById(R.id.flash_image_button);  
		flashButton.setVisibility(View.VISIBLE);
		flashButton.setBackgroundResource(R.drawable.flash_off);
		flashButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					if (flashOn) {
						flashOn = false;
						cameraManager.setTorch(false);
						flashButton.setBackgroundResource(R.drawable.flash_off);
					} else {
						flashOn = true;
						cameraManager.setTorch(true);
						flashButton.setBackgroundResource(R.drawable.flash_on);
					}
				} catch (Exception e) {
					e.printStackTrace();
					UIHelper.showToast(ShangpinCaptureActivity.this, "闪光灯异常");
				}
			}
		});
		
		// Forces initCamera to create a new CaptureActivityHandler bound to the camera manager
		// made above.
		handler = null;
		
		this.showViewfinder();
		SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		if (Build.VERSION.SDK_INT < 11) {
			//设置 PUSH 模式
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the camera.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		beepManager.updatePrefs();
		ambientLightManager.start(cameraManager);
		inactivityTimer.onResume();

		// Nothing in this code sets these fields, or decodeHints, to anything else, so the handler
		// always receives null for all three.
		decodeFormats = null;
		characterSet = null;
	}
	@Override
	protected void onPause() {
		// quitSynchronously runs before closeDriver, so decoding has stopped by the time the
		// camera closes.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		// Clearing the flag keeps a lookup response that arrives after a real pause from reopening
		// the camera; onBarcodeDecoded sets it again right after its own onPause call.
		lookupPending = false;
		inactivityTimer.onPause();
		ambientLightManager.stop();
		cameraManager.closeDriver();
		// The surface callback was added only when no surface existed, so it is removed only in
		// that case.
		if (!hasSurface) {
			SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
			SurfaceHolder surfaceHolder = surfaceView.getHolder();
			surfaceHolder.removeCallback(this);
		}
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Returning true consumes the hardware camera key, so the default key handling never sees
		// it.
		case KeyEvent.KEYCODE_CAMERA:
			//拦截相机键
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Ignores a repeated callback so the camera is not initialised twice for one surface.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The next onResume will then register the callback and wait for surfaceCreated instead of
		// opening the camera directly.
		hasSurface = false;
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}
	@Override
	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}
	@Override
	public void onBarcodeDecoded(Result rawResult, Bitmap barcode, float scaleFactor) {
		inactivityTimer.onActivity();
		beepManager.playBeepSoundAndVibrate();
		// Hidden while the lookup runs; onResume calls showViewfinder when scanning restarts.
		viewfinderView.setVisibility(View.GONE);
		
		resultText = rawResult.getText();
		if (resultText != null) {
			// Stops decoding and closes the camera while the lookup runs. Both callbacks of
			// searchGoods call onResume() to build a new camera manager and start scanning again,
			// unless the screen was paused in the meantime.
			onPause();
			// Must come after onPause, because onPause clears the flag.
			lookupPending = true;
			searchGoods(resultText);
		} else {
			UIHelper.showToast(this, "您扫描的信息无效");
			// Ends the screen exactly as the cancel button does, with result 2001 and no data.
			cancelButton.performClick();
		}
	}
	private User user;
	private Button cancelButton;
	private Button confirmButton;
	private String resultText;
	private boolean lookupPending;
	/**
	 * 按扫描到的条码查询商品
	 * @param goodCode
	 */
	private void searchGoods(String goodCode) {
		UIHelper.showProgressDialog(this, null, "加载中...");
		RequestParams params = new RequestParams();
		//参数对象
		JsonObject jo = new JsonObject();
		jo.addProperty("loginName", user.getLoginName());
		jo.addProperty("operatorCode", user.getOperatorCode());
		jo.addProperty("token", user.getToken());
		jo.addProperty("searchCode", goodCode);
		jo.addProperty("deviceCode", ImeiUtil.getImei(this.getApplicationContext()));
		// All fields are serialised into one JSON string and sent as the single form parameter
		// "data".
		jo.addProperty("timestamp", System.currentTimeMillis());
		//把json对象放入data里面
		params.put("data", jo.toString());
		LogUtil.log("params", "url=" + "https://api.scanshop.example/goods/detail.htm");
		this.httpClient.a("https://api.scanshop.example/goods/detail.htm", params, 
				new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String reponseString) {
				LogUtil.log("result", "result=" + reponseString);
				UIHelper.dismissProgressDialog();
				if (GsonUtil.isJson(reponseString)) {
					try {
						ShangpinDetailModel model = GsonUtil.fromJson(reponseString, ShangpinDetailModel.class);
						if (model != null) {
							// Only code 1001 with a model changes the list; 1004 goes to
							// handleLoginExpired, and any other code shows the server's message.
							if (model.getCode() == 1001) {
								if (model.getModel() != null) {
									ShangpinItemModel item = model.getModel();
									boolean isAdd = true;
									// Example: with A (fenshu 2) and B in the list, scanning A
									// again raises A to 3 and adds nothing, while scanning C
									// appends the returned item as is. The loop does not stop at
									// the first match.
									for (int i = 0; i < items.size(); i++) {
										ShangpinItemModel temp = items.get(i);
										if (item.getGoodCode().equals(temp.getGoodCode())) {
											temp.setFenshu(temp.getFenshu() + 1);
											isAdd = false;
										}
									}
									if (isAdd) {
										items.add(item);
									}
									// Rows are rebuilt from scratch because each row's listeners
									// hold its index in the list.
									itemListLayout.removeAllViews();
									populateItems();
								} else {
									UIHelper.showToast(getApplicationContext(), model.getMsgCN());
								}
							} else if (model.getCode() == 1004) {
		            			UIHelper.handleLoginExpired(ShangpinCaptureActivity.this);
		            		} else {
		            			//其它错误提示
		            			UIHelper.showToast(getApplicationContext(), model.getMsgCN());
		            		}
						} else {
							UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
						}
					} catch (Exception e) {
						e.printStackTrace();
						UIHelper.showToast(getApplicationContext(), "数据异常");
					}
				} else {
					UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
				}
				// Restarts scanning only when this lookup caused the pause; if the screen was
				// paused meanwhile, the flag is already false and the camera stays closed until
				// the system resumes the activity.
				if (lookupPending) {
					lookupPending = false;
					onResume();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, String reponseString, Throwable error) {
				error.printStackTrace();
				UIHelper.dismissProgressDialog();
				UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
				if (lookupPending) {
					lookupPending = false;
					onResume();
				}
			}
		});
	}
	//删除商品项
	private void removeItem(int position) {
		// Later entries shift down by one, for example removing index 0 from [A, B] puts B at
		// index 0, so every row is redrawn to refresh the stored positions.
		items.remove(position);
		itemListLayout.removeAllViews();
		populateItems();
	}
	//填充数据
	@SuppressLint("InflateParams")
	final void populateItems() {
		// An empty list hides the whole panel.
		if (items.size() > 0) {
			itemListLayout.setVisibility(View.VISIBLE);
		} else {
			itemListLayout.setVisibility(View.GONE);
		}
		//页面要显示的明细数据
		for (int i = 0; i < items.size(); i++) {
			ShangpinItemModel item = items.get(i);
			// Inflating with a null parent means the row root's layout params are not applied;
			// addView at the end gives it the panel's default params.
			View itemView = this.getLayoutInflater().inflate(R.layout.layout_shangpin_item, null);
			TextView goodNameText = (TextView) itemView.findViewById(R.id.text_shangpin_name);
			LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.layout_shangpin_quantity);
			// One holder per row, set as the tag of the minus, plus, edit and delete views, so
			// each listener finds the row's views and list index from the view it receives.
			ViewHoder vh = new ViewHoder();
			vh.priceText = (TextView) itemView.findViewById(R.id.text_price);
			vh.quantityEdit = (EditText) itemView.findViewById(R.id.edit_shangpin_quantity);
			vh.deleteButton = (ImageButton) itemView.findViewById(R.id.button_del);
			vh.position = i;
			ImageButton minusButton = (ImageButton) itemView.findViewById(R.id.button_minus);
			ImageButton plusButton = (ImageButton) itemView.findViewById(R.id.button_plus);
			//初始数据
			vh.quantityEdit.setText("" + item.getFenshu());
			goodNameText.setText(item.getGoodName());
			// Row price is unit price times quantity via DoubleUtil.multiply, and every quantity
			// change recomputes it.
			vh.priceText.setText(DoubleUtil.multiply(item.getGoodPrice(), item.getFenshu()));
			minusButton.setTag(vh);
			minusButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ViewHoder vh = (ViewHoder) v.getTag();
					ShangpinItemModel item = items.get(vh.position);
					int quantity = IntegerUtil.parseInt(vh.quantityEdit.getText().toString());
					// Minus stops at 1; at 1 nothing changes but the keyboard is still hidden.
					if (quantity > 1) {
						vh.quantityEdit.setText("" + (--quantity));
						vh.priceText.setText(DoubleUtil.multiply(item.getGoodPrice(), quantity));
						item.setFenshu(quantity);
					}
					UIHelper.hideSoftInput(ShangpinCaptureActivity.this, vh.quantityEdit.getWindowToken());
				}
			});
			vh.quantityEdit.setTag(vh);
			vh.quantityEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_GO
							|| actionId == EditorInfo.IME_ACTION_DONE
							|| actionId == EditorInfo.IME_ACTION_SEARCH
							|| actionId == EditorInfo.IME_ACTION_SEND) {
						ViewHoder vh = (ViewHoder) v.getTag();
						UIHelper.hideSoftInput(ShangpinCaptureActivity.this, vh.quantityEdit.getWindowToken());
						ShangpinItemModel item = items.get(vh.position);
						// The parsed value is held to the same 1..9999 range as the buttons, then
						// written back, priced and stored.
						int quantity = IntegerUtil.parseInt(vh.quantityEdit.getText().toString());
						// Example: typing 0 becomes 1 and typing 12000 becomes 9999.
						quantity = Math.max(1, Math.min(9999, quantity));
						vh.quantityEdit.setText("" + quantity);
						vh.priceText.setText(DoubleUtil.multiply(item.getGoodPrice(), quantity));
						item.setFenshu(quantity);
						return true;
					}
					return false;
				}
			});
			plusButton.setTag(vh);
			plusButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ViewHoder vh = (ViewHoder) v.getTag();
					ShangpinItemModel item = items.get(vh.position);
					int quantity = IntegerUtil.parseInt(vh.quantityEdit.getText().toString());
					// The buttons start from the text in the field, not from the stored fenshu, so
					// a typed 5 not yet confirmed becomes 6 here; the upper limit matches the
					// editor's clamp.
					if (quantity < 9999) {
						vh.quantityEdit.setText("" + (++quantity));
						vh.priceText.setText(DoubleUtil.multiply(item.getGoodPrice(), quantity));
						item.setFenshu(quantity);
					}
					UIHelper.hideSoftInput(ShangpinCaptureActivity.this, vh.quantityEdit.getWindowToken());
				}
			});
			vh.deleteButton.setTag(vh);
			vh.deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ViewHoder vh = (ViewHoder) v.getTag();
					UIHelper.hideSoftInput(ShangpinCaptureActivity.this, vh.quantityEdit.getWindowToken());
					// removeItem rebuilds every row, so this row's views are discarded right
					// after.
					removeItem(vh.position);
				}
			});
			itemListLayout.addView(itemView);
		}
	}
	/**
	 * Per-row view references plus the item's index in the list, shared by the row's listeners.
	 */
	class ViewHoder {
		TextView priceText;
		EditText quantityEdit;
		ImageButton deleteButton;
		int position;
	}
	/**
	 * Confirming and cancelling the dialog both go to FinishListener, so the activity closes
	 * either way.
	 */
	private void showCameraError() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("警告");
		builder.setMessage("抱歉，相机出现问题，您可能需要重启设备");
		builder.setPositiveButton("确定", new FinishListener(this));
		builder.setOnCancelListener(new FinishListener(this));
		builder.show();
	}
	private void showViewfinder() {
		viewfinderView.setVisibility(View.VISIBLE);
	}
}
