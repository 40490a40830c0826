package com.dd2007.app.zhihuiejia.MVP.activity.shop.couponShop;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AddOrderItemsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopsBean;

public class CouponShopContract {

    public interface CouponShopView extends BaseView {

        void showItems(ShopsBean bean);

        /**
         * 商品规格，加入购物车前查询
         */
        void showItemSpec(ShopDetailsBean.DataBean data);

        void onAddedToCart();
    }

    public interface CouponShopModel {

        void requestItems(String preferentialId, int pageNum, int pageSize, BasePresenter<CouponShopView>.PresenterCallback callback);

        void requestItemSpec(String itemId, BasePresenter<CouponShopView>.PresenterCallback callback);

        void requestAddToCart(AddOrderItemsBean bean, BasePresenter<CouponShopView>.PresenterCallback callback);
    }
}
