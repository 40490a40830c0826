/*
 * A label with a toggleable boolean: text is fixed at construction while state can be changed, so
 * a list of these can track which labels are on.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

public class evaluateTypeBean {
    private String text;
    private boolean state;

    public evaluateTypeBean(String text, boolean state) {
        this.text = text;
        this.state = state;
    }

    public String getText() {
        return text;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
