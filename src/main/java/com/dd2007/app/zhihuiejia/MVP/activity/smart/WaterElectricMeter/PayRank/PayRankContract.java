package com.dd2007.app.zhihuiejia.MVP.activity.smart.WaterElectricMeter.PayRank;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MeterRechargeRecordResponse;

/**
 * A meter's recharge records.
 */
public class PayRankContract {

    public interface View extends BaseView {
        /**
         * @param response null when the server reported a failure
         */
        void showRecords(MeterRechargeRecordResponse response);
    }

    public interface Model {
        void queryRechargeRecords(String meterId, int pageNum, BasePresenter<View>.PresenterCallback callback);
    }
}
