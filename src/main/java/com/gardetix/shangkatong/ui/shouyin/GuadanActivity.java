/*
 * Lists the saved entries that OrderDao returns for the logged-in user's login name, with a "no
 * content" text when there are none. getDatas is the single refresh path: it replaces datas, hands
 * it to the adapter and toggles the empty text. Tapping a row opens GuadanDetailActivity for a
 * result. Result 0x7d0 reloads the list. Result 0x7d2 passes the returned data up to this screen's
 * caller and closes. The title commit button clears all of the user's entries, but only after the
 * user confirms.
 */
package com.gardetix.shangkatong.ui.shouyin;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.bean.User;
import com.gardetix.shangkatong.sqlite.OrderDao;
import com.gardetix.shangkatong.ui.adapter.GuadanAdapter;
import com.gardetix.shangkatong.ui.base.BaseActivity;
import com.gardetix.shangkatong.utils.SPUtils;

import java.util.List;
import java.util.Map;

public class GuadanActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.title_return_btn)
    Button returnBtn;
    @BindView(R.id.title_commit_btn)
    Button commitBtn;

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.no_data_tishi_txt)
    TextView noDataTxt;

    private User user;

    private List<Map<String, String>> datas;

    private GuadanAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guadan);
        unbinder = ButterKnife.bind(this);

        // Read once. Its login name is the key for both the find and the clear calls.
        user = SPUtils.getUserInfo(this);

        // initData ends in getDatas, so datas is set before the click listener below can run.
        initData();

        listview.setOnItemClickListener((adapterView, view, position, l) -> {
            // ListView positions count header rows. With one header, tapping position 3 maps to
            // datas index 2. The bounds check ignores taps on headers (negative index) and on
            // footers (index at or past the size).
            int headerViewsCount = listview.getHeaderViewsCount();
            int pos = position - headerViewsCount;
            if (datas.size() > 0 && pos >= 0 && pos < datas.size()) {
                Intent intent = new Intent();
                intent.setClass(GuadanActivity.this, GuadanDetailActivity.class);
                intent.putExtra("id", datas.get(pos).get("id"));
                intent.putExtra("data", datas.get(pos).get("datajson"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // This request code is matched in onActivityResult to handle the detail screen's
                // outcome.
                startActivityForResult(intent, 0x417);
            }
        });

    }

    @OnClick(value = {R.id.title_return_btn, R.id.title_commit_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.title_commit_btn:
                // The clear runs only from the confirm callback. The reload afterwards finds no
                // entries and shows the empty text.
                alertDialogUtil.showDialog("", "是否清空所有挂单？", "取消", null, "确定", () -> {
                    OrderDao.getInstance(this).clear(user.getLoginName());
                    getDatas();
                });
                break;
            default:
                break;
        }
    }

    private void initData() {
        titleTxt.setText("挂单列表");
        returnBtn.setVisibility(View.VISIBLE);
        commitBtn.setText("清空");
        commitBtn.setVisibility(View.VISIBLE);
        noDataTxt.setText("无内容");

        adapter = new GuadanAdapter(this);
        listview.setAdapter(adapter);
        getDatas();

    }

    private void getDatas() {

        // datas is reassigned on every refresh, so the item click listener always indexes the list
        // currently shown.
        datas = OrderDao.getInstance(this).find(user.getLoginName());
        adapter.notifyDataSetChanged(datas);
        if (datas.size() > 0) {
            noDataTxt.setVisibility(View.GONE);
        } else {
            noDataTxt.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                // Back and menu go through the return button's click handler, which finishes the
                // screen.
                returnBtn.performClick();
                return true;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x417) {
            switch (resultCode) {
                // The detail screen sends 0x7d0 after deleting its entry, so the list is reloaded
                // without it.
                case 0x7d0:
                    getDatas();
                    break;
                // The detail screen sends 0x7d2 with a "data" extra holding the entry's JSON. It
                // is forwarded unchanged to whoever started this list, and this screen closes too.
                case 0x7d2:
                    setResult(0x7d2, data);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

}
