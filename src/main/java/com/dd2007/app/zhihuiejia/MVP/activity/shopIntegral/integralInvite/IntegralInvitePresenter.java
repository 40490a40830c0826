/*
 * Presenter for the invite screen. Its constructor builds a model tied to the activity's tag, and
 * it adds no request methods of its own.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralInvite;

import com.dd2007.app.zhihuiejia.base.BasePresenter;

public class IntegralInvitePresenter extends BasePresenter<IntegralInviteView> {

    private IntegralInviteModel model;
    public IntegralInvitePresenter(String tag) {
        super(false);
        model = new IntegralInviteModel(tag);
    }
}
