/*
 * Declares what the door-record presenter joins: a view that receives the parsed record through
 * showRecordInfo, and a model that fetches a record by id and reports an ad event by its
 * put-of-record id and a type code. Each model call answers through a PresenterCallback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.message.iotMessageInfo;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.SuperOpenRecordInfoResponse;

/**
 * 约定契约成员
 *
 */
public class IotMessageInfoContract {

    interface IIotMessageInfoView extends BaseView {
        void showRecordInfo(SuperOpenRecordInfoResponse bean);
    }

    interface IIotMessageInfoModel {
        void getRecordInfo(String recordId, BasePresenter<IotMessageInfoContract.IIotMessageInfoView>.PresenterCallback callback);

        void reportAdEvent(String putOfRecordId, String type, BasePresenter<IotMessageInfoContract.IIotMessageInfoView>.PresenterCallback callback);
    }


}
