/*
 * Event carrying a payment outcome. The constructor fixes success, state, payType and time, while
 * recordId, money and payState are optional extras set afterwards. Subscribers must allow recordId
 * and money to be null when the sender did not set them.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus;

public class AppPayResultEvent {
    private boolean success;
    private String state;
    private String payType;
    private String time;
    private String recordId;
    private String money;
    private String payState;

    public AppPayResultEvent(boolean success, String state, String payType, String time) {
        this.success = success;
        this.state = state;
        this.payType = payType;
        this.time = time;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getState() {
        return state;
    }

    public String getPayType() {
        return payType;
    }

    public String getTime() {
        return time;
    }

    public String getRecordId() {
        return recordId;
    }

    /**
     * Set the extras before the event is delivered, because subscribers read this same object.
     */
    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }
}
