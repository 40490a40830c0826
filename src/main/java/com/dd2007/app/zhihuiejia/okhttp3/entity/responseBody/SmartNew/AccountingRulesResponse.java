package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class AccountingRulesResponse extends BaseResult {
    private boolean degreePrices;
    private int neighId;
    private String stationPos;

    public boolean getDegreePrices() {
        return degreePrices;
    }

    public void setDegreePrices(boolean degreePrices) {
        this.degreePrices = degreePrices;
    }

    public int getNeighId() {
        return neighId;
    }

    public String getStationPos() {
        return stationPos;
    }
}
