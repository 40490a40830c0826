/*
 * Lists DataBean entries, each holding an id, a name, a remark, effective-content text and an
 * exchangeIntegral value kept as a string.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class IntegralQueryPreferentialBean extends BaseResult {
    /**
     * data is a bare list with no page count, and it is null when the payload has no data field.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String exchangeIntegral;
        private String preferentialName;
        private String remark;
        /**
         * effectivecontent keeps its all-lowercase spelling, which must match the incoming key for
         * name-based mapping to fill it.
         */
        private String effectivecontent;
        private String preferentialId;

        public String getExchangeIntegral() {
            return exchangeIntegral;
        }

        public String getPreferentialName() {
            return preferentialName;
        }

        public String getRemark() {
            return remark;
        }

        public String getEffectivecontent() {
            return effectivecontent;
        }

        public String getPreferentialId() {
            return preferentialId;
        }
    }
}
