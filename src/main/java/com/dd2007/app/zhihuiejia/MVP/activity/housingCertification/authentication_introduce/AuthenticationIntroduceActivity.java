/*
 * Shows an introduction screen for room authentication and sends the user on to the online
 * authentication screen. It does this when the start button is tapped, or at once when the
 * launching intent carries skipState 1. The mobile and name extras received here are passed on
 * only when mobile is non-empty, so the next screen can prefill its form. Otherwise that screen
 * opens with no extras.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.authentication_introduce;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.authentication_online.AuthenticationOnlineActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;

public class AuthenticationIntroduceActivity extends BaseActivity {

    @BindView(R.id.tv_start_certifying)
    TextView tvStartCertifying;
    private String mobile;
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // name is read only alongside a non-empty mobile, so userName stays null when no mobile
        // was passed.
        mobile = getIntent().getStringExtra("mobile");
        if (!TextUtils.isEmpty(mobile)) {
            userName = getIntent().getStringExtra("name");
        }
        setContentLayout(R.layout.activity_authentication_introduce);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The screen makes no presenter calls, so an empty anonymous presenter is enough for the
        // base class.
        return new BasePresenter() {
        };
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("认证房间");
        setLeftButtonImage(R.mipmap.ic_back_black);

        // skipState 1 skips the introduction: the next screen is opened and this one is finished,
        // so back navigation does not return here. A missing extra, or any other value, leaves
        // this screen shown.
        if (getIntent().hasExtra("skipState") && getIntent().getIntExtra("skipState",0) == 1){

            if(TextUtils.isEmpty(mobile)){
                openActivity(AuthenticationOnlineActivity.class);
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("name",userName);
                bundle.putString("mobile",mobile);
                openActivity(AuthenticationOnlineActivity.class,bundle);
            }
            finish();
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * 开始认证
     */
    @OnClick(R.id.tv_start_certifying)
    public void onViewClicked() {
        if(TextUtils.isEmpty(mobile)){
            openActivity(AuthenticationOnlineActivity.class);
        }else {
            Bundle bundle = new Bundle();
            bundle.putString("name",userName);
            bundle.putString("mobile",mobile);
            openActivity(AuthenticationOnlineActivity.class,bundle);
        }
    }
}
