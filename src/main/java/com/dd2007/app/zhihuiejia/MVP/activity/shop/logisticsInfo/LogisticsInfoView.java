/*
 * Package-private view contract for the logistics screen, adding nothing to BaseView.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.logisticsInfo;

import com.dd2007.app.zhihuiejia.base.BaseView;

interface LogisticsInfoView extends BaseView {
}
