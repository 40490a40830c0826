/*
 * Defines the view and model for sharing a key: the model sends a share request, and the presenter
 * passes the result to the view's showShareInfo.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.MyKeysShare;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.params.AuthorizationRequest;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.MyKayShareInfoBean;

public class KeyShareContract {

    public interface ShareView extends BaseView {

        /**
         * Receives the parsed response's state flag, payload and message exactly as they arrive.
         */
        void showShareInfo(boolean state, MyKayShareInfoBean data, String msg);
    }

    public interface ShareModel {

        void requestShareInfo(AuthorizationRequest request, BasePresenter<ShareView>.PresenterCallback callback);
    }
}
