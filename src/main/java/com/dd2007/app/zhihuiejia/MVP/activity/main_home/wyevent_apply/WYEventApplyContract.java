/*
 * Declares the two sides of the sign-up screen. The model fetches the priced options for an event
 * and submits a filled request, reporting the raw text reply to a StringCallback in both cases.
 * The view shows the options and the outcome of a submit.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main_home.wyevent_apply;

import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.requestBody.WYEventApplyRequest;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.WYEventSpecResponse;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

public class WYEventApplyContract {
    public interface WYEventApplyModel{
        void submitApply(WYEventApplyRequest request,StringCallback callback);
        /**
         * hdId is the event's id, as passed by WYEventApplyActivity.
         */
        void loadSpecs(String hdId,StringCallback callback);
    }

    public interface WYEventApplyView extends BaseView {

        void showSpecs(List<WYEventSpecResponse> specs);
        /**
         * The activity closes on true and stays open on false.
         */
        void onSubmitResult(boolean result);

    }
}
