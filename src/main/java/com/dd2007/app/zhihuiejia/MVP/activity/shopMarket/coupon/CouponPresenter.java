/*
 * Loads coupons for a state string through CouponModelImpl and hands the parsed list to the
 * attached view. The model reports through the PresenterCallback built in loadCoupons, whose
 * onResponse casts the reply to a String and passes it to handleResponse. That method parses the
 * reply as DiscountBaen and then shows the coupons, shows the server message, or stops.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.coupon;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DiscountBaen;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PreferentialListBean;

import java.util.List;

public class CouponPresenter extends BasePresenter <CouponContract.CouponView>
        implements BasePresenter.RequestCallback{

    private CouponContract.CouponModel model;

    public CouponPresenter(String tag) {
        model = new CouponModelImpl(tag);
    }

    public void loadCoupons(String state) {
         model.requestCoupons(state,new PresenterCallback() {

             @Override
             public void onResponse(Object response, int id) {
                 handleResponse((String) response, id);
             }

             @Override
             public void handleResponse(String response, int id) {

                 // The loading indicator is hidden first, so it clears even when parsing yields
                 // null or the list is empty.
                 getView().hideLoading();
                 DiscountBaen shopBean = JsonUtils.parseToT(response, DiscountBaen.class);
                 if (shopBean == null) {
                     return;
                 }

                 if (shopBean.isState()) {
                     List<PreferentialListBean> couponSearchBeans = shopBean.getData();
                     // A null or empty list returns without calling the view, so the adapter keeps
                     // the data it already shows.
                     if (couponSearchBeans == null || couponSearchBeans.isEmpty()) {
                         return;
                     }
                     getView().showCoupons(couponSearchBeans);
                 } else {
                     // When the reply's state flag is false, its msg is shown as a failure.
                     getView().showFailure(shopBean.getMsg());
                 }

             }

         });
    }

    @Override
    public void onSuccess(String response, int id) {

    }

    @Override
    public void onFailure(String msg, int code, int type) {

    }
}
