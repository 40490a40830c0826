/*
 * Drives the user page: each public load method asks UserModelImpl for one request and supplies an
 * anonymous PresenterCallback that parses the JSON body and routes the result to the view. Every
 * handler keeps the same order: a null parse result is dropped silently, a false state shows the
 * server message through showError, and otherwise the data goes to the matching show method.
 * Transport errors are left to the base callback's onError. The view is fetched through getView()
 * only when a reply arrives.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_user;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataIntBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralOverviewBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CheckUserMassageResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.MoneyAndScoreResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserInfoResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.market.UserIntehralResponse;

import okhttp3.Call;

public class UserPresenter extends BasePresenter<UserContract.UserView> implements BasePresenter.RequestCallback {

    /**
     * Created once in the constructor, so all five requests use the same tag.
     */
    private UserContract.UserModel model;

    public UserPresenter(String tag, boolean showLoading) {
        // showLoading is passed on to BasePresenter, and this class does not read it itself.
        super(showLoading);
        model = new UserModelImpl(tag);
    }

    public void loadUserInfo() {
        model.loadUserInfo(new PresenterCallback() {
            @Override
            public void onResponse(Object object, int code) {
                // The body arrives as an Object and is cast to String, so the callback must
                // deliver the raw response text.
                handleResponse((String) object, code);
            }

            @Override
            public void onError(Call request, Exception e, int code) {
                // Overridden only to call the base handling, so failures get no page-specific
                // treatment.
                super.onError(request, e, code);
            }

            @Override
            public void handleResponse(String body, int code) {
                UserInfoResponse response = JsonUtils.parseToT(body, UserInfoResponse.class);
                // When parsing returns null, the reply is ignored and the view is not told.
                if (response == null) {
                    return;
                }

                if (!response.isState()) {
                    // Appending an empty string shows "null" instead of passing null when the
                    // server sends no message.
                    getView().showError(response.getMsg() + "");
                    return;
                }

                // Unlike loadMoneyAndScore, a null data field is passed to the view as it is.
                getView().showUserInfo(response.getData());
            }
        });
    }

    public void loadMoneyAndScore() {
        model.loadMoneyAndScore(new PresenterCallback() {
            @Override
            public void onResponse(Object object, int code) {
                handleResponse((String) object, code);
            }

            @Override
            public void handleResponse(String body, int code) {
                MoneyAndScoreResponse response = JsonUtils.parseToT(body, MoneyAndScoreResponse.class);
                // Here a response without data is dropped only after state is checked, so a failed
                // response that carries no data still shows its error.
                if (response == null) {
                    return;
                }

                if (!response.isState()) {
                    getView().showError(response.getMsg() + "");
                    return;
                }

                if (response.getData() == null) {
                    return;
                }

                getView().showMoneyAndScore(response.getData());
            }
        });
    }

    public void loadMessageCount() {
        model.loadMessageCount(new PresenterCallback() {
            @Override
            public void onResponse(Object object, int code) {
                handleResponse((String) object, code);
            }

            @Override
            public void onError(Call request, Exception e, int code) {
                super.onError(request, e, code);
            }

            @Override
            public void handleResponse(String body, int code) {
                DataIntBean response = JsonUtils.parseToT(body, DataIntBean.class);
                if (response == null) {
                    return;
                }

                if (!response.isState()) {
                    getView().showError(response.getMsg() + "");
                    return;
                }

                // The count is turned into text by concatenation, so a count of 5 reaches the view
                // as "5".
                getView().showMessageCount(response.getData() + "");
            }
        });
    }

    public void checkUserMessage() {
        model.checkUserMessage(new PresenterCallback() {
            @Override
            public void onResponse(Object object, int code) {
                handleResponse((String) object, code);
            }

            @Override
            public void onError(Call request, Exception e, int code) {
                super.onError(request, e, code);
            }

            @Override
            public void handleResponse(String body, int code) {
                // Parsing goes through the response class's own parseToT instead of JsonUtils.
                CheckUserMassageResponse response = CheckUserMassageResponse.parseToT(body, CheckUserMassageResponse.class);
                if (response == null) {
                    return;
                }

                if (!response.isState()) {
                    getView().showError(response.getMsg() + "");
                    return;
                }

                getView().showCheckUserMassage(response.getData());
            }
        });
    }

    public void loadIntegralOverview() {
        model.loadIntegralOverview(new PresenterCallback() {
            @Override
            public void onResponse(Object object, int code) {
                handleResponse((String) object, code);
            }

            @Override
            public void handleResponse(String body, int code) {
                // The whole bean goes to the view, not a data field, because the bean itself
                // carries state and msg.
                IntegralOverviewBean response = UserIntehralResponse.parseToT(body, IntegralOverviewBean.class);
                if (response == null) {
                    return;
                }

                if (!response.isState()) {
                    getView().showError(response.getMsg() + "");
                    return;
                }

                getView().showIntegralOverview(response);
            }

            @Override
            public void onError(Call request, Exception e, int code) {
                super.onError(request, e, code);
            }
        });
    }

    /**
     * Required by RequestCallback but left empty; every reply is handled by the per-request
     * callbacks above.
     */
    @Override
    public void onSuccess(String body, int code) {

    }

    @Override
    public void onFailure(String msg, int code, int errorId) {

    }
}
