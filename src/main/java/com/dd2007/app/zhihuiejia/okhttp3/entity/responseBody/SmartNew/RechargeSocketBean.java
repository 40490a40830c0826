/*
 * Socket details parsed from JSON: station number, MAC id and an int state; RechargeSocketInfo
 * uses it for its socket part.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RechargeSocketBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String stationno;
    private String macid;
    /**
     * Read from the key state into stateX; a missing key leaves it at 0.
     */
    @SerializedName("state")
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
