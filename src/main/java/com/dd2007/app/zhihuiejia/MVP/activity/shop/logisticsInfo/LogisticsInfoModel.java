/*
 * Request builder for the logistics screen; it defines no requests beyond holding its tag.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.logisticsInfo;

import com.dd2007.app.zhihuiejia.base.RequestBuilder;

/**
 * @Desc 物流信息
 */
public class LogisticsInfoModel extends RequestBuilder {

    public LogisticsInfoModel(String tag) {
        super(tag);
    }

}
