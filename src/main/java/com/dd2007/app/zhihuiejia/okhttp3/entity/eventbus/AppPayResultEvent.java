package com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus;

public class AppPayResultEvent {
    private boolean success;
    private String recordId;
    private String money;
    private String state;
    private String payType;
    private String payState;
    private String time;

    public boolean isSuccess() {
        return success;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getState() {
        return state;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public String getTime() {
        return time;
    }
}
