package com.dd2007.app.zhihuiejia.MVP.activity.main_home.service_record;

import android.content.Intent;
import android.os.Bundle;

import com.dd2007.app.zhihuiejia.MVP.activity.WebWYH5.WebWYActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;

/**
 * The user's service records (repairs and complaints), opened by the push "gdgj17". The records are
 * the property company's web page "服务记录" (the page MainHomeTopWyFragment links as the right-hand
 * title of its repair entries), so this screen opens it in WebWYActivity and closes.
 */
public class ServiceRecordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.empty_data);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("服务记录");
        setLeftButtonImage(R.mipmap.ic_back_black);
    }

    @Override
    protected void initData() {
        UserBean user = BaseApplication.getCurrentUser();
        UserHomeBean.DataBean home = BaseApplication.getHomeData();
        if (user == null || home == null) {
            showError("数据异常，请重新选择认证房间");
            return;
        }
        String url = BaseApplication.getCompanyUrl() + "cr/app/service/serviceIndex.do?appUserId=" + user.getUserId()
                + "&pid=" + home.getPropertyId() + "&typeForH5=Android&phone=" + user.getPhone() + "&isWxOrApp=2";
        Intent intent = new Intent(this, WebWYActivity.class);
        intent.putExtra("wy_url", url);
        startActivity(intent);
        finish();
    }
}
