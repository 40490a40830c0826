/*
 * Declares the store-discount screen's two roles. The model side starts five requests, each
 * reporting to a presenter callback: a page of a shop's items, one item's spec details, adding an
 * item to the cart, the shop's coupons, and claiming a coupon. The view side receives an item
 * page, one item's detail and the coupon list.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.cos.storeDiscount;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AddOrderItemsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PreferentialListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopsBean;

import java.util.List;
import java.util.Map;

public class StoreDiscountContract {

    public interface StoreDiscountModel {

        void loadShops(Map<String, String> params, BasePresenter<StoreDiscountView>.PresenterCallback callback);

        void loadShopDetail(String itemId,BasePresenter<StoreDiscountView>.PresenterCallback callback);

        void addToCart(AddOrderItemsBean bean, BasePresenter<StoreDiscountView>.PresenterCallback callback);

        void loadCoupons(String shopId,BasePresenter<StoreDiscountView>.PresenterCallback callback);

        void receiveCoupon(String id,BasePresenter<StoreDiscountView>.PresenterCallback callback);

    }

    public interface StoreDiscountView extends BaseView {

        void showShops(ShopsBean shopsBean);

        /**
         * Receives only the inner data object of the detail response.
         */
        void showShopDetail(ShopDetailsBean.DataBean dataBean);

        void showCoupons(List<PreferentialListBean> couponBodys);
    }

}
