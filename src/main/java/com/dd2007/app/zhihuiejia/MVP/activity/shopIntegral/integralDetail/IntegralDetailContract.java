/*
 * Declares the one view callback through which the presenter hands a parsed page of point records
 * to the screen.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralDetail;

import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralDetailListBean;

public class IntegralDetailContract {


    interface DetailView extends BaseView {

        void showDetailList(IntegralDetailListBean bean);

    }
}
