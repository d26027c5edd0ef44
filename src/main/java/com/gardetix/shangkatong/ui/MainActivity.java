/*
 * Portrait home screen that builds its home entries and bottom tabs at runtime from one item
 * layout, then registers for push through MainLandActivity. Each home entry starts an activity.
 * The tabs call showTab, which either shows the home layout or puts a fresh tab fragment into
 * main_fragment_layout. Tab fragments report themselves through setCurrentFragment, and showTab
 * relies on that reference to remove them when the user returns home.
 */
package com.gardetix.shangkatong.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.base.BaseFragmentActivity;
import com.gardetix.shangkatong.ui.gengduo.DaFenleiActivity;
import com.gardetix.shangkatong.ui.gengduo.KaguizeActivity;
import com.gardetix.shangkatong.ui.gengduo.QuanxianActivity;
import com.gardetix.shangkatong.ui.huiyuan.HuiyuanActivity;
import com.gardetix.shangkatong.ui.shangpin.ShangpinActivity;
import com.gardetix.shangkatong.ui.shouyin.ShouyinActivity;
import com.gardetix.shangkatong.ui.yingxiao.YingxiaoActivity;
import com.gardetix.shangkatong.utils.SPUtils;

/**
 * 竖屏主页: the "首页" tab holds an entry for each screen that nothing else opens; "交易" and "我"
 * are fragments.
 */
public class MainActivity extends BaseFragmentActivity {

    private Fragment currentFragment;
    private View homeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Storing false here means WelcomeActivity.gotoNext opens this screen, not
        // MainLandActivity, the next time a logged-in user starts the app.
        SPUtils.setShareIsLand(this, false);
        homeLayout = findViewById(R.id.main_home_layout);
        ((TextView) findViewById(R.id.title_txt)).setText(R.string.app_name);

        // Same view as homeLayout, typed as ViewGroup; entries appear in the order they are added
        // below.
        ViewGroup home = findViewById(R.id.main_home_layout);
        addEntry(home, "收银", ShouyinActivity.class);
        addEntry(home, "会员", HuiyuanActivity.class);
        addEntry(home, "商品", ShangpinActivity.class);
        addEntry(home, "商品分类", DaFenleiActivity.class);
        addEntry(home, "营销", YingxiaoActivity.class);
        addEntry(home, "卡规则", KaguizeActivity.class);
        addEntry(home, "员工权限", QuanxianActivity.class);

        ViewGroup tabs = findViewById(R.id.main_tab_layout);
        // Each tap on 交易 or 我 builds a new fragment instance, so a tab starts fresh every time it
        // is chosen.
        addEntry(tabs, "首页", v -> showTab(null));
        addEntry(tabs, "交易", v -> showTab(new TransactionFragment()));
        addEntry(tabs, "我", v -> showTab(new MyFragment()));

        MainLandActivity.registerPush(this);
    }

    private void addEntry(ViewGroup parent, String name, View.OnClickListener listener) {
        // attachToRoot is false, so the item takes its layout params from parent without being
        // added twice; the root of the item layout must be a TextView for the cast to work.
        TextView entry = (TextView) getLayoutInflater().inflate(R.layout.main_entry_item, parent, false);
        entry.setText(name);
        entry.setOnClickListener(listener);
        parent.addView(entry);
    }

    private void addEntry(ViewGroup parent, String name, Class<? extends Activity> screen) {
        // NO_USER_ACTION: opening a screen of the app is not leaving it, so it does not arm the
        // gesture lock (onUserLeaveHint), as everywhere in the app
        addEntry(parent, name, v -> startActivity(new Intent(this, screen).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)));
    }

    /**
     * null shows the home page; a tab fragment replaces the one shown and sets itself current.
     */
    private void showTab(Fragment fragment) {
        homeLayout.setVisibility(fragment == null ? View.VISIBLE : View.GONE);
        if (fragment != null) {
            // replace removes any fragment already in main_fragment_layout; the new fragment is
            // left to set currentFragment itself.
            getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_layout, fragment).commit();
        } else if (currentFragment != null) {
            // Only the fragment stored through setCurrentFragment is removed here.
            getSupportFragmentManager().beginTransaction().remove(currentFragment).commit();
            currentFragment = null;
        }
    }

    public void setCurrentFragment(Fragment fragment) {
        currentFragment = fragment;
    }

    /**
     * 是否仍是当前显示的tab
     */
    public boolean vailCurrentFragment(Fragment fragment) {
        // Compares references, so a new instance of the same tab class does not count as current.
        return fragment == currentFragment;
    }
}
