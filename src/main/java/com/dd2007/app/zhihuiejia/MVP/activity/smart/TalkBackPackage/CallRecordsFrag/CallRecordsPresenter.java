/*
 * Requests a page of call records through the model and relays the outcome to the view. On a
 * response it hides loading and parses the JSON. An unparseable body is dropped without updating
 * the list. A failed state shows the message and then passes null, so the view empties its list,
 * and a successful response is handed over whole. Errors go only to the base callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.CallRecordsFrag;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.CallRecordsResponse;

import okhttp3.Call;

public class CallRecordsPresenter extends BasePresenter<CallRecordsContract.CallRecordsView> {

    private CallRecordsContract.CallRecordsModel model;

    public CallRecordsPresenter(String tag) {
        model = new CallRecordsModelImpl(tag);
    }

    public void loadCallRecords(String roomId, int pageIndex) {
        model.requestCallRecords(roomId, pageIndex, new PresenterCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().hideLoading();
                CallRecordsResponse recordsResponse = JsonUtils.parseToT(response, CallRecordsResponse.class);
                if (recordsResponse == null) {
                    return;
                }
                if (!recordsResponse.isState()) {
                    getView().showError(recordsResponse.getMsg());
                    getView().showCallRecords(null);
                } else {
                    getView().showCallRecords(recordsResponse);
                }
            }
        });
    }
}
