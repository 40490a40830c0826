/*
 * Declares the view callback the activity receives once cancellation ends, and the operations the
 * model provides to the presenter.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.setting.cancellationAccount;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;

public class CancellationAccountContract {

    public interface CancellationAccountView extends BaseView {
        /**
         * CancellationAccountPresenterImpl passes an empty string as message.
         */
        void onCancelSuccess(String message);
    }

    public interface CancellationAccountPresenter{
        /**
         * 请求注销
         */
        void requestCancelAccount(BasePresenter<CancellationAccountView>.PresenterCallback mCallback);

        /**
         * CancellationAccountModel delegates this to DbUtil.clearUserData.
         */
        void clearUserData();
    }



}
