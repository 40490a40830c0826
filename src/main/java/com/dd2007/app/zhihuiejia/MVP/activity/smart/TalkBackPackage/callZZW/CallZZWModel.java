/*
 * Posts the two intercom requests of an incoming call, each carrying the unit's id and serial
 * number. connect also sends the user's phone, as an empty string when no user is logged in;
 * openDoor sends only the unit's two identifiers. Both hand the raw answer to the presenter's
 * callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.callZZW;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;

/**
 * The intercom server's requests, with the unit's id and serial number as MyTalkBackModelImpl sends
 * them.
 */
public class CallZZWModel extends RequestBuilder implements CallZZWContract.Model {

    public CallZZWModel(String tag) {
        super(tag);
    }

    @Override
    public void connect(String intercomId, String serialNumber, BasePresenter<CallZZWContract.View>.PresenterCallback callback) {
        // The user is read at request time, so connect carries whoever is logged in at that
        // moment.
        UserBean user = BaseApplication.getCurrentUser();
        createAppPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.IntercomEndpoints.connect)
                .addParams("intercomId", intercomId)
                .addParams("serialNumber", serialNumber)
                .addParams("mobile", user == null ? "" : user.getPhone())
                .build()
                .execute(callback);
    }

    @Override
    public void openDoor(String intercomId, String serialNumber, BasePresenter<CallZZWContract.View>.PresenterCallback callback) {
        // No user field is added here; the unit is identified only by its id and serial number.
        createAppPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.IntercomEndpoints.open)
                .addParams("intercomId", intercomId)
                .addParams("serialNumber", serialNumber)
                .build()
                .execute(callback);
    }
}
