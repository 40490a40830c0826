/*
 * View contract for the invite screen; it adds nothing to BaseView.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralInvite;

import com.dd2007.app.zhihuiejia.base.BaseView;

interface IntegralInviteView extends BaseView {
}
