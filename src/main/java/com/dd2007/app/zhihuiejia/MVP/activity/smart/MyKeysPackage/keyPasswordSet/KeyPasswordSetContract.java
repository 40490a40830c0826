/*
 * Declares the view and model interfaces that the door-access settings presenter sits between. The
 * view receives the loaded list and reload requests, and the model sends the load and save
 * requests.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.keyPasswordSet;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.PropertyMsgResponse;

import java.util.List;

/**
 * 智能生活：我的钥匙>一键开门设置：对讲门禁:设置开门密码/转接手机号 Contract
 */

public class KeyPasswordSetContract {

    public interface KeyPasswordSetView extends BaseView {

        /**
         * 显示可设置的门禁列表
         */
        void showPasswordList(List<PropertyMsgResponse.DataBean> list);

        void onRefresh();
    }

    public interface  KeyPasswordSetModel {

        /**
         * Both model calls report through a presenter callback instead of returning a value, so
         * the results arrive asynchronously.
         */
        void loadPasswordList(BasePresenter<KeyPasswordSetView>.PresenterCallback callback);

        void savePassword(PropertyMsgResponse.DataBean request, BasePresenter<KeyPasswordSetView>.PresenterCallback callback);
    }
}
