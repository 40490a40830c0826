package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.authentication_result;

import android.os.Bundle;
import android.view.View;

import com.dd2007.app.zhihuiejia.MVP.activity.myhouse.MyHouseActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;

import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.EventHomesRefresh;

import org.greenrobot.eventbus.EventBus;

/**
 * End of the room certification (SelectHomeActivity / SelectTenantActivity): the request is with
 * the property company for review. "查看房产" opens MyHouseActivity, which shows the review state;
 * either way Boolean true is posted so an open MyHouseActivity reloads, and EventHomesRefresh so the
 * home tab (MainActivity) reloads the houses.
 */
public class AuthenticationResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_authentication_result);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("认证结果");
        setLeftButtonImage(R.mipmap.ic_back_black);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_my_house).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MyHouseActivity.class);
                finish();
            }
        });
        findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        EventBus.getDefault().post(Boolean.TRUE);
        EventBus.getDefault().post(new EventHomesRefresh());
        super.finish();
    }
}
