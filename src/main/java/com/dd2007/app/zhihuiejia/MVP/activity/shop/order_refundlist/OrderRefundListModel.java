/*
 * Posts a page number and page size to the refund-list endpoint and hands the raw reply to the
 * presenter's callback. No refund or order filter is sent.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.order_refundlist;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class OrderRefundListModel extends RequestBuilder implements OrderRefundListContract.OrderRefundListModel {

    public OrderRefundListModel(String tag) {
        super(tag);
    }

    /**
     * Without refundId / orderNo the endpoint lists all of the user's refunds, newest first.
     */
    @Override
    public void requestRefunds(int pageNum, int pageSize, BasePresenter<OrderRefundListContract.OrderRefundListView>.PresenterCallback callback) {
        // Both numbers go as decimal strings, so page 2 with size 10 is sent as "2" and "10".
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.appQueryRefundDataList)
                .addParams("pageNum", pageNum + "")
                .addParams("pageSize", pageSize + "")
                .build()
                .execute(callback);
    }
}
