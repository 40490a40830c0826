/*
 * Performs the data work for cancellation. It sends the cancellation request through the base
 * request builder and delegates clearing stored user data to DbUtil; the presenter calls both.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.setting.cancellationAccount;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.tools.DbUtil;

public class CancellationAccountModel extends RequestBuilder implements CancellationAccountContract.CancellationAccountPresenter {

    public CancellationAccountModel(String endPoint) {
        super(endPoint);
    }

    @Override
    public void clearUserData() {
        DbUtil.clearUserData();
    }

    /**
     * Posts to ApiEndpoints.UserEndpoints.logOut with no parameters added here; the outcome goes
     * to mCallback's onResponse or onError.
     */
    @Override
    public void requestCancelAccount(BasePresenter<CancellationAccountContract.CancellationAccountView>.PresenterCallback mCallback) {
        createAppPostBuilder()
                .url(ApiEndpoints.UserEndpoints.logOut)
                .build()
                .execute(mCallback);
    }

}
