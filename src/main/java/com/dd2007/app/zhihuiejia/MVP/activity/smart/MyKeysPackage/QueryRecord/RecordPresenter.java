/*
 * Asks the model for one page of records and turns the reply into a view call. A reply that parses
 * with a true state is passed to the view, a false state becomes null, and a reply that does not
 * parse is dropped after the loading indicator is hidden.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.QueryRecord;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.SuperOpenRecordResponse;

import okhttp3.Call;

public class RecordPresenter extends BasePresenter<QueryRecordContract.RecordView> {

    private QueryRecordContract.RecordModel model;

    public RecordPresenter(String presenterName) {
        model = new RecordModelImpl(presenterName);
    }

    public void requestRecords(String searchTime, int pageNum) {
        model.fetchRecords(searchTime, pageNum, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The callback delivers the raw body; a response that is not a String would fail
                // this cast.
                String resString = (String) response;
                handleResponse(resString, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void handleResponse(String res, int id) {
                super.handleResponse(res, id);
                // The loading indicator is hidden before parsing, so it goes away even when the
                // reply cannot be parsed.
                RecordPresenter.this.getView().hideLoading();
                SuperOpenRecordResponse openRecordResponse = JsonUtils.parseToT(res, SuperOpenRecordResponse.class);
                // An unparseable reply reaches no view method, so the list and pageNum stay
                // unchanged.
                if (openRecordResponse == null) return;

                if (!openRecordResponse.isState()) {
                    RecordPresenter.this.getView().onRecordsLoaded(null); // 数据加载失败
                } else {
                    RecordPresenter.this.getView().onRecordsLoaded(openRecordResponse); // 数据加载成功
                }
            }
        });
    }

}
