/*
 * Sends the POST requests behind the property home screen: the property contact lookup, the house
 * phone lookup, the user's points, and the visitor-invite check. Each method builds one request
 * and passes the caller's callback straight to execute, so all response parsing happens in the
 * presenter.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_home_topwy;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.zhy.http.okhttp.callback.StringCallback;

public class PropertyHomeModel extends RequestBuilder implements MainHomeTopWyContract.Model
{
    public PropertyHomeModel(String tag)
    {
        super(tag);
    }

    @Override
    public void loadPropertyContact(String propertyId, BasePresenter.PresenterCallback presenterCallback)
    {
        // Expects a logged-in user, because the result is dereferenced for the phone number
        // without a null check.
        final UserBean userBean = BaseApplication.getCurrentUser();
        createAppPostBuilder()
                .url(ApiEndpoints.YjkEndpoints.findHousePhone)
                .addParams("mobile", userBean.getPhone())
                .addParams("propertyId", propertyId)
                .build()
                .execute(presenterCallback);
    }

    @Override
    public void loadHouseData(UserHomeBean.DataBean houseBean, StringCallback stringCallback)
    {
        // With no house selected, no request is sent and the callback is never invoked, so the
        // caller gets no response at all.
        if (houseBean == null)
        {
            return;
        }

        createAppPostBuilder()
            .url(ApiEndpoints.YjkEndpoints.findHousesPhone)
            .addParams("houseId", houseBean.getWyHouseId())
            .build()
            .execute(stringCallback);

    }

    @Override
    public void loadUserIntegral(BasePresenter.PresenterCallback callback)
    {
        // Sends no parameters of its own and uses the app-type builder rather than
        // createAppPostBuilder.
        createPostBuilderWithAppType().url(ApiEndpoints.MarketEndpoints.getUserIntegral).build().execute(callback);
    }

    @Override
    public void checkVisitor(BasePresenter.PresenterCallback callback)
    {
        // The house id comes from the application-wide home data, not from an argument, so that
        // data must be loaded before this call.
        createAppPostBuilder()
            .url(ApiEndpoints.IotEndpoints.checkVisitor)
            .addParams("houseId", BaseApplication.getHomeData().getHouseId())
            .build()
            .execute(callback);
    }
}
