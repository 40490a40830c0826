/*
 * An MVP contract for loading car records: the model fetches raw JSON from a given url and reports
 * through a presenter callback, and the view receives the parsed list of records.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.car.QueryRecord;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.CarLTFeeNewResponse;

import java.util.List;

public class QueryRecordContract {


    public interface Model {

        /**
         * url: ParkingEndpoints.queryPayRecords (the resident's payments) or queryParkRecords (the stays).
         */
        void queryRecords(String url, BasePresenter<View>.PresenterCallback callback);
    }

    public interface View extends com.dd2007.app.zhihuiejia.base.BaseView {

        void showRecords(List<CarLTFeeNewResponse.DataBean> records);
    }
}
