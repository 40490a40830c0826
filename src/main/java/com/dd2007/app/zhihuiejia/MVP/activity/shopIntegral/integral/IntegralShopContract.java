/*
 * Declares the callbacks the integral presenter uses to hand results back to the screen. The
 * activity implements all five, to render the balance, the sign-in row, the task list, a claim
 * result and the shop group tabs.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integral;

import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralOverviewBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralSignInBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntehralTaskBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosMainItemsGroupResponse;

import java.util.List;

public class IntegralShopContract {

    /**
     * Package-private, so only types in this package can implement or reference it.
     */
    interface IntegralShopView extends BaseView {
        void showOverview(IntegralOverviewBean overviewBean);
        void showSignInfo(IntegralSignInBean signInfo);
        void showTaskList(IntehralTaskBean taskBean);
        void onRewardClaimed(JsonUtils jsonUtils);
        void showShopGroups(List<CosMainItemsGroupResponse.DataBean> groups);
    }
}
