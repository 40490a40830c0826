package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class RechargeSocketBean extends BaseResult {
    private String stationno;
    private String macid;
    private int stateX;

    public String getStationno() {
        return stationno;
    }

    public String getMacid() {
        return macid;
    }

    public int getStateX() {
        return stateX;
    }
}
