/*
 * Request helper for the invite screen; it only passes the screen's tag up to RequestBuilder.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralInvite;

import com.dd2007.app.zhihuiejia.base.RequestBuilder;

public class IntegralInviteModel extends RequestBuilder {
    public IntegralInviteModel(String tag) {
        super(tag);
    }
}
