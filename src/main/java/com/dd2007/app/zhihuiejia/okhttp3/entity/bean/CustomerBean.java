package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

public class CustomerBean {
    private String customerName;
    private String customerIDCardNo;

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerIDCardNo() {
        return customerIDCardNo;
    }
}
