/*
 * Loads one page of refunds through the model. A successful reply goes to showRefunds and a failed
 * one to showFailure, with loading hidden first. Replies arriving after the view is detached, and
 * replies that do not parse, end without any view call beyond that.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.order_refundlist;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.OrderRefundListBean;

import java.util.ArrayList;

public class OrderRefundListPresenter extends BasePresenter<OrderRefundListContract.OrderRefundListView> {

    private OrderRefundListContract.OrderRefundListModel model;

    public OrderRefundListPresenter(String tag) {
        model = new OrderRefundListModel(tag);
    }

    //退款/售后列表
    public void loadRefunds(int pageNum, int pageSize) {
        model.requestRefunds(pageNum, pageSize, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                if (getView() == null) return;
                getView().hideLoading();
                OrderRefundListBean bean = JsonUtils.parseToT(response, OrderRefundListBean.class);
                if (bean == null) return;
                if (bean.isState()) {
                    // A successful reply without data becomes an empty list. showRefunds can then
                    // read its size, and treats it as a short page that ends paging.
                    getView().showRefunds(bean.getData() == null ? new ArrayList<OrderRefundListBean.DataBean>() : bean.getData());
                } else {
                    getView().showFailure(bean.getMsg());
                }
            }
        });
    }
}
