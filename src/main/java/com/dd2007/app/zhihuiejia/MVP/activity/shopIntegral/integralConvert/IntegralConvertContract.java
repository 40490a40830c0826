/*
 * Declares the two results that the convert presenter pushes to its screen: preferential details
 * and the coupon exchange outcome. The interface is package-private, so its implementers must live
 * in this package.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralConvert;

import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralCashCouponBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralQueryPreferentialBean;

public class IntegralConvertContract {
    interface ConvertView extends BaseView {
        void showCouponResult(IntegralCashCouponBean resp);
        void showPreferentialInfo(IntegralQueryPreferentialBean resp);

    }

}
