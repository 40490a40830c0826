/*
 * Builds a form POST to the charge transfer record query with card number, page number and page
 * size, and hands the raw reply to the presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.one_card.balance_detailed;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class BalanceRecordListModel extends RequestBuilder implements BalanceRecordListContract.BalanceRecordListModel {

    public BalanceRecordListModel(String tag) {
        super(tag);
    }

    /**
     * 充电卡余额明细：充值 (chargeType 0) 与转出
     */
    @Override
    public void requestRecords(String cardNo, int pageNum, int pageSize, BasePresenter<BalanceRecordListContract.BalanceRecordListView>.PresenterCallback callback) {
        // Numbers are sent as decimal strings, so page 2 of size 15 sends "2" and "15".
        createAppPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.ChargeEndpoints.queryChargeTransferRecord)
                .addParams("cardNo", cardNo)
                .addParams("pageNum", pageNum + "")
                .addParams("pageSize", pageSize + "")
                .build()
                .execute(callback);
    }
}
