/*
 * Reply listing the user's messages. Each message carries its text, creation time, an int read
 * state, a type and a nested jump description. JumpJsonBean holds order and refund ids plus an
 * AndroidAppBean with a path and a parameter string. Only readState has a setter, so it is the one
 * field that can change after parsing.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class UserMessagesResponse extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private String createTime;
        /**
         * An int; a message whose reply omits it reads as 0.
         */
        private int readState;
        private String id;
        private String type;
        private String relatedDatald;
        /**
         * Null when the message has no jump data, so each level of the nesting needs a null check
         * before use.
         */
        private DataBean.JumpJsonBean jumpJson;
        private String wyJumpPath;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getReadState() {
            return readState;
        }

        /**
         * Changes the state on this object only; nothing here sends it back to the server.
         */
        public void setReadState(int readState) {
            this.readState = readState;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getRelatedDatald() {
            return relatedDatald;
        }

        public DataBean.JumpJsonBean getJumpJson() {
            return jumpJson;
        }

        public String getWyJumpPath() {
            return wyJumpPath;
        }

        public static class JumpJsonBean {
            private DataBean.JumpJsonBean.AndroidAppBean androidAppPath;
            private String orderNo;
            private String androidPath;
            private String refundId;

            public DataBean.JumpJsonBean.AndroidAppBean getAndroidAppPath() {
                return androidAppPath;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getAndroidPath() {
                return androidPath;
            }

            public String getRefundId() {
                return refundId;
            }

            public static class AndroidAppBean {
                private String path;
                /**
                 * Kept as a raw string; it is not parsed here.
                 */
                private String parameter;

                public String getPath() {
                    return path;
                }

                public String getParameter() {
                    return parameter;
                }
            }
        }
    }
}
