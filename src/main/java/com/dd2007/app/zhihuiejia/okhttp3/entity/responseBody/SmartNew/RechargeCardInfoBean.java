/*
 * Charge card and station details parsed from JSON: card number, device name, station number, two
 * money fields, a MAC id, an int cardState, a power time, and operator and house ids.
 * RechargeCardInfoResponse and RechargeSocketInfo both reuse it.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import java.io.Serializable;

public class RechargeCardInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cardno;
    private String deviceName;
    private String stationno;
    /**
     * accmoney and powermoney are strings as received, so sums or comparisons need parsing first.
     */
    private String accmoney;
    private String macid;
    private String powermoney;
    /**
     * cardState defaults to 0 when the key is missing; its values are not defined here.
     */
    private int cardState;
    private String powertime;
    private String operatorId;
    private String houseId;

    public String getCardno() {
        return cardno;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getStationno() {
        return stationno;
    }

    public String getAccmoney() {
        return accmoney;
    }

    public String getMacid() {
        return macid;
    }

    public String getPowermoney() {
        return powermoney;
    }

    public int getCardState() {
        return cardState;
    }

    public String getPowertime() {
        return powertime;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getHouseId() {
        return houseId;
    }
}
