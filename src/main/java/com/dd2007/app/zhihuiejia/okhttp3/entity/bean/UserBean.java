/*
 * Locally stored user record: LiteOrm maps the class to the table "user", with userId as the
 * primary key. Identity, real name, avatar URL, pay password, sex and birthdate have setters but
 * no getters in this class.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("user")
public class UserBean {
    /**
     * BY_MYSELF means LiteOrm does not generate the key, so userId must be set, and be unique,
     * before the object is saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String userId;
    /**
     * Each non-static field, whether or not it has a getter, becomes a column of the user table.
     */
    private String mobileToken;
    private String phone;
    private String userName;
    private String uid;
    private String identity;
    private String userRealName;
    private String headImgUrl;
    private String payPassword;
    private String sex;
    private String birthdate;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobileToken() {
        return mobileToken;
    }

    public void setMobileToken(String mobileToken) {
        this.mobileToken = mobileToken;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }
}
