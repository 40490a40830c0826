// Stand-in for Alibaba Baichuan trade SDK (com.alibaba.baichuan): how to show a page.
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {

    private OpenType openType;
    private String clientType;
    private String backUrl;

    public void setOpenType(OpenType openType) {
        this.openType = openType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }
}
