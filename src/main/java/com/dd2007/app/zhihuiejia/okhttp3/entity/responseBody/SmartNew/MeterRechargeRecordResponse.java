/*
 * Parsed page of recharge records, each with the meter name, amount, payment time and payment type
 * as strings.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

/**
 * A page of a meter's recharge records (MeterEndpoints.queryRechargeRecordData).
 */
public class MeterRechargeRecordResponse extends BaseResult {
    private List<DataBean> data;
    /**
     * The page count is read from the top level next to data, not from a nested paging object, and
     * stays 0 when the key is absent.
     */
    private int pageCount;

    public List<DataBean> getData() {
        return data;
    }

    public int getPageCount() {
        return pageCount;
    }

    public static class DataBean {
        private String meterName;
        private String money;
        private String payTime;
        private String payType;

        public String getMeterName() {
            return meterName;
        }

        public String getMoney() {
            return money;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getPayType() {
            return payType;
        }
    }
}
