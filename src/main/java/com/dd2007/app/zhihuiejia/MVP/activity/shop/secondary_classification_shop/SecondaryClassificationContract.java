/*
 * Declares the view and model interfaces that SecondaryClassificationModel and
 * SecondaryClassificationPresenter implement and use. The model sends the goods, coupon-goods,
 * item-spec and add-to-cart requests, and each request takes a presenter callback. The presenter
 * then reports the results back through the view methods.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.secondary_classification_shop;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AddOrderItemsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopsBean;

import java.util.Map;

public class SecondaryClassificationContract {

    public interface SecondaryClassificationView extends BaseView {

        void showItems(ShopsBean bean);

        /**
         * 商品规格，加入购物车前查询
         */
        void showItemSpec(ShopDetailsBean.DataBean data);

        /**
         * Takes no data: the presenter calls it only when the add-to-cart response reports a true
         * state.
         */
        void onAddedToCart();
    }

    public interface SecondaryClassificationModel {

        void requestItems(Map<String, String> params, BasePresenter<SecondaryClassificationView>.PresenterCallback callback);

        /**
         * 优惠券可用商品
         */
        void requestCouponItems(String preferentialId, int pageNum, int pageSize, BasePresenter<SecondaryClassificationView>.PresenterCallback callback);

        void requestItemSpec(String itemId, BasePresenter<SecondaryClassificationView>.PresenterCallback callback);

        void requestAddToCart(AddOrderItemsBean bean, BasePresenter<SecondaryClassificationView>.PresenterCallback callback);
    }
}
