/*
 * Shows the car-record screen, which switches between a payment-records fragment and a
 * parking-records fragment inside the container. Two controls drive the switch, the TabLayout and
 * a pair of text-view buttons, and both end in showPaymentRecords or showParkRecords. Each of
 * those methods creates its fragment once and adds it with a fixed tag, then hides both fragments
 * and shows the chosen one, so a switch keeps each fragment's state. initData must run before any
 * switch, because it sets fragmentManager and picks up fragments that were restored under those
 * tags.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.car.QueryRecord;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.QueryRecord.ParkRecordFrag.ParkRecordFragment;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.QueryRecord.PaymentRecordFrag.PaymentRecordFragment;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.google.android.material.tabs.TabLayout;

/**
 * 停车记录界面
 * The tabs load their own records (ParkRecordFragment with QueryRecordPresenter).
 */
public class QueryRecordActivity extends BaseActivity {


    @BindView(R.id.tv_payment_records)
    TextView tvPaymentRecords;
    @BindView(R.id.tv_park_records)
    TextView tvParkRecords;
    @BindView(R.id.container)
    FrameLayout mFrameLayout;
    @BindView(R.id.records_park)
    TabLayout recordsPark;
    /**
     * The value is 1 while payment records are shown and 2 while parking records are; the two show
     * methods set it.
     */
    private int currentTab = 1;
    private FragmentManager fragmentManager;
    private PaymentRecordFragment paymentFragment;
    private ParkRecordFragment parkFragment;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_car_query_record);
    }

    @Override
    protected void initData() {
        setStatusBar(this);
        setLeftButtonImage(R.mipmap.ic_back_black);
        setTopTitle("查询记录");
        fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the manager may already hold these fragments. Reusing
        // them here keeps the show methods from adding a second copy under the same tag.
        paymentFragment = (PaymentRecordFragment) fragmentManager.findFragmentByTag("payment");
        parkFragment = (ParkRecordFragment) fragmentManager.findFragmentByTag("park");

        // The first tab added is selected automatically, before the listener below is attached, so
        // no selection callback fires for it.
        recordsPark.addTab(recordsPark.newTab().setText(("缴费记录")));
        recordsPark.addTab(recordsPark.newTab().setText(("停车记录")));

        recordsPark.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any tab whose text isn't the payment label opens the parking records.
                if (tab.getText().equals("缴费记录")) {
                    showPaymentRecords();
                } else {
                    showParkRecords();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Selecting the current tab again does nothing, so the records are not reloaded.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

        });

        // Shows the default payment view directly, because adding the tabs did not trigger the
        // listener.
        showPaymentRecords();

    }

    @Override
    protected void initListener() {

    }

    /**
     * Restyles the two text buttons and switches the fragment; the TabLayout's selection is not
     * changed here.
     */
    @OnClick({R.id.tv_payment_records, R.id.tv_park_records})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_payment_records:
                 switchTabStyle(tvPaymentRecords,tvParkRecords);
                tvPaymentRecords.setBackground(getResources().getDrawable(R.drawable.shape_solid_green_radius4_doorleft));
                showPaymentRecords();
                break;
            case R.id.tv_park_records:
                 switchTabStyle(tvParkRecords,tvPaymentRecords);
                tvParkRecords.setBackground(getResources().getDrawable(R.drawable.shape_solid_green_radius4_doorright));
                showParkRecords();
                break;
            default:
                break;
        }
    }

    /**
     * Gives the unselected button green text on a transparent background. The caller then sets the
     * selected button's rounded background, the left or the right shape.
     */
    private void switchTabStyle(TextView select, TextView unSelect) {
        select.setTextColor(getResources().getColor(R.color.white));
        unSelect.setTextColor(getResources().getColor(R.color.themeGreen));
        unSelect.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * 显示缴费记录界面
     */
    private void showPaymentRecords() {
        currentTab = 1;
        // Example: on the first call paymentFragment is null, so it is added with the tag
        // "payment", hidden along with any park fragment, and then shown. Later calls skip the
        // add.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (paymentFragment == null) {
            paymentFragment = PaymentRecordFragment.newInstance("缴费记录");
            transaction.add(R.id.container, paymentFragment, "payment");
        }
        hideFragments(transaction);
        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved, but the change is lost if that state is later restored.
        transaction.show(paymentFragment).commitAllowingStateLoss();
    }

    /**
     * 展示停车记录界面
     */
    private void showParkRecords() {
        currentTab = 2;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (parkFragment == null) {
            parkFragment = ParkRecordFragment.newInstance("停车记录");
            transaction.add(R.id.container, parkFragment, "park");
        }
        hideFragments(transaction);
        transaction.show(parkFragment).commitAllowingStateLoss();
    }

    public void hideFragments(FragmentTransaction transaction) {
        // A fragment that has not been created yet is null and is skipped.
        if (null != transaction) {
            if (null != paymentFragment) {
                transaction.hide(paymentFragment);
            }
            if (null != parkFragment) {
                transaction.hide(parkFragment);
            }
        }
    }


}
