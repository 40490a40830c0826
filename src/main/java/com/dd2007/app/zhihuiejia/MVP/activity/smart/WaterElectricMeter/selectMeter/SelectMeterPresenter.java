package com.dd2007.app.zhihuiejia.MVP.activity.smart.WaterElectricMeter.selectMeter;

import com.dd2007.app.zhihuiejia.base.BasePresenter;

public class SelectMeterPresenter extends BasePresenter<SelectMeterContract.View> {
    @SuppressWarnings("unused")
    private SelectMeterContract.Model model;

    /**
     * Receives the activity's className and hands it to SelectMeterModel.
     */
    public SelectMeterPresenter(String tag) {
        model = new SelectMeterModel(tag);
    }
}
