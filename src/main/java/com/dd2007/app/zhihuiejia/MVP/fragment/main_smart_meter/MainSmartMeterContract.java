package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_meter;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MeterDetailBean;

import java.util.List;

/**
 * Water and electricity meter page: the meters of the current house.
 */
public class MainSmartMeterContract {

    public interface MeterModel {
        /**
         * propertyIds is "propertyId==wycompanyId" of the house, as the home tab sends it.
         */
        void loadMeters(String propertyIds, BasePresenter<MeterView>.PresenterCallback callback);
    }

    public interface MeterView extends BaseView {
        void showMeters(List<MeterDetailBean> meters);
    }
}
