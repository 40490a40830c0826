/*
 * Declares the two sides of the shop details screen's presenter. ShopDetailsModel methods take
 * their inputs plus a BasePresenter callback to report back through. ShopDetailsView declares what
 * the screen can be handed: details, discount, a flash-sale reminder, an IM account, a coupon
 * result, addresses, a message, an error as JsonUtils, and the end of loading.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AddOrderItemsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DiscountBaen;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.VieBuyingRemindBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ImAccountResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ReceiveCouponResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserAddressResponse;

import java.util.List;

/**
 * Holds only the two nested interfaces; the class itself has no members.
 */
public class ShopDetailsContract {
    //M
    public interface ShopDetailsModel{
        /**
         * Takes no product id, unlike loadShopDetailsById and loadShopDetailsByIdAndType below,
         * and its callback is raw-typed.
         */
        void loadShopDetails(BasePresenter.PresenterCallback presenterCallback);
        void addToCart(AddOrderItemsBean addOrderItemsBean,BasePresenter.PresenterCallback presenterCallback);
        void loadShopDetailsById(String id,BasePresenter.PresenterCallback presenterCallback);
        void loadShopDetailsByIdAndType(String userId,String productId,BasePresenter.PresenterCallback presenterCallback);
        /**
         * These positional String parameters carry no descriptive names here, so callers must pass
         * them in the order the implementation reads them.
         */
        void loadShopCoupon(String first,String second,String third,BasePresenter.PresenterCallback presenterCallback);
        void loadShopPrice(String first,String second,String third,String fourth,BasePresenter.PresenterCallback presenterCallback);
        /**
         * Unlike loadShopDetails(), this method takes a callback typed to ShopDetailsView; the raw
         * callbacks carry no such type check.
         */
        void loadShopRemind(BasePresenter<ShopDetailsView>.PresenterCallback presenterCallback);
        void receiveCoupon(String proprtyId,BasePresenter<ShopDetailsView>.PresenterCallback presenterCallback);
        void loadImAccount(String productId,String propertyId,BasePresenter<ShopDetailsView>.PresenterCallback presenterCallback);
        void loadUserAddress(String first,String second,String third,BasePresenter.PresenterCallback presenterCallback);

    }
    //V
    public interface ShopDetailsView extends BaseView{
        /**
         * Errors arrive as the whole JsonUtils object rather than as text; showMessage below takes
         * plain text instead.
         */
        void showError(JsonUtils jsonUtils);
        void showDiscount(DiscountBaen discountBaen);
        void showShopDetails(ShopDetailsBean.DataBean dataBean);
        void showFlashSaleRemind(VieBuyingRemindBean dataBean);
        void showImAccount(ImAccountResponse d);
        void showReceiveCoupon(ReceiveCouponResponse d);
        void showMessage(String s);
        void showAddressList(List<UserAddressResponse.DataBean> dataBeans);
        /**
         * Carries no data; it only signals that a load has ended.
         */
        void onLoadComplete();

    }
}
