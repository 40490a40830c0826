/*
 * Turns the model's raw JSON answer into a SuperOpenRecordResponse and reports it to the view. It
 * sends null to showOpenRecords whenever the answer does not parse or its state is false.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.OpenRecordsFrag;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.SuperOpenRecordResponse;

public class OpenRecordsPresenter extends BasePresenter<OpenRecordsContract.View> {

    private OpenRecordsContract.Model model;

    public OpenRecordsPresenter(String tag) {
        model = new OpenRecordsModel(tag);
    }

    public void loadOpenRecords(int pageNum) {
        model.requestOpenRecords(pageNum, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The view may have detached while the request was pending; the answer is then
                // dropped.
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                SuperOpenRecordResponse bean = JsonUtils.parseToT(response, SuperOpenRecordResponse.class);
                // An unparsable answer shows a fixed parse-error text and a refused one shows the
                // server's msg. Either way the list is told, through null, to stop loading.
                if (bean == null || !bean.isState()) {
                    getView().showError(bean == null ? "数据解析错误" : bean.getMsg());
                    getView().showOpenRecords(null);
                } else {
                    getView().showOpenRecords(bean);
                }
            }
        });
    }
}
