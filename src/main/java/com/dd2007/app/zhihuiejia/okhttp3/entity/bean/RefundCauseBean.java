/*
 * Lists refund reasons, each with a select flag. select has a setter, so a caller can mark the
 * chosen reason after parsing; it starts false unless the payload sets it.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class RefundCauseBean extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String refundReason;
        private boolean select;

        public String getRefundReason() {
            return refundReason;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
