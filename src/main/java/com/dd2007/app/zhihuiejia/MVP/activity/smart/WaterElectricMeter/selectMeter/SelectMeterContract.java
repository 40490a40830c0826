/*
 * An empty MVP contract: the meter picker needs nothing beyond BaseView.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.WaterElectricMeter.selectMeter;

public class SelectMeterContract {

    public interface Model {
    }

    public interface View extends com.dd2007.app.zhihuiejia.base.BaseView {
    }
}
