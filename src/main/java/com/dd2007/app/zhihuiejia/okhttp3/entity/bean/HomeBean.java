/*
 * Serializable, read-only house record holding an audit state, ids and names for the house,
 * building, unit and property, a room, wycompanyName, an address, sign, a photo URL, a person's
 * name, mobile and memberType. ownerMember and tenantMember are lists of the same type, so one
 * record nests member records that each have the same fields.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import java.io.Serializable;
import java.util.List;

public class HomeBean implements Serializable {
    /**
     * A fixed UID keeps older serialized copies readable after fields change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * auditState reads 0 when absent, the same as a real 0.
     */
    private int auditState;
    private String id;
    private String houseName;
    private String buildingName;
    private String unitName;
    private String propertyName;
    private String roomNum;
    private String wycompanyName;
    private String houseAddress;
    private String sign;
    private String facePhotoUrl;
    private String name;
    private String mobile;
    /**
     * The nested HomeBean lists are serialized with the parent, each may hold further lists, and
     * they stay null when absent.
     */
    private List<HomeBean> ownerMember;
    private List<HomeBean> tenantMember;
    /**
     * houseId, buildingId, unintId and propertyId sit beside the matching names, so a record
     * carries both an id and a name for each.
     */
    private String houseId;
    private String buildingId;
    private String unintId;
    private String propertyId;
    private String memberType;

    public int getAuditState() {
        return auditState;
    }

    public String getId() {
        return id;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public String getWycompanyName() {
        return wycompanyName;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public String getSign() {
        return sign;
    }

    public String getFacePhotoUrl() {
        return facePhotoUrl;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public List<HomeBean> getOwnerMember() {
        return ownerMember;
    }

    public List<HomeBean> getTenantMember() {
        return tenantMember;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getUnintId() {
        return unintId;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public String getMemberType() {
        return memberType;
    }
}
