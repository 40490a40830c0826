/*
 * Paged evaluation response that holds pageNum and pageCount beside BaseResult. Its data object
 * pairs count totals in NumDataBean with a list of ListBean entries, each carrying text, a name, a
 * time, a float score, an avatar URL, a reply and image URLs.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class EvaluateDataBean extends BaseResult {
    private DataBean data;
    /**
     * The page fields sit at the top level, not inside data, and both read 0 when absent, so 0
     * cannot be told apart from a missing value.
     */
    private int pageNum;
    private int pageCount;

    public DataBean getData() {
        return data;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageCount() {
        return pageCount;
    }

    public static class DataBean {
        private DataBean.NumDataBean numData;
        private List<DataBean.ListBean> list;

        public DataBean.NumDataBean getNumData() {
            return numData;
        }

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String content;
            private String name;
            private String createTime;
            /**
             * A float, so fractional scores such as 4.5 are kept, and it reads 0 when absent.
             */
            private float score;
            private String headImgUrl;
            private String replyContent;
            /**
             * urls stays null when absent, so check it before iterating.
             */
            private List<String> urls;

            public String getContent() {
                return content;
            }

            public String getName() {
                return name;
            }

            public String getCreateTime() {
                return createTime;
            }

            public float getScore() {
                return score;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public String getReplyContent() {
                return replyContent;
            }

            public List<String> getUrls() {
                return urls;
            }
        }

        public static class NumDataBean {
            /**
             * All counts are strings, such as "12", so adding them or comparing them with totalNum
             * needs parsing first.
             */
            private String totalNum;
            private String hnum;
            private String znum;
            private String cnum;
            private String ytnum;

            public String getTotalNum() {
                return totalNum;
            }

            public String getHnum() {
                return hnum;
            }

            public String getZnum() {
                return znum;
            }

            public String getCnum() {
                return cnum;
            }

            public String getYtnum() {
                return ytnum;
            }
        }
    }
}
