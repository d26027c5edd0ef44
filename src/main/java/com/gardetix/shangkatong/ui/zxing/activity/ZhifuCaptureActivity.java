/*
 * Runs a payment scan screen: it shows the amount passed in the launching intent, scans a code
 * through a camera preview, and hands the decoded text back to the caller. The camera is started
 * with resultCallback attached in onResume and stopped in onPause and onDestroy, so scanning runs
 * only while the screen is in the foreground. A decode plays a short sound and finishes with
 * result code 2000 and the text under the extra "zxing_code"; an empty decode or the back button
 * finishes with 2001 and no data. The title bar's second button toggles the torch, tracked in
 * isTorchOn.
 */
package com.gardetix.shangkatong.ui.zxing.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.bertsir.zbar.CameraPreview;
import cn.bertsir.zbar.ScanCallback;
import cn.bertsir.zbar.view.ScanView;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.DoubleUtil;
import com.gardetix.shangkatong.utils.LogUtil;
import com.gardetix.shangkatong.utils.UIHelper;

/**
 * 扫码支付信息获取界面
 */

public class ZhifuCaptureActivity extends BaseActivity {

    private CameraPreview cp;
    private ScanView sv;
    private SoundPool soundPool;
    private TextView jineTxt;

    //是否闪关灯开启
    private boolean isTorchOn = false;

    private ImageButton shanguangdengBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.zhifu_zxing_capture);

        initView();
    }

    private void initView() {
        cp = (CameraPreview) findViewById(R.id.cp);
        // Pool of up to 10 concurrent streams on the system stream; it is released in onDestroy.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        // The ID returned here is not kept; onScanResult plays ID 1, which matches this sound only
        // as the first one loaded into the pool.
        soundPool.load(this, R.raw.qrcode, 1);
        sv = (ScanView) findViewById(R.id.sv);
        sv.startScan();

        TextView titleTxt = (TextView) findViewById(R.id.title_txt);
        titleTxt.setText("扫码支付");

        Button backBtn = (Button) findViewById(R.id.title_return_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 2001 is the code the caller receives for leaving without a scan, with no data
                // intent attached.
                setResult(2001);
                finish();
            }
        });

        shanguangdengBtn = (ImageButton) findViewById(R.id.title_add_btn);
        shanguangdengBtn.setVisibility(View.VISIBLE);
        shanguangdengBtn.setBackgroundResource(R.drawable.btn_shanguangdeng);
        shanguangdengBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The flag is changed only when the preview exists, so with no preview a tap
                    // does nothing; an exception from setFlash is reported with a toast instead of
                    // escaping the click handler.
                    if (isTorchOn) {
                        if (cp != null) {
                            isTorchOn = false;
                            cp.setFlash(false);
                            shanguangdengBtn.setBackgroundResource(R.drawable.btn_shanguangdeng);
                        }
                    } else {
                        if (cp != null) {
                            isTorchOn = true;
                            cp.setFlash(true);
                            shanguangdengBtn.setBackgroundResource(R.drawable.btn_shanguangdeng_open);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UIHelper.showToast(ZhifuCaptureActivity.this, "闪光灯异常");
                }
            }
        });

        jineTxt = (TextView) findViewById(R.id.zhifu_jine_txt);
        // A missing "amount" extra defaults to 0; the long is formatted by DoubleUtil.getGoodPrice
        // and shown after a yuan sign.
        jineTxt.setText(String.format("¥ %s", DoubleUtil.getGoodPrice(getIntent().getLongExtra("amount", 0))));
    }

    private ScanCallback resultCallback = new ScanCallback() {
        @Override
        public void onScanResult(String result) {
            // Both branches below finish the activity, so the screen closes on every decode, valid
            // or not.
            soundPool.play(1, 1, 1, 0, 0, 1);
            if (TextUtils.isEmpty(result)) {
                UIHelper.showToast(ZhifuCaptureActivity.this, "您扫描的信息无效");
                setResult(2001);
                finish();
            } else {
                Intent data = new Intent();
                data.putExtra("zxing_code", result);
                setResult(2000, data);
                finish();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        try{
            if (cp != null) {
                // The callback is attached again before each start, so decoded results reach
                // resultCallback after returning to the screen.
                cp.setScanCallback(resultCallback);
                cp.start();
            }
            sv.onResume();
        }catch (Exception e){
            LogUtil.i(ZhifuCaptureActivity.class.getSimpleName(), e.getMessage());
            UIHelper.showToast(ZhifuCaptureActivity.this, "相机打开失败");
        }
    }

    @Override
    protected void onDestroy() {
        try{
            if (cp != null) {
                cp.stop();
            }
            if (soundPool != null) {
                soundPool.release();
            }
        }catch (Exception e){
            LogUtil.i(ZhifuCaptureActivity.class.getSimpleName(), e.getMessage());
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        try {
            if (cp != null) {
                cp.stop();
                // The flag and icon are reset to off here, so after onResume restarts the camera
                // the torch button starts from off again.
                isTorchOn = false;
                shanguangdengBtn.setBackgroundResource(R.drawable.btn_shanguangdeng);
            }
            if (sv != null) {
                sv.onPause();
            }
        } catch (Exception e) {
            LogUtil.i(ZhifuCaptureActivity.class.getSimpleName(), e.getMessage());
        }
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            // Returning true consumes the hardware camera key so it goes no further than this
            // activity; every other key takes the default path.
            case 27:// 相机键
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
