/*
 * Builds the 我的订单 screen as a ViewPager of order-list fragments under a scrollable tab strip. The
 * screen has one tab per entry in TITLES, and each fragment gets the order state at the same index
 * of STATES. The "show_num" extra picks the starting tab when it is between 1 and the last index.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.order_type_new;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dd2007.app.zhihuiejia.MVP.fragment.order_list_new.OrderListNewFragment;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.ShopsPagerAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单: one OrderListNewFragment per order state under a tab strip. The "show_num" extra is
 * the tab shown first (0 = 全部).
 */
public class OrderTypeNewActivity extends BaseActivity {

    /**
     * Tab titles and the orderState each tab lists ("" = all states; 2 待服务 and 5 已关闭 appear
     * under 全部 only).
     */
    private static final String[] TITLES = {"全部", "待付款", "待发货", "待收货", "已完成", "售后/退款"};
    /**
     * Read by the same index as TITLES in initView, so both arrays must keep the same length and
     * order.
     */
    private static final String[] STATES = {"", "0", "1", "3", "4", "6"};

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_order_type_new);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("我的订单");
        setLeftButtonImage(R.mipmap.ic_back_black);
        tabLayout = findViewById(R.id.tab_order_type);
        viewPager = findViewById(R.id.view_pager_order_type);

        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            fragments.add(OrderListNewFragment.newInstance(STATES[i]));
            titles.add(TITLES[i]);
        }
        // Keeps one page on each side of the current tab alive, so an adjacent tab's list is not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new ShopsPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);

        int showNum = getIntent().getIntExtra("show_num", 0);
        // Values outside the tab range are ignored, and 0 is already the first tab. For example,
        // show_num 3 opens 待收货 (state "3"), while 9 or -1 stays on 全部.
        if (showNum > 0 && showNum < TITLES.length) {
            viewPager.setCurrentItem(showNum);
        }
    }
}
