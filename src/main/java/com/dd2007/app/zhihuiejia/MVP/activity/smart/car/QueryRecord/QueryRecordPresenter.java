/*
 * Loads car records through QueryRecordModel and gives the parsed list, or an error message, to
 * the attached view.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.car.QueryRecord;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.CarLTFeeNewResponse;

public class QueryRecordPresenter extends BasePresenter<QueryRecordContract.View> {
    private QueryRecordContract.Model model;

    public QueryRecordPresenter(String tag) {
        model = new QueryRecordModel(tag);
    }

    public void loadRecords(String url) {
        model.queryRecords(url, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The response can arrive after the view has detached, and returning here avoids
                // calling a null view.
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                CarLTFeeNewResponse bean = JsonUtils.parseToT(response, CarLTFeeNewResponse.class);
                // A null bean means the JSON could not be parsed, and a fixed parse-error message
                // is shown. A bean whose state is false shows the server's msg instead.
                if (bean == null || !bean.isState()) {
                    getView().showError(bean == null ? "数据解析错误" : bean.getMsg());
                } else {
                    getView().showRecords(bean.getData());
                }
            }
        });
    }
}
