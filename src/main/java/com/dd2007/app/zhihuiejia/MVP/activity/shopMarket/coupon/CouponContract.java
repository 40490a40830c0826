/*
 * Pairs the coupon screens' view interface, which receives the parsed coupon list, with the model
 * interface, which fetches coupons for a state string and reports through a presenter callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.coupon;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PreferentialListBean;

import java.util.List;

public class CouponContract {
    public interface CouponView extends BaseView {

        void showCoupons(List<PreferentialListBean> couponSearchBeans);
    }

    public interface CouponModel {

        void requestCoupons(String state,BasePresenter<CouponContract.CouponView>.PresenterCallback callBack);
    }

}
