/*
 * Declares what the home charging card's view must do for its presenter: show card data, keep
 * operator and house ids, end the refresh on retry, and run delayed re-queries.
 * MainSmartRechargeFragment implements it.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_recharge;

import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.RechargeCardInfoBean;

/**
 * @describe: 扫码充电-首页一键充电
 */
public class MainSmartRechargeContract {

    public interface View extends BaseView {


        void showCardInfo(RechargeCardInfoBean cardInfo);

        void saveOperatorInfo(String operatorId, String houseId);

        @Override
        void onRetry();

        void scheduleRefresh(String action);

        void scheduleRetry(String action, int delayMillis);
    }


}
