/*
 * Shows the cancellation agreement layout under the same title and back icon as the cancellation
 * screen. It implements CancellationAccountView with an empty onCancelSuccess and builds a
 * CancellationAccountPresenterImpl from its tag, just as CancellationAccountActivity does.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.setting.cancellationAccount;

import android.os.Bundle;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;

/**
 * @Description 注销协议
 */
public class CancellationAccountXieYiActivity extends BaseActivity implements CancellationAccountContract.CancellationAccountView {

    @Override
    protected void initView() {
        setStatusBar(CancellationAccountXieYiActivity.this);
        setTopTitle("账号注销");
        setLeftButtonImage(R.mipmap.ic_back_black);
    }


    protected CancellationAccountPresenterImpl newPresenter() {
        return new CancellationAccountPresenterImpl(tag);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_setting_cancellation_account_xieyi);
    }

    @Override
    public void onCancelSuccess(String message) {

    }
}
