package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import java.io.Serializable;

/**
 * Serializable, read-only record that joins a face photo's audit data (opinion, time, state, file
 * path, photoId) with a person's name, mobile, memberType and the house, building, unit and
 * property names. No setters exist, so the fields are filled only reflectively.
 */
public class FaceCollectHomeBean implements Serializable {
    /**
     * A fixed UID keeps older serialized copies readable if fields change.
     */
    private static final long serialVersionUID = 1L;

    private String photoAuditOpinion;
    /**
     * Times are strings, and no parsing happens in this class.
     */
    private String photoAuditTime;
    private String id;
    /**
     * isrelation and photoAuditState are ints that read 0 when absent, which cannot be told apart
     * from a real 0.
     */
    private int isrelation;
    private String filepath;
    private String sign;
    private String name;
    private String mobile;
    private int photoAuditState;
    private String houseName;
    private String buildingName;
    private String unitName;
    private String propertyName;
    private String memberType;
    private String photoId;

    public String getPhotoAuditOpinion() {
        return photoAuditOpinion;
    }

    public String getPhotoAuditTime() {
        return photoAuditTime;
    }

    public String getId() {
        return id;
    }

    public int getIsrelation() {
        return isrelation;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getSign() {
        return sign;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public int getPhotoAuditState() {
        return photoAuditState;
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

    public String getMemberType() {
        return memberType;
    }

    public String getPhotoId() {
        return photoId;
    }
}
