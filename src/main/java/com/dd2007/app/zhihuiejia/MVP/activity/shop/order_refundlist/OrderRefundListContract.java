/*
 * Links the refund-list screen and the paged refund request. The presenter calls requestRefunds
 * with a page, then passes the rows to showRefunds. Paging ends on any page shorter than the page
 * size.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.order_refundlist;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.OrderRefundListBean;

import java.util.List;

public class OrderRefundListContract {

    public interface OrderRefundListView extends BaseView {

        /**
         * One page of refunds; an empty list ends the paging.
         */
        void showRefunds(List<OrderRefundListBean.DataBean> refunds);
    }

    public interface OrderRefundListModel {

        void requestRefunds(int pageNum, int pageSize, BasePresenter<OrderRefundListView>.PresenterCallback callback);
    }
}
