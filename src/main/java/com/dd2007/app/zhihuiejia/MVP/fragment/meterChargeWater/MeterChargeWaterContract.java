package com.dd2007.app.zhihuiejia.MVP.fragment.meterChargeWater;

/**
 * Water-meter charge: the water-rate periods to pay (ListWaterRateAdapter) tell their screen when
 * a period is ticked or unticked.
 */
public class MeterChargeWaterContract {

    public interface WaterRateListener {
        /**
         * A period's chosen flag has changed; the screen recounts the amount to pay.
         */
        void onChooseChanged();
    }
}
