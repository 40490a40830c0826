/*
 * Request parameters for a visitor authorization: visitor name, reason and face URL, a time
 * window, owner, house and property ids, and two address strings. Every field is a plain string
 * with no validation here, so empty or null values pass straight through to whatever serializes
 * the object. address has a setter but no getter, unlike homeAddress.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.params;

public class AuthorizationRequest {
    private String visitorName;
    private String visitorReason;
    /**
     * Both times are free-form strings; nothing checks their format or that the start comes before
     * the end.
     */
    private String startTime;
    private String endTime;
    private String ownerId;
    private String homeAddress;
    private String houseId;
    private String propertyId;
    private String visitorFaceUrl;
    private String address;

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public String getVisitorReason() {
        return visitorReason;
    }

    public void setVisitorReason(String visitorReason) {
        this.visitorReason = visitorReason;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getVisitorFaceUrl() {
        return visitorFaceUrl;
    }

    public void setVisitorFaceUrl(String visitorFaceUrl) {
        this.visitorFaceUrl = visitorFaceUrl;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
