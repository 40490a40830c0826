/*
 * Contract pairing a model that sends an authorization request and reports through a presenter
 * callback with a view that adds nothing to BaseView.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.authorization;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.params.AuthorizationRequest;

public class AuthorizationContract {
    public interface AuthorizationModel{
        void requestAuthorization(AuthorizationRequest request, BasePresenter<AuthorizationContract.AuthorizationView>.PresenterCallback callback);
    }

    public interface AuthorizationView extends BaseView {
    }
}
