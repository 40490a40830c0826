/*
 * Mutable signup request holding ids for the event and property, applicant and customer details,
 * and spec price, spec id, count and totals. Every value is a string written through its own
 * setter, so callers format numbers and money as text before filling it, and nothing is validated
 * or computed here.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.requestBody;

public class WYEventApplyRequest {
    /**
     * Both totals are set independently of speciPrice and specNum; the class does no arithmetic,
     * so keeping the totals consistent with the per-spec values is left to the caller.
     */
    private String totalSpecNum;
    private String totalMoney;
    private String hdId;
    private String propertyId;
    /**
     * Applicant fields and customer fields are separate pairs; filling one pair does not copy into
     * the other.
     */
    private String applicantName;
    private String applicantPhone;
    private String speciPrice;
    private String speciId;
    private String specNum;
    private String customerName;
    /**
     * The id card number is stored exactly as given, with no length or format check.
     */
    private String customerIdCardNo;

    public String getTotalSpecNum() {
        return totalSpecNum;
    }

    public void setTotalSpecNum(String totalSpecNum) {
        this.totalSpecNum = totalSpecNum;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getHdId() {
        return hdId;
    }

    public void setHdId(String hdId) {
        this.hdId = hdId;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public String getApplicantPhone() {
        return applicantPhone;
    }

    public void setApplicantPhone(String applicantPhone) {
        this.applicantPhone = applicantPhone;
    }

    public String getSpeciPrice() {
        return speciPrice;
    }

    public void setSpeciPrice(String speciPrice) {
        this.speciPrice = speciPrice;
    }

    public String getSpeciId() {
        return speciId;
    }

    public void setSpeciId(String speciId) {
        this.speciId = speciId;
    }

    public String getSpecNum() {
        return specNum;
    }

    public void setSpecNum(String specNum) {
        this.specNum = specNum;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerIdCardNo() {
        return customerIdCardNo;
    }

    public void setCustomerIdCardNo(String customerIdCardNo) {
        this.customerIdCardNo = customerIdCardNo;
    }
}
