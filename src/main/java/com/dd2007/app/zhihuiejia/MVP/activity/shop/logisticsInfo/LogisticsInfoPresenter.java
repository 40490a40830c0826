/*
 * Presenter for the logistics screen; it only creates a LogisticsInfoModel with the given tag and
 * issues no requests.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.logisticsInfo;

import com.dd2007.app.zhihuiejia.base.BasePresenter;

/**
 * @Desc 物流信息
 */
public class LogisticsInfoPresenter extends BasePresenter<LogisticsInfoView> {
    private LogisticsInfoModel model;

    public LogisticsInfoPresenter(String tag) {
        model = new LogisticsInfoModel(tag);
    }
}
