/*
 * Carries a list of DataListBean day entries, each a date string and an int state, alongside an
 * int integralData.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class IntegralSignInBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataBean.DataListBean> dataList;
        /**
         * integralData reads 0 when absent, and dataList is null rather than empty when its key is
         * missing.
         */
        private int integralData;

        public List<DataBean.DataListBean> getDataList() {
            return dataList;
        }

        public int getIntegralData() {
            return integralData;
        }

        /**
         * DataListBean is the only nested type here with setters. Callers can therefore rewrite
         * date and state after parsing without rebuilding the list.
         */
        public static class DataListBean {
            private String date;
            private int state;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }
        }
    }
}
