package com.dd2007.app.zhihuiejia.MVP.activity.shop.details_orders;

import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderCouponOrderListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosOrderListResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ImAccountResponse;

/**
 * View of the order details screen, named as OrderDetailsPresenter calls it. The requests are in
 * OrderDetailsModel.
 */
public class OrderDetailsContract {

    public interface OrderDetailsView extends BaseView {

        /**
         * 显示订单详情
         */
        void showOrderDetail(CosOrderListResponse.DataBean data);

        /**
         * 订单已不存在，关闭页面
         */
        void finishPage();

        /**
         * 操作成功后重新加载订单
         */
        void refreshOrderDetail();

        /**
         * 店铺客服账号，打开聊天
         */
        void showImAccount(ImAccountResponse imAccount);

        /**
         * 店铺没有客服账号
         */
        void onImAccountUnavailable();

        /**
         * 订单已删除
         */
        void onOrderCancelled();

        /**
         * 关联的优惠券订单；type 为 "支付" 或 "取消"
         */
        void showCouponOrders(CosOrderCouponOrderListBean.DataBean dataBean, String action);

        /**
         * 关联订单已一并取消
         */
        void onOrderFinished();
    }
}
