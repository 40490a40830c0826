/*
 * Declares the view and model interfaces for the invitation details screen. The model loads,
 * cancels or re-sends an invitation and reports through a presenter callback, and the view shows
 * the invitation or reloads after a change.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.myKeysShareInfo;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.MyKayShareInfoBean;

/**
 * 智能生活：我的钥匙(邀约开门详情) Contracts
 */
public class MyKeysShareInfoContract {
    public interface MyKeysShareInfoView extends BaseView {

        /**
         * 显示分享详情
         */
        void showShareInfo(MyKayShareInfoBean shareInfo);

        /**
         * 取消邀请/重新邀请回调
         */
        void onRefresh();
    }

    public interface MyKeysShareInfoModel {

        /**
         * Loading needs both the start date and the share id, the same pair the activity reads
         * from its intent or from the current invitation.
         */
        void loadShareInfo(String startDate, String shareId, BasePresenter<MyKeysShareInfoView>.PresenterCallback presenterCallback);

        void shareKey(MyKayShareInfoBean shareInfo, int shareType, BasePresenter<MyKeysShareInfoView>.PresenterCallback presenterCallback);

        /**
         * This variant is used when the invitation has a visitor photo. Otherwise shareKey is used
         * with the same arguments.
         */
        void shareKeyWithPhoto(MyKayShareInfoBean shareInfo, int shareType, BasePresenter<MyKeysShareInfoView>.PresenterCallback presenterCallback);
    }
}
