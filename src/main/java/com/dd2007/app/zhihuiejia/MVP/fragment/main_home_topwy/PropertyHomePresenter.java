/*
 * Connects the property home view to PropertyHomeModel. Each public load method sends one request
 * through the model with an anonymous PresenterCallback. That callback's onResponse forwards
 * straight to handleResponse, which parses the JSON and calls one view method. Failure handling
 * differs per request: a toast, showError, or nothing. Two methods also build the questionnaire
 * and fee URLs for the view.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_home_topwy;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CallPropertyResultBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralOverviewBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.market.UserIntehralResponse;
import com.dd2007.app.zhihuiejia.tools.UrlUtil;

import okhttp3.Call;

public class PropertyHomePresenter extends BasePresenter<MainHomeTopWyContract.View>
{
    /**
     * Created once in the constructor with the same tag, and shared by every request this
     * presenter sends.
     */
    private MainHomeTopWyContract.Model model;


    public PropertyHomePresenter(String tag)
    {
        super(false);
        model = new PropertyHomeModel(tag);
    }


    public void loadProperty(String propertyId)
    {
        // The model's loadPropertyContact posts the user's phone and this property id to findHousePhone.
        model.loadPropertyContact(propertyId, new PresenterCallback(){
            @Override
            public void onResponse(String data, int id) {
                // Routes the raw body to handleResponse, so all parsing stays in one place per
                // request.
                handleResponse(data, id);
            }

            @Override
            public void handleResponse(String data, int id)
            {
                super.handleResponse(data, id);
                // Loading is hidden before parsing, so the spinner is dismissed even when the
                // result turns out to be unusable.
                getView().hideLoading();
                CallPropertyResultBean propertyResultBean = JsonUtils.parseToT(data, CallPropertyResultBean.class);
                // An unparseable body, a false state and missing data all end in the same "not set
                // up" toast, and the view is not called.
                if (propertyResultBean == null || !propertyResultBean.isState() || propertyResultBean.getData() == null)
                {
                    ToastUtils.showShort("物业暂未设置");
                    return;
                }
                getView().showPropertyContact(propertyResultBean.getData());
            }
        });
    }

    public String getPropertyKey()
    {

        // Returns the questionnaire list endpoint after it passes through
        // UrlUtil.buildUrlWithUser. The view uses the result as a string and no request is made
        // here.
        return UrlUtil.buildUrlWithUser(ApiEndpoints.QuestionnaireEndpoints.queryQuestionnaireList);
    }
    public String getHouseKey()
    {

        // Same construction as getPropertyKey, but for the fee endpoint.
        return UrlUtil.buildUrlWithUser(ApiEndpoints.QuestionnaireEndpoints.queryFee);
    }

    public void bindHouseInfo(UserHomeBean.DataBean bean)
    {

        model.loadHouseData(bean, new PresenterCallback(){
            @Override
            public void onResponse(String data, int id) {
                handleResponse(data, id);
            }

            // Overridden with an empty body, so a failed house request reaches neither the base
            // class nor the view.
            @Override
            public void onError(Call call, Exception e, int id) {
            }



            @Override
            public void handleResponse(String data, int id)
            {
                // The body is passed on unparsed, so the view decides whether the house phone data
                // is valid.
                getView().handlePropertyPhone(data);
            }
        });
    }

    public void loadIntegralOverview()
    {

        model.loadUserIntegral(new PresenterCallback(){
            @Override
            public void onResponse(String data, int id) {
                handleResponse(data, id);
            }

            @Override
            public void handleResponse(String data, int id)
            {
                // Parsed through UserIntehralResponse.parseToT rather than JsonUtils.parseToT.
                IntegralOverviewBean integralOverviewBean = UserIntehralResponse.parseToT(data, IntegralOverviewBean.class);
                // A body that cannot be parsed is ignored silently, while a parsed failure shows
                // the server's message.
                if (integralOverviewBean == null)
                {
                    return;
                }
                else if (!integralOverviewBean.isState())
                {
                    getView().showError("" + integralOverviewBean.getMsg());
                    return;
                }

                getView().showIntegralShop(integralOverviewBean);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Delegates to the base class, which keeps its default error handling for the
                // points request.
                super.onError(call, e, id);
            }
        });
    }

    public void checkInvitePermission()
    {

        model.checkVisitor(new PresenterCallback(){
            @Override
            public void onResponse(String data, int id) {
                handleResponse(data, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void handleResponse(String data, int id)
            {
                super.handleResponse(data, id);
                JsonUtils response = JsonUtils.parseToT(data, JsonUtils.class);
                if (response == null)
                {
                    return;
                }
                else if (!response.isState())
                {
                    // Falls back to a fixed message when the server sends no text, so the user
                    // still learns why inviting is unavailable.
                    getView().showError(TextUtils.isEmpty(response.getMsg()) ? "该小区无云门禁不可邀请" : response.getMsg());
                    return;
                }

                // On success the view is told to continue with the home data flow instead of
                // receiving any payload.
                getView().onHomeDataLoaded();
            }
        });
    }
}
