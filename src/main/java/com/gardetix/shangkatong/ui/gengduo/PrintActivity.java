/*
 * Print-settings screen whose values all live in SPUtils. The screen covers four checkbox receipt
 * options, a copy count and a Bluetooth printer name. Checkbox changes are written to SPUtils as
 * soon as they happen. The copy count is picked through SystemSelectActivity (request 1041) and
 * the printer through PrintBluetoothActivity (request 1061). onActivityResult refreshes the labels
 * only when the child returns result code 2000.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.SystemSelectActivity;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.BluetoothUtil;
import com.gardetix.shangkatong.utils.SPUtils;

import org.json.JSONArray;

public class PrintActivity extends BaseActivity {

	@BindView(R.id.title_txt)
	TextView titleTxt;
	@BindView(R.id.title_return_btn)
	Button returnBtn;
	@BindView(R.id.title_commit_btn)
	Button commitBtn;
	
	@BindView(R.id.print_bluetooth_msg)
	TextView bluetoothMsg;
	@BindView(R.id.print_xiaofei_checkbox)
	CheckBox xiaofeiCheck;
	@BindView(R.id.print_chongzhi_checkbox)
	CheckBox chongzhiCheck;
	@BindView(R.id.print_number_msg)
	TextView numberMsg;
	@BindView(R.id.print_edit_checkbox)
	CheckBox editCheck;
	@BindView(R.id.print_phone_checkbox)
	CheckBox phoneCheck;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.gardetix.shangkatong.R.layout.activity_print);
		unbinder = ButterKnife.bind(this);
		
		initData();
	}

	@OnClick({
		R.id.title_return_btn,
		R.id.title_commit_btn,
		R.id.print_xiaofei_checkbox_btn,
		R.id.print_chongzhi_checkbox_btn,
		R.id.print_edit_checkbox_btn,
		R.id.print_phone_checkbox_btn,
		R.id.print_number_layout,
		R.id.print_bluetooth_layout
	})
	public void onclick(View v){
		switch (v.getId()) {
		case R.id.title_return_btn:
			finish();
			break;
			
		// The row buttons forward to the checkbox's performClick, which toggles it and fires the
		// listener that saves the new state.
		case R.id.print_xiaofei_checkbox_btn:
			xiaofeiCheck.performClick();
			break;
		case R.id.print_chongzhi_checkbox_btn:
			chongzhiCheck.performClick();
			break;
		case R.id.print_edit_checkbox_btn:
			editCheck.performClick();
			break;
		case R.id.print_phone_checkbox_btn:
			phoneCheck.performClick();
			break;
			
		case R.id.print_number_layout:
			showNumberDialog();
			break;
			
		case R.id.print_bluetooth_layout:
			Intent intent = new Intent();
			intent.setClass(this, PrintBluetoothActivity.class);
			intent.putExtra("returnTxt", "打印设置");
	        // FLAG_ACTIVITY_NO_USER_ACTION keeps this activity's onUserLeaveHint from firing for
	        // the switch.
	        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivityForResult(intent, 1061);
			break;
		}
	}
	
	/**
	 * Converts the stored count 1–3 to the picker's zero-based index, so a stored 2 preselects
	 * index 1.
	 */
	private int getNumberSelectType(){
		int numberType = SPUtils.getPrintNumber(this);
		return numberType-1;
	}
	
	private void showNumberDialog(){
		JSONArray ja = new JSONArray();
		// Position i in this list stands for i+1 copies, matching the conversion in
		// getNumberSelectType and onActivityResult.
		ja.put(1); ja.put(2); ja.put(3);
		Intent intent = new Intent();
		intent.setClass(PrintActivity.this, SystemSelectActivity.class);
		intent.putExtra("data", ja.toString());
		intent.putExtra("index", getNumberSelectType());
		intent.putExtra("title", "选择打印联数");
		startActivityForResult(intent, 1041);
		overridePendingTransition(0, com.gardetix.shangkatong.R.anim.activity_alpha_in);
	}
	
	private void initData(){
		titleTxt.setText("打印设置");
		returnBtn.setVisibility(View.VISIBLE);
		String bluetoothName = SPUtils.getPrintName(this);
		// Shows the placeholder when Bluetooth is off or no printer name is saved, even if a name
		// exists from before.
		if(!BluetoothUtil.isOpen() || TextUtils.isEmpty(bluetoothName)){
    		bluetoothMsg.setText("请选择");
		}else{
			bluetoothMsg.setText(bluetoothName);
		}
		numberMsg.setText(String.valueOf(SPUtils.getPrintNumber(this)));
		
		// Stored states are applied before the listeners are attached, so restoring them does not
		// write back to SPUtils.
		xiaofeiCheck.setChecked(SPUtils.getPrintShouyinIsOpen(this));
		chongzhiCheck.setChecked(SPUtils.getPrintChongzhiIsOpen(this));
		editCheck.setChecked(SPUtils.getPrintEditIsOpen(this));
		phoneCheck.setChecked(SPUtils.getPrintPhoneIsOpen(this));
		
		xiaofeiCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SPUtils.setPrintShouyinIsOpen(PrintActivity.this, isChecked);
			}
		});
		
		chongzhiCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SPUtils.setPrintChongzhiIsOpen(PrintActivity.this, isChecked);
			}
		});
		
		editCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SPUtils.setPrintEditIsOpen(PrintActivity.this, isChecked);
			}
		});
		
		phoneCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SPUtils.setPrintPhoneIsOpen(PrintActivity.this, isChecked);
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1041:
			// The returned index maps to index+1 copies, for example 2 to 3 copies. A missing
			// extra defaults to index 1, which is 2 copies. An index outside 0–2, such as 5,
			// resets the count to 1.
			if (resultCode == 2000 && data != null) {
				int result = data.getIntExtra("data", 1);
				if(result>=0 && result<=2){
					SPUtils.setPrintNumber(this, result+1);
				}else{
					SPUtils.setPrintNumber(this, 1);
				}
				numberMsg.setText(String.valueOf(SPUtils.getPrintNumber(this)));
			}
			break;

		case 1061:
			if(resultCode == 2000){
				// Only re-reads the stored name, so it depends on PrintBluetoothActivity having
				// saved its choice before returning 2000.
				bluetoothMsg.setText(SPUtils.getPrintName(this));
			}
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
