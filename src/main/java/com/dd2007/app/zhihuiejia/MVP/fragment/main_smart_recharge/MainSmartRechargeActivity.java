/*
 * Shows the scan-to-charge screen as its own activity: after the base setup in onCreate it
 * installs the charge layout, the status bar, the title 扫码充电 and a black back icon, and it builds
 * a MainUserPresenter the same way the home fragment does.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_recharge;

import android.os.Bundle;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;

/**
 * @describe: 扫码充电
 */
public class MainSmartRechargeActivity extends BaseActivity {


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.fragment_main_hw_recharge_activity);
        setStatusBar(this);
        setTopTitle("扫码充电");
        setLeftButtonImage(R.mipmap.ic_back_black);

    }

    /**
     * Passes the base class's tag, just as MainSmartRechargeFragment does for its own presenter.
     */
    protected MainUserPresenter newPresenter() {
        return new MainUserPresenter(tag);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}
