/*
 * Describes one preferential coupon entry: ids, a type code, shop id and name, validity fields,
 * minimum and preferential amounts, a name, content text and a state code. It implements
 * Serializable with serialVersionUID 1L, so single entries can go through Java serialization.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PreferentialListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private int preferentialType;
    private String shopId;
    private String couponEffective;
    /**
     * couponEffective, ceDateNum, startDate and endDate are all strings, and nothing here parses
     * or checks them.
     */
    private String ceDateNum;
    private String startDate;
    private String endDate;
    /**
     * minimumAmount and preferentialAmount are strings, so comparing one against the other or
     * against a total needs parsing first.
     */
    private String minimumAmount;
    private String preferentialAmount;
    private String shopName;
    /**
     * Gson fills stateX from the JSON key "state" through this annotation. stateX reads 0 when the
     * key is missing.
     */
    @SerializedName("state")
    private int stateX;
    private String couponId;
    private String preferentialName;
    private String preferentialContent;

    public String getId() {
        return id;
    }

    public int getPreferentialType() {
        return preferentialType;
    }

    public String getShopId() {
        return shopId;
    }

    public String getCouponEffective() {
        return couponEffective;
    }

    public String getCeDateNum() {
        return ceDateNum;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getMinimumAmount() {
        return minimumAmount;
    }

    public String getPreferentialAmount() {
        return preferentialAmount;
    }

    public String getShopName() {
        return shopName;
    }

    public int getStateX() {
        return stateX;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getPreferentialName() {
        return preferentialName;
    }

    public String getPreferentialContent() {
        return preferentialContent;
    }
}
