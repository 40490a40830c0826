/*
 * A hobby name with a have flag that a caller sets and reads; have is false until set.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

public class UserHobbyBean {
    private String hobbyName;
    private boolean have;

    public String getHobbyName() {
        return hobbyName;
    }

    public void setHobbyName(String hobbyName) {
        this.hobbyName = hobbyName;
    }

    public boolean isHave() {
        return have;
    }

    public void setHave(boolean have) {
        this.have = have;
    }
}
