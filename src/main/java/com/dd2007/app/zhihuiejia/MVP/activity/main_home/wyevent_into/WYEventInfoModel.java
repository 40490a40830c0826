/*
 * Sends one form POST to the property server's sign-up check and hands the raw answer to the
 * presenter's callback unparsed. The form carries the event id, the current house's property id
 * and the current user's phone.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main_home.wyevent_into;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;

/**
 * Asks the property company's server (as WYEventApplyModelImpl does: hdId and propertyId) whether
 * the user's phone is already on the event's list.
 */
public class WYEventInfoModel extends RequestBuilder implements WYEventInfoContract.Model {

    public WYEventInfoModel(String tag) {
        super(tag);
    }

    @Override
    public void requestSignedUp(String eventId, BasePresenter<WYEventInfoContract.View>.PresenterCallback callback) {
        // Both are read at call time, so the check follows the selected house and user. If either
        // is missing, an empty string is sent in place of the id or phone instead of failing.
        UserHomeBean.DataBean home = BaseApplication.getHomeData();
        UserBean user = BaseApplication.getCurrentUser();
        createAppPostBuilder()
                .url(ApiEndpoints.YjkEndpoints.isSignedUp)
                .addParams("hdId", eventId)
                .addParams("propertyId", home == null ? "" : home.getPropertyId())
                .addParams("baomingren_phone", user == null ? "" : user.getPhone())
                .build()
                .execute(callback);
    }
}
