/*
 * Bridges the goods-selection screen and its model. fetchRefundGoods sends the request, and its
 * callback parses the reply into a RefundQueryGoodsBean. The bean goes to onRefundGoodsLoaded when
 * its state flag is true, or its message goes to showFailure otherwise.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundCompile;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.RefundQueryGoodsBean;

public class RefundCompilePresenter extends BasePresenter<RefundCompileContract.RefundCompileView> {

    RefundCompileContract.RefundCompileModel model;

    public RefundCompilePresenter(String tag) {
        this.model = new RefundCompileModelImpl(tag);
    }

    public void fetchRefundGoods(String orderNo, String itemIds) {
        model.fetchRefundGoods(orderNo, itemIds, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                // Loading is hidden before parsing, so it is cleared even when the body fails to
                // parse. A null bean then ends the call with no further view callback.
                getView().hideLoading();
                RefundQueryGoodsBean bean = JsonUtils.parseToT(response, RefundQueryGoodsBean.class);
                if (bean == null) {
                    return;
                }
                if(bean.isState()){
                    getView().onRefundGoodsLoaded(bean);
                }else{
                    getView().showFailure(bean.getMsg());
                }
            }
        });
    }
}
