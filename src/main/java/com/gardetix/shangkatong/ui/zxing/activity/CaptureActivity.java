/*
 * Opens a camera preview with a scan overlay and returns the first code it reads to the caller. A
 * non-empty result comes back with code 2000 and the text under the extra "zxing_code"; the return
 * button or an empty result gives 2001 with no data. initView builds the views and loads the beep
 * once. onResume attaches resultCallback and starts the camera, while onPause and onDestroy stop
 * it. onPause also resets the torch flag and icon to off.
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
import android.widget.ImageButton;
import android.widget.TextView;

import cn.bertsir.zbar.CameraPreview;
import cn.bertsir.zbar.ScanCallback;
import cn.bertsir.zbar.view.ScanView;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.LogUtil;
import com.gardetix.shangkatong.utils.UIHelper;

/**
 * This activity opens the camera and scans a code.
 * 
 */
public class CaptureActivity extends BaseActivity {
	
	private ScanView sv;
	private CameraPreview cp;
	private ImageButton shanguangdengBtn;
	/**
	 * Tracks the torch state set by the title button; it flips only when cp exists, so the flag
	 * and the icon stay in step.
	 */
	private boolean isTorchOn = false;
	private SoundPool soundPool;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//保持屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.zxing_capture);
		initView();
	}
	
	private void initView(){
		cp = (CameraPreview) this.findViewById(R.id.cp);
		// Up to 10 streams on the system stream; the qrcode sample is loaded once here, played for
		// each result and released in onDestroy.
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		soundPool.load(this, R.raw.qrcode, 1);
		sv = (ScanView) this.findViewById(R.id.sv);
	    sv.startScan(); // 开始识别
	    
	    TextView titleTxt = (TextView) this.findViewById(R.id.title_txt);
		titleTxt.setText("扫描");
	    
	    Button returnBtn = (Button) this.findViewById(R.id.title_return_btn);
	    returnBtn.setVisibility(View.VISIBLE);
	    returnBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 2001 means "no code", the same result an empty scan gives.
				setResult(2001);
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
					UIHelper.showToast(CaptureActivity.this,"闪光灯异常");
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		try{
			if(cp!=null){
				// Set on every resume because onPause stops the camera; the callback is attached
				// before start so the first decoded frame reaches resultCallback.
				cp.setScanCallback(resultCallback);
				cp.start();
			}
			// Any exception while starting the camera or overlay is logged and reported with a
			// toast, instead of closing the screen.
			sv.onResume();
		}catch(Exception e){
			LogUtil.i(CaptureActivity.class.getSimpleName(),e.getMessage());
			UIHelper.showToast(CaptureActivity.this,"相机打开失败");
		}
	}

	@Override
	protected void onDestroy() {
		try{
			if(cp!=null){
				cp.stop();
			}
			if(soundPool!=null){
				// Released after the camera is stopped, so a late scan result cannot play a freed
				// pool.
				soundPool.release();
			}
		}catch(Exception e){
			LogUtil.i(CaptureActivity.class.getSimpleName(),e.getMessage());
		}
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		try{
			if(cp!=null){
				cp.stop();
				// After the camera stops, the torch is shown as off again, so the next tap turns
				// it on.
				isTorchOn=false;
				shanguangdengBtn.setBackgroundResource(R.drawable.btn_shanguangdeng);
			}
			if(sv!=null){
				sv.onPause();
			}
		}catch(Exception e){
			LogUtil.i(CaptureActivity.class.getSimpleName(),e.getMessage());
		}
		super.onPause();
	}

	/**
	 * 回调执行（参数即为二维码信息）
	 */
	private ScanCallback resultCallback = new ScanCallback() {
		@Override
		public void onScanResult(String result) {
			// Plays sample ID 1 at full volume on both channels, with no loop and at normal rate.
			soundPool.play(1, 1, 1, 0, 0, 1);
			if (TextUtils.isEmpty(result)) {
				UIHelper.showToast(CaptureActivity.this, "您扫描的信息无效");
				setResult(2001);
			    finish();
			}else{
				Intent intent = new Intent();
		   		intent.putExtra("zxing_code", result);
		        setResult(2000, intent);
			    // Finishing on the first result means only one code is ever returned per launch.
			    finish();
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
			// Returning true marks the camera key as handled, so it is not passed on to the
			// default handling.
			return true;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
