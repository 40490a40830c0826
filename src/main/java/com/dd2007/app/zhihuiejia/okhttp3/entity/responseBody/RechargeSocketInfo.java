/*
 * Parsed reply that pairs a charge card's details with a socket's details in one data object. Both
 * parts reuse the shared RechargeCardInfoBean and RechargeSocketBean types instead of declaring
 * nested fields of their own.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.RechargeCardInfoBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.RechargeSocketBean;

public class RechargeSocketInfo extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private RechargeCardInfoBean cardInfo;
        private RechargeSocketBean socket;

        public RechargeCardInfoBean getCardInfo() {
            return cardInfo;
        }

        public RechargeSocketBean getSocket() {
            return socket;
        }
    }
}
