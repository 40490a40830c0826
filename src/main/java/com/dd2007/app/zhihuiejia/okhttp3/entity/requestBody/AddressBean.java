/*
 * Mutable address record with contact name and phone, area, detail text, tag, default marker and a
 * custom value, each written through its own setter with no checks or defaults.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.requestBody;

public class AddressBean {
    private String id;
    private String name;
    private String mobile;
    /**
     * Area id and area name are set separately, so a caller changing one must update the other;
     * nothing here keeps them in step.
     */
    private String areaId;
    private String areaName;
    /**
     * The field keeps the spelling detialAddress and its getter and setter repeat it, so a rename
     * must touch all three together.
     */
    private String detialAddress;
    private String addressTag;
    /**
     * The default marker is a string rather than a boolean, so callers compare its text; it stays
     * null until set.
     */
    private String defaultAddress;
    private String custom;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDetialAddress() {
        return detialAddress;
    }

    public void setDetialAddress(String detialAddress) {
        this.detialAddress = detialAddress;
    }

    public String getAddressTag() {
        return addressTag;
    }

    public void setAddressTag(String addressTag) {
        this.addressTag = addressTag;
    }

    public String getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(String defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }
}
