/*
 * Screen where the user types a mobile number to invite someone. It sets up the title bar and,
 * when the invite button is pressed, checks the typed number against a phone pattern and shows a
 * long toast if it does not fit.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralInvite;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class IntegralInviteActivity extends BaseActivity<IntegralInvitePresenter> implements IntegralInviteView {
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.et_mobile)
    EditText etMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_integral_invite);
    }

    @Override
    protected IntegralInvitePresenter createPresenter() {
        return new IntegralInvitePresenter(tag);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("邀请邻居");
        setLeftButtonImage(R.mipmap.ic_back_black);
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.tv_invite)
    public void onViewClicked() {
        String phone = etMobile.getText().toString();
        // matches() requires the whole text to fit: eleven digits, a leading 1, then 3, 5 or 8. So
        // "13812345678" passes, while "12812345678" or a ten-digit number fails and triggers the
        // toast.
        if(!phone.matches("1[358]\\d{9}$")){
            ToastUtil.toastLongMessage("请输入合法手机号");
        }
    }
}
