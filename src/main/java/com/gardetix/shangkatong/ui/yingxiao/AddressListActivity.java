/*
 * Shows the phone's contacts whose numbers pass a phone check as a selectable list, and returns
 * the chosen numbers as JSON. onCreate reads preselected numbers from the "selectPhone" extra.
 * initData then builds the adapter around that same selectPhone list and starts DataAsyncTask,
 * which runs getData off the main thread and fills datas in onPostExecute. Row clicks, the header
 * select-all button and load completion all edit selectPhone, refresh the adapter and call
 * updateData to sync the header icon and count. Confirm sends selectPhone back with result code
 * 2000 and finishes.
 */
package com.gardetix.shangkatong.ui.yingxiao;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.bean.ContactsInfo;
import com.gardetix.shangkatong.ui.adapter.AddressListAdapter;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.PatternUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.title_commit_btn)
    Button commitBtn;
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.no_data_tishi_txt)
    TextView noDataTxt;
    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.yingxiao_address_header_count_txt)
    TextView countTxt;
    @BindView(R.id.yingxiao_address_header_check_icon)
    ImageView allCheckIcon;

    /**
     * Loaded contacts in sort-key order. Only onPostExecute fills this list, so it stays empty
     * until loading ends.
     */
    private List<ContactsInfo> datas = new ArrayList<>();
    /**
     * Selected numbers, shared by reference with the adapter. onCreate replaces this list before
     * initData builds the adapter, so the adapter gets the parsed list and not this empty initial
     * one.
     */
    private List<String> selectPhone = new ArrayList<>();
    private AddressListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yingxiao_address);
        unbinder = ButterKnife.bind(this);

        // The incoming list preselects numbers. It may hold numbers that match no loaded contact,
        // so the checks below test membership of each listed number rather than list sizes.
        selectPhone = ModelUtil.jsonToListString(getIntent().getStringExtra("selectPhone"));

        initData();
    }

    @OnClick({R.id.title_return_btn, R.id.title_commit_btn, R.id.yingxiao_address_header_check_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.title_commit_btn:
                toCollect();
                break;
            case R.id.yingxiao_address_header_check_btn:
                //全选或全部不选处理
                if (!allSelected()) {
                    allCheckIcon.setImageResource(R.drawable.shangpin_check_select);
                    selectPhone.clear();
                    for (int i = 0; i < datas.size(); i++) {
                        selectPhone.add(datas.get(i).getNumber());
                    }
                } else {
                    allCheckIcon.setImageResource(R.drawable.shangpin_check_noselect);
                    selectPhone.clear();
                }
                adapter.notifyDataSetChanged(datas, selectPhone);
                updateData();
                break;
        }
    }

    private void initData() {
        titleTxt.setText("手机通讯录");
        returnBtn.setVisibility(View.VISIBLE);
        commitBtn.setVisibility(View.VISIBLE);
        commitBtn.setText("确定");

        noDataTxt.setText("无内容");
        noDataTxt.setVisibility(View.GONE);

        adapter = new AddressListAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores each row's position as its view tag. The number is toggled by
                // value, so List.remove drops only the first equal entry.
                int position = (int) v.getTag();
                ContactsInfo model = datas.get(position);
                if (selectPhone.contains(model.getNumber())) {
                    selectPhone.remove(model.getNumber());
                } else {
                    selectPhone.add(model.getNumber());
                }
                adapter.notifyDataSetChanged(datas, selectPhone);
                updateData();
            }
        }, selectPhone);
        listview.setAdapter(adapter);

        // Loading starts after the adapter is set, so onPostExecute can refresh the adapter in
        // place.
        new DataAsyncTask().execute();
    }

    //调整选择的
    private void updateData() {
        // Example: 3 of 5 selected shows "已选3个 | 合计5个" with the unchecked icon. The checked icon
        // needs every listed number selected.
        if (allSelected()) {
            allCheckIcon.setImageResource(R.drawable.shangpin_check_select);
        } else {
            allCheckIcon.setImageResource(R.drawable.shangpin_check_noselect);
        }
        countTxt.setText(String.format("已选%s个 | 合计%s个", selectPhone.size(), datas.size()));
    }

    /**
     * True when every loaded contact's number is in selectPhone; extra entries are ignored. With
     * no contacts loaded it returns true, so an empty list shows the checked icon.
     */
    private boolean allSelected() {
        for (ContactsInfo info : datas) {
            if (!selectPhone.contains(info.getNumber())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The caller reads result code 2000 and the "selectPhone" JSON extra. The back key and the
     * return button finish without setting any result.
     */
    private void toCollect() {
        Intent intent = new Intent();
        intent.putExtra("selectPhone", ModelUtil.listToJson(selectPhone).toString());
        setResult(2000, intent);
        finish();
    }

    private class DataAsyncTask extends AsyncTask<Object, Object, List<ContactsInfo>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected void onPostExecute(List<ContactsInfo> models) {
            super.onPostExecute(models);
            // listview is null once the bindings are cleared, so a task that finishes after
            // teardown skips every view update.
            if (listview != null) {
                hideProgress();
                if (models.size() > 0) {
                    noDataTxt.setVisibility(View.GONE);
                } else {
                    noDataTxt.setVisibility(View.VISIBLE);
                }
                // datas is cleared and refilled rather than replaced, so the row click handler
                // keeps reading the same list object.
                datas.clear();
                datas.addAll(models);
                adapter.notifyDataSetChanged(datas, selectPhone);
                updateData();
            }
        }

        @Override
        protected List<ContactsInfo> doInBackground(Object... objects) {
            return getData();
        }

    }

    /**
     * 得到手机通讯录联系人信息
     **/
    private List<ContactsInfo> getData() {
        List<ContactsInfo> datas = new ArrayList<>();
        Cursor cursor = null;
        try {
            //得到ContentResolver对象
            ContentResolver cr = getContentResolver();
            //查询通讯录中的电话号码，按排序键排列
            Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            // Phone.NUMBER is the same column as DATA1, so the projection covers the number read
            // below. Rows arrive sorted by SORT_KEY_PRIMARY, one per phone number, so a contact
            // with several numbers appears several times.
            cursor = cr.query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY, ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DATA1}, null, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);


            while (cursor.moveToNext()) {
                //取得联系人名字
                int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                String name = cursor.getString(nameFieldColumnIndex);
                //取得电话号码
                int numberFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                // Spaces and hyphens are stripped before the phone check, e.g. "138-0013 8000"
                // becomes "13800138000".
                String number = cursor.getString(numberFieldColumnIndex).replaceAll(" ", "").replaceAll("-", "");
                int contactId = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));

                ContactsInfo model = new ContactsInfo(name, number, contactId);
                if (!TextUtils.isEmpty(number) && PatternUtil.isPhone(number)) {//判断是否是手机号
                    datas.add(model);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return datas;
    }

    /**
     * Hides the list, header and empty hint while loading. hideProgress restores the list and
     * header but leaves the hint to onPostExecute.
     */
    private void showProgress() {
        noDataTxt.setVisibility(View.GONE);
        listview.setVisibility(View.GONE);
        header.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        listview.setVisibility(View.VISIBLE);
        header.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and menu go through the return button's click, so both just finish. Focus and
        // camera keys are consumed and do nothing.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                returnBtn.performClick();
                return true;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

}
