/*
 * Lists refund records. Each DataBean holds ids and numbers, type and state codes, amount and
 * reason strings, and sign and success times. It also holds two nested lists: RefundsBean progress
 * entries and ItemsBean refunded items. Only RefundsBean.newest has a setter; everything else is
 * fixed once parsed.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class OrderRefundListBean extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String refundId;
        /**
         * refundType, refundState, againApplyRefund and orderState are int codes with no constants
         * here. Each reads 0 when absent, so a real code of 0 looks the same as a missing one.
         */
        private int refundType;
        private int refundState;
        /**
         * signStatus is a string, while the other status fields are ints, so compare it as text.
         */
        private String signStatus;
        private String signTime;
        /**
         * againApplyRefund exists both on the refund and on each ItemsBean. The two are separate
         * values, and nothing here keeps them in step.
         */
        private int againApplyRefund;
        private List<DataBean.RefundsBean> refunds;
        private String refundFailReason;
        /**
         * refundAmount stays a string as received and needs parsing before any arithmetic.
         */
        private String refundAmount;
        private String refundSuccessTime;
        /**
         * items and refunds are null, not empty, when the payload omits them, so iterate only
         * after a null check.
         */
        private List<DataBean.ItemsBean> items;
        private String refundNo;
        private String createTime;
        private String refundRemark;
        private String refundInstructions;
        private String refundCredentialsInfo;
        private String orderNo;
        private String shopId;
        private int orderState;

        public String getRefundId() {
            return refundId;
        }

        public int getRefundType() {
            return refundType;
        }

        public int getRefundState() {
            return refundState;
        }

        public String getSignStatus() {
            return signStatus;
        }

        public String getSignTime() {
            return signTime;
        }

        public int getAgainApplyRefund() {
            return againApplyRefund;
        }

        public List<DataBean.RefundsBean> getRefunds() {
            return refunds;
        }

        public String getRefundFailReason() {
            return refundFailReason;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public String getRefundSuccessTime() {
            return refundSuccessTime;
        }

        public List<DataBean.ItemsBean> getItems() {
            return items;
        }

        public String getRefundNo() {
            return refundNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRefundRemark() {
            return refundRemark;
        }

        public String getRefundInstructions() {
            return refundInstructions;
        }

        public String getRefundCredentialsInfo() {
            return refundCredentialsInfo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getShopId() {
            return shopId;
        }

        public int getOrderState() {
            return orderState;
        }

        /**
         * ItemsBean describes one refunded item. itemNum, itemPrice and itemDiscount are strings,
         * so any total must parse them first.
         */
        public static class ItemsBean {
            private String itemInfo;
            private String itemPath;
            private String itemId;
            private String itemNum;
            private String itemPrice;
            private String itemDiscount;
            private String itemType;
            private int againApplyRefund;

            public String getItemInfo() {
                return itemInfo;
            }

            public String getItemPath() {
                return itemPath;
            }

            public String getItemId() {
                return itemId;
            }

            public String getItemNum() {
                return itemNum;
            }

            public String getItemPrice() {
                return itemPrice;
            }

            public String getItemDiscount() {
                return itemDiscount;
            }

            public String getItemType() {
                return itemType;
            }

            public int getAgainApplyRefund() {
                return againApplyRefund;
            }
        }

        /**
         * RefundsBean is one progress entry. newest can be changed after parsing and reads false
         * unless the payload or setNewest sets it.
         */
        public static class RefundsBean {
            private boolean newest;
            private String content;
            private String createTime;

            public boolean isNewest() {
                return newest;
            }

            public void setNewest(boolean newest) {
                this.newest = newest;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
