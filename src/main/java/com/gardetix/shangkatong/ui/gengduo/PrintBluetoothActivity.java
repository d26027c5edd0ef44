/*
 * Lets the user pick a Bluetooth printer from the devices BluetoothUtil reports, then either save
 * it or send it a test print. initData and changeState rebuild the screen on create and on every
 * resume, so turning Bluetooth on in the system settings shows up on return. The chosen device is
 * kept in select, and initDevices redraws the rows whenever select changes. Confirming stores the
 * device's name and address in SPUtils; initDevices reads that address back to preselect the same
 * printer next time.
 */
package com.gardetix.shangkatong.ui.gengduo;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.WebViewActivity;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.BluetoothUtil;
import com.gardetix.shangkatong.utils.SPUtils;
import com.gardetix.shangkatong.utils.ThreadPrintLoader;
import com.gardetix.shangkatong.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PrintBluetoothActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.title_commit_btn)
    Button commitBtn;
    @BindView(R.id.print_list_layout_all)
    LinearLayout listAllLayout;
    @BindView(R.id.print_list_layout)
    LinearLayout listLayout;
    @BindView(R.id.print_msg)
    TextView printMsg;
    @BindView(R.id.print_help_link)
    Button helpLink;
    @BindView(R.id.print_goto_lanya_btn)
    Button lanyaBtn;

    /**
     * Device the user has currently chosen; null until a row matches the saved address or the user
     * taps a row. Both confirm and test print refuse to proceed while it is null.
     */
    private BluetoothDevice select;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_bluetooth);
        unbinder = ButterKnife.bind(this);

        initData();
    }

    /**
     * Runs after onCreate as well, so on first show the list is built twice. printMsg is null only
     * before binding or after unbind clears it, and the guard skips the refresh in that case.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (printMsg != null) {
            initData();
        }
    }

    @OnClick({R.id.title_return_btn, R.id.title_commit_btn, R.id.print_test_btn, R.id.print_help_link, R.id.print_goto_lanya_btn, R.id.print_goto_print_pay_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            // Confirm only saves when Bluetooth is on and a printer is selected. With Bluetooth
            // off it just redraws the screen into its Bluetooth-off message.
            case R.id.title_commit_btn:
                if (BluetoothUtil.isOpen()) {
                    if (select == null) {
                        UIHelper.showToast(this, "请选择打印机");
                        break;
                    } else {
                        // The saved address is what initDevices compares against to preselect a
                        // row on later visits.
                        SPUtils.setPrintNameAndAddress(this, select.getName(), select.getAddress());

                        // Reports result code 2000 to the caller so it can tell a saved selection
                        // apart from a plain back press.
                        setResult(2000);
                        finish();
                    }
                } else {
                    changeState();
                }

                break;
            case R.id.print_goto_lanya_btn:
                startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                break;
            case R.id.print_help_link:
                Intent shezhiBluetoothIntent = new Intent();
                shezhiBluetoothIntent.setClass(this, WebViewActivity.class);
                shezhiBluetoothIntent.putExtra("title", "打印机说明");
                shezhiBluetoothIntent.putExtra("url", "http://blog.vendor.example/840.html");
                shezhiBluetoothIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(shezhiBluetoothIntent);
                break;
            // Uses the same Bluetooth and selection checks as confirm, but prints a fixed test
            // string to the selected address without saving anything.
            case R.id.print_test_btn:
                if (BluetoothUtil.isOpen()) {
                    if (select == null) {
                        UIHelper.showToast(this, "请选择打印机");
                        break;
                    } else {
                        UIHelper.showProgress(this, null, "打印中...");
                        ThreadPrintLoader threadPrintLoader = new ThreadPrintLoader(this, select.getAddress(), 1);
                        threadPrintLoader.execute("云卡宝打印机测试OK");
                    }
                } else {
                    changeState();
                }
                break;
            case R.id.print_goto_print_pay_btn:
                Intent intent = new Intent();
                intent.setClass(this, GoumaiPrintActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                break;
        }
    }

    private void initData() {
        titleTxt.setText("选择蓝牙打印机");
        returnBtn.setVisibility(View.VISIBLE);
        commitBtn.setVisibility(View.VISIBLE);
        commitBtn.setText("确定");

        changeState();
    }

    /**
     * Shows the hint text and the help and settings buttons in both states. The device list
     * appears only when Bluetooth is on, and its inner list only when the device set is non-empty;
     * otherwise the inner list is hidden rather than cleared.
     */
    private void changeState() {
        printMsg.setVisibility(View.VISIBLE);

        helpLink.setVisibility(View.VISIBLE);
        lanyaBtn.setVisibility(View.VISIBLE);

        if (BluetoothUtil.isOpen()) {
            listAllLayout.setVisibility(View.VISIBLE);
            printMsg.setText("如果没有出现您需要的打印机，请点击“前往蓝牙设置“前往手机的设置中，配对正确的打印机。");

            Set<BluetoothDevice> values = BluetoothUtil.getBluetoothDevices();
            if (values.size() > 0) {
                listLayout.setVisibility(View.VISIBLE);
                initDevices(values);
            } else {
                listLayout.setVisibility(View.GONE);
            }
        } else {
            listAllLayout.setVisibility(View.GONE);
            printMsg.setText("当前手机未开启蓝牙功能，请点击下面的“前往蓝牙设置”前往手机设置中开启蓝牙功能，并配对正确的打印机。");
        }
    }

    /**
     * Rebuilds every row from scratch each time, so a tap just changes select and calls this again
     * with the same captured set. The set is not fetched again until changeState runs.
     */
    private void initDevices(final Set<BluetoothDevice> values) {
        listLayout.removeAllViews();
        // Copying to a list gives the rows an index, which is needed to find the last row.
        List<BluetoothDevice> list = new ArrayList(values);

        for (int i = 0; i < list.size(); i++) {
            View listItemView = getLayoutInflater().inflate(R.layout.activity_print_item,null);

            ImageView printCheck = (ImageView)listItemView.findViewById(R.id.print_item_check);
            // This local printMsg is the row's own label and shadows the activity field of the
            // same name.
            TextView printMsg = (TextView)listItemView.findViewById(R.id.print_item_txt);
            View line = listItemView.findViewById(R.id.print_item_line);

            BluetoothDevice item = list.get(i);
            printMsg.setText(item.getName());
            // The saved address is consulted only while nothing is selected. Once select is set,
            // only select's address decides the checked row. Two devices cannot both match,
            // because select is set by the first match.
            if (select == null && SPUtils.getPrintAddress(this).equals(item.getAddress())) {
                select = item;
                printCheck.setImageResource(R.drawable.shangpin_check_select);
            } else if (select != null && select.getAddress().equals(item.getAddress())) {
                printCheck.setImageResource(R.drawable.shangpin_check_select);
            } else {
                printCheck.setImageResource(R.drawable.shangpin_check_noselect);
            }

            // Hides the divider under the last row only; with three devices, only the row at i ==
            // 2 loses its line.
            if (i == list.size() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

            listItemView.setTag(item);
            listItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag set just above carries the row's device, so the listener needs no
                    // index.
                    select = (BluetoothDevice) v.getTag();

                    initDevices(values);
                }
            });
            listLayout.addView(listItemView);
        }
    }

}
