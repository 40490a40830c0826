package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

public class IssueEvaluateBean {
    private CosOrderInfoBean.ItemsBean cosOrderInfoBean;
    private int score;
    private String content;
    private String list;
    private String url;
    private String itemId;

    public CosOrderInfoBean.ItemsBean getCosOrderInfoBean() {
        return cosOrderInfoBean;
    }

    public void setCosOrderInfoBean(CosOrderInfoBean.ItemsBean cosOrderInfoBean) {
        this.cosOrderInfoBean = cosOrderInfoBean;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
