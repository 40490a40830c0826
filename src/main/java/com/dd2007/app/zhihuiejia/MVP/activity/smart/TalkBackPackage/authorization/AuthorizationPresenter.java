/*
 * Presenter that passes an AuthorizationRequest to the model and turns the JSON reply into
 * messages on the view. Network errors are left to BasePresenter's handling.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.authorization;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.params.AuthorizationRequest;

import okhttp3.Call;

public class AuthorizationPresenter extends BasePresenter<AuthorizationContract.AuthorizationView> {

    private AuthorizationContract.AuthorizationModel model;

    public AuthorizationPresenter(String tag) {
        model = new AuthorizationModelImpl(tag);
    }

    public void authorize(AuthorizationRequest request) {
        model.requestAuthorization(request, new PresenterCallback() {
            @Override
            public void onResponse(Object o, int id) {
                // The body arrives as an Object and is cast to String before parsing.
                handleResponse((String) o, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void handleResponse(String json, int id) {
                // Base handling runs before parsing. A null parse result stops here with a fixed
                // message.
                super.handleResponse(json, id);
                JsonUtils result = JsonUtils.parseToT(json, JsonUtils.class);
                if (result==null){
                    getView().showFailure("授权异常");
                    return;
                }
                // A true state shows a message and calls onDataEmpty on the view; otherwise the
                // server's msg text is shown.
                if (result.isState()) {
                    getView().showFailure("授权成功");
                    getView().onDataEmpty();
                } else {
                    getView().showFailure(result.getMsg());
                }
            }
        });
    }

}
