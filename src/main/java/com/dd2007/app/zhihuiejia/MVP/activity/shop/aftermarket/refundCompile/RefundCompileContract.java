/*
 * Declares the goods-selection screen's two sides. A package-private model makes one request that
 * reports through a presenter callback, and a view receives the loaded goods bean.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundCompile;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.RefundQueryGoodsBean;

public class RefundCompileContract {

    interface RefundCompileModel {
        void fetchRefundGoods(String orderNo, String itemIds, BasePresenter<RefundCompileView>.PresenterCallback callback);
    }

    public interface RefundCompileView extends BaseView {

        void onRefundGoodsLoaded(RefundQueryGoodsBean bean);
    }
}
