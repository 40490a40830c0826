package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

public class evaluateTypeBean {
    private boolean state;
    private String text;

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getText() {
        return text;
    }
}
