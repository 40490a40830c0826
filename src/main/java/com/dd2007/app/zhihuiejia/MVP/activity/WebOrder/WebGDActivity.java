package com.dd2007.app.zhihuiejia.MVP.activity.WebOrder;

/**
 * 网页收银台: the pay page of an order ("play_url") opened by the pay portal, which closes itself
 * without waiting for a result. The page itself tells the outcome.
 */
public class WebGDActivity extends WebActivity {

    @Override
    protected String defaultTitle() {
        return "订单支付";
    }
}
