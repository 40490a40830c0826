/*
 * Declares the review-list view contract: the presenter hands a parsed EvaluateDataBean to
 * showEvaluates.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.goodsComment.evaluateList;

import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.EvaluateDataBean;

public class EvaluateContract {
    /**
     * 评价UI接口
     */
    interface EvaluateView extends BaseView {
        void showEvaluates(EvaluateDataBean evaluateDataBean);
    }
}
