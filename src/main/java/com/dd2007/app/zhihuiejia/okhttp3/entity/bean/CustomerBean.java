package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

/**
 * Mutable pair of a customer's name and ID card number, both plain strings with getters and
 * setters.
 */
public class CustomerBean {
    private String customerName;
    /**
     * Stored exactly as given, with no format or length check in this class.
     */
    private String customerIDCardNo;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerIDCardNo() {
        return customerIDCardNo;
    }

    public void setCustomerIDCardNo(String customerIDCardNo) {
        this.customerIDCardNo = customerIDCardNo;
    }
}
