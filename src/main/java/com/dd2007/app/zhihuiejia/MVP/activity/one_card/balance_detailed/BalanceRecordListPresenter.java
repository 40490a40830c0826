/*
 * Passes a page request to the model and turns the JSON reply into a view call. A reply with a
 * true state gives showRecords, and any other parsed reply gives showFailure with the server's
 * message.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.one_card.balance_detailed;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.OneCardBlanceDetailedResponse;

import java.util.ArrayList;

public class BalanceRecordListPresenter extends BasePresenter<BalanceRecordListContract.BalanceRecordListView> {

    private BalanceRecordListContract.BalanceRecordListModel model;

    public BalanceRecordListPresenter(String tag) {
        model = new BalanceRecordListModel(tag);
    }

    //余额明细
    public void loadRecords(String cardNo, int pageNum, int pageSize) {
        model.requestRecords(cardNo, pageNum, pageSize, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                // A reply that arrives after the screen is gone is dropped.
                if (getView() == null) return;
                getView().hideLoading();
                OneCardBlanceDetailedResponse bean = JsonUtils.parseToT(response, OneCardBlanceDetailedResponse.class);
                if (bean == null) return;
                if (bean.isState()) {
                    // A null data list becomes an empty one, so the view still ends paging (0 rows
                    // is under a page) instead of getting null.
                    getView().showRecords(bean.getData() == null ? new ArrayList<OneCardBlanceDetailedResponse.DataBean>() : bean.getData());
                } else {
                    getView().showFailure(bean.getMsg());
                }
            }
        });
    }
}
