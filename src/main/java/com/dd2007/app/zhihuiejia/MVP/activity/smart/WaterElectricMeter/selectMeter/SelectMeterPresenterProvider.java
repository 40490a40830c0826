package com.dd2007.app.zhihuiejia.MVP.activity.smart.WaterElectricMeter.selectMeter;

import com.dd2007.app.zhihuiejia.base.BasePresenter;

public class SelectMeterPresenterProvider extends BasePresenter<SelectMeterContract.View2> {
    @SuppressWarnings("unused")
    private SelectMeterContract.Presenter presenter;

    /**
     * Receives the activity's className and hands it to SelectMeterPresenter.
     */
    public SelectMeterPresenterProvider(String j) {
        presenter = new SelectMeterPresenter(j);
    }
}
