/*
 * Parsed pricing rules: a list of price bands plus neighId and stationPos. Each band gives an hour
 * group, a power range and a price, all as strings.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class AccountingRulesResponse extends BaseResult {
    private List<DegreePricesBean> degreePrices;
    private int neighId;
    private String stationPos;

    public List<DegreePricesBean> getDegreePrices() {
        return degreePrices;
    }

    /**
     * Replacing the list swaps the whole set of bands at once; the list object is stored as given,
     * not copied.
     */
    public void setDegreePrices(List<DegreePricesBean> degreePrices) {
        this.degreePrices = degreePrices;
    }

    public int getNeighId() {
        return neighId;
    }

    public String getStationPos() {
        return stationPos;
    }

    public static class DegreePricesBean {
        private String groupHour;
        /**
         * The power bounds and the price stay as text, so any numeric comparison or arithmetic
         * needs parsing by the reader first.
         */
        private String minPower;
        private String maxPower;
        private String price;

        public String getGroupHour() {
            return groupHour;
        }

        public String getMinPower() {
            return minPower;
        }

        public String getMaxPower() {
            return maxPower;
        }

        public String getPrice() {
            return price;
        }
    }
}
