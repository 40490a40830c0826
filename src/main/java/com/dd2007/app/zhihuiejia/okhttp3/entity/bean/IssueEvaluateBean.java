/*
 * Collects one evaluation draft: the CosOrderInfoBean.ItemsBean being rated, a float score, text
 * content, picked LocalMedia files, a url and an itemId. Every field is written through a setter.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class IssueEvaluateBean {
    private CosOrderInfoBean.ItemsBean cosOrderInfoBean;
    /**
     * score reads 0.0f until setScore is called.
     */
    private float score;
    private String content;
    /**
     * list starts as an empty ArrayList, so getList() returns a usable list until setList(null) is
     * called. getList() hands out the same instance, so adding to it changes this bean.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private String url;
    private String itemId;

    public CosOrderInfoBean.ItemsBean getCosOrderInfoBean() {
        return cosOrderInfoBean;
    }

    public void setCosOrderInfoBean(CosOrderInfoBean.ItemsBean cosOrderInfoBean) {
        this.cosOrderInfoBean = cosOrderInfoBean;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<LocalMedia> getList() {
        return list;
    }

    public void setList(List<LocalMedia> list) {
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
