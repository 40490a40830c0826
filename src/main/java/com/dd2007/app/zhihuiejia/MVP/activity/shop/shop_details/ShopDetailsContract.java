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
 * Pairs the model and view interfaces for the shop details screen.
 */
public class ShopDetailsContract {
    //M
    public interface ShopDetailsModel{
        /**
         * Results come back through the callback rather than as return values.
         */
        void request(BasePresenter.PresenterCallback presenterCallback);
        void addOrderItems(AddOrderItemsBean addOrderItemsBean,BasePresenter.PresenterCallback presenterCallback);
        void requestById(String id,BasePresenter.PresenterCallback presenterCallback);
        void requestByUserAndProduct(String userId,String productId,BasePresenter.PresenterCallback presenterCallback);
        /**
         * The parameter names say nothing about meaning, so callers must pass the values in the
         * order the implementation expects.
         */
        void requestByThreeValues(String first,String second,String third,BasePresenter.PresenterCallback presenterCallback);
        void requestByFourValues(String first,String second,String third,String fourth,BasePresenter.PresenterCallback presenterCallback);
        /**
         * Unlike request(), this method takes a callback typed to ShopDetailsView; the raw
         * callbacks carry no such type check.
         */
        void requestForView(BasePresenter<ShopDetailsView>.PresenterCallback presenterCallback);
        void requestByProperty(String proprtyId,BasePresenter<ShopDetailsView>.PresenterCallback presenterCallback);
        void requestByProductAndProperty(String productId,String propertyId,BasePresenter<ShopDetailsView>.PresenterCallback presenterCallback);
        void queryByThreeValues(String first,String second,String third,BasePresenter.PresenterCallback presenterCallback);

    }
    //V
    public interface ShopDetailsView extends BaseView{
        /**
         * Called by the presenter to hand results to the screen.
         */
        void showResult(JsonUtils jsonUtils);
        void showDiscount(DiscountBaen discountBaen);
        void showShopDetails(ShopDetailsBean.DataBean dataBean);
        void showVieBuyingRemind(VieBuyingRemindBean dataBean);
        void showImAccount(ImAccountResponse d);
        void showReceiveCoupon(ReceiveCouponResponse d);
        void showText(String s);
        void showUserAddresses(List<UserAddressResponse.DataBean> dataBeans);
        void update();

    }
}
