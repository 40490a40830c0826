/*
 * Shows the screen that confirms an evaluation was submitted. Its one button only closes the
 * screen. Whenever the activity is destroyed, it posts a fixed string event on the default
 * EventBus. Subscribers keyed on that string can refresh when they receive it.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.goodsComment.evaluateSucceed;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

public class EvaluateSucceedActivity extends BaseActivity  {


    @BindView(R.id.tv_return_home)
    TextView tvReturnHome;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_evaluate_succeed);


    }

    @Override
    protected BasePresenter createPresenter() {


        // No requests are made here, so an empty anonymous presenter satisfies BaseActivity's
        // requirement.
        return new BasePresenter() {
        };
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("评价");
        setLeftButtonImage(R.mipmap.ic_back_black);

    }

    @OnClick(R.id.tv_return_home)
    public void onViewClicked() {

        finish();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Posted from onDestroy rather than from the button, so the event fires however the screen
        // is left (button, back key or system finish).
        EventBus.getDefault().post("刷新订单详情");

    }
}
