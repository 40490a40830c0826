package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of a custom IM message (goods, location, coupon, order, auto replies), sent as JSON.
 * messgeType: 1 goods, 2 location, 3 coupon, 4 order, 5 auto-reply list.
 */
public class CustomMessageData implements Serializable {
    private static final long serialVersionUID = 1L;

    public int messgeType;
    public String itemId;
    public String itemName;
    public String itemInfo;
    public String imagePath;
    public String price;
    public String title;
    public double latitude;
    public double longitude;
    public String orderNo;
    public int orderState;
    public String createTime;
    public String recordPayPrice;
    public int preferentialType;
    public String preferentialAmount;
    public String preferentialContent;
    public int couponEffective;
    public String ceDateNum;
    public String startDate;
    public String endDate;
    public List<String> autoReplys;
}
