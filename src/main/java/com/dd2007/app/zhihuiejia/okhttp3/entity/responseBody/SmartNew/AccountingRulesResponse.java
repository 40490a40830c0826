package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class AccountingRulesResponse extends BaseResult {
    private String degreePrices;
    private int neighId;
    private String stationPos;

    public String getDegreePrices() {
        return degreePrices;
    }

    public void setDegreePrices(String degreePrices) {
        this.degreePrices = degreePrices;
    }

    public int getNeighId() {
        return neighId;
    }

    public String getStationPos() {
        return stationPos;
    }
}
