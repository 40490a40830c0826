/*
 * Pairs the model that requests a refund's logistics with the view that receives the parsed
 * result, so the presenter talks to both only through these interfaces.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundLogistics;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.RefundLogisticsListBean;

public class RefundLogisticsContract {


    public interface RefundLogisticsModel{
        void requestLogistics(String refundId, BasePresenter<RefundLogisticsView>.PresenterCallback callback);
    }


    public interface RefundLogisticsView extends BaseView {
        void showLogistics(RefundLogisticsListBean bean);
    }


}
