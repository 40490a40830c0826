/*
 * Reads the invitation passed in the intent once, in initView, and writes its password and time
 * window into the two bound text views.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.MyKeysShare;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.MyKayShareInfoBean;

/**
 * The door password of a visitor invitation and the time it is valid, from extra "shareInfo"
 * (MyKayShareInfoBean).
 */
public class ShowKeysPasswordActivity extends BaseActivity {

    @BindView(R.id.tv_share_password)
    TextView tvSharePassword;
    @BindView(R.id.tv_time_scope)
    TextView tvTimeScope;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_show_keys_password);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("开门密码");
        setLeftButtonImage(R.mipmap.ic_back_black);
        MyKayShareInfoBean shareInfo = (MyKayShareInfoBean) getIntent().getSerializableExtra("shareInfo");
        // Without the extra an error shows and both views keep their layout text.
        if (shareInfo == null) {
            showError("邀请信息为空");
            return;
        }
        tvSharePassword.setText(shareInfo.getPassword());
        // The window reads as the start text, then " 至 ", then the end text, exactly as the server
        // sent them.
        tvTimeScope.setText(shareInfo.getStartTime() + " 至 " + shareInfo.getEndTime());
    }
}
