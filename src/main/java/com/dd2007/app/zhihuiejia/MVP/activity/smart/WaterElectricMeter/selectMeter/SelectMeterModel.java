/*
 * Meter-selection model that declares no request methods of its own and only passes its tag to
 * RequestBuilder.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.WaterElectricMeter.selectMeter;

import com.dd2007.app.zhihuiejia.base.RequestBuilder;

public class SelectMeterModel extends RequestBuilder implements SelectMeterContract.Model {
    public SelectMeterModel(String tag) {
        super(tag);
    }

}
