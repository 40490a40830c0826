/*
 * Defines the two sides of the group-buying detail screen's MVP wiring. The view receives results
 * through its show methods. Each model method takes a PresenterCallback that delivers the server
 * response. A presenter calls the model and passes parsed results to the view.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.groupBookingDetails;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DiscountBaen;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.InGroupBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.JudgeGroupFinishBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ImAccountResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ReceiveCouponResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserAddressResponse;

import java.util.List;

public class GroupBookingDetailsContract {
    /**
     * Each method receives one parsed result. Failures go to showError as a JsonUtils and notices
     * go to showMessage as plain text, separate from the typed success paths.
     */
    public interface GroupBookingDetailsView extends BaseView{

        void showError(JsonUtils jsonUtils);
        void showGoodsDetail(ShopDetailsBean.DataBean wareSkuList);
        void showMessage(String msg);
        void showUserAddresses(List<UserAddressResponse.DataBean> data);
        void showReceiveCoupon(ReceiveCouponResponse bean);
        void showInGroup(InGroupBean bean);
        void showGroupFinish(JudgeGroupFinishBean bean);
        void showDiscount(DiscountBaen discountBaen);
        void showImAccount(ImAccountResponse response);
    }

    /**
     * None of these methods return a value; each result arrives later through the callback.
     * loadCartNum is the only one whose callback is typed to this contract's view.
     */
    public interface GroupBookingDetailsModel{
        void loadItemDetails(String itemId,BasePresenter.PresenterCallback presenterCallback);
        void loadShopDetails(BasePresenter.PresenterCallback presenterCallback);
        void loadFreight(String address,String itemNums,BasePresenter.PresenterCallback presenterCallback);
        void loadFreightWithAddress(String address,String itemNums,String detailAddress,BasePresenter.PresenterCallback presenterCallback);
        void loadCartNum(BasePresenter<GroupBookingDetailsView>.PresenterCallback presenterCallback);
        void receiveCoupon(String couponId,BasePresenter.PresenterCallback presenterCallback);
        void loadGroupBuyStatus(String shopId,String spuId, BasePresenter.PresenterCallback presenterCallback);
        void loadSpecifications(String marketItemSpuId, BasePresenter.PresenterCallback presenterCallback);
        void checkGroupFinished(String assembleId, String orderNo, BasePresenter.PresenterCallback presenterCallback);
        void loadImAccount(String shopId,BasePresenter.PresenterCallback callback);
    }

}
