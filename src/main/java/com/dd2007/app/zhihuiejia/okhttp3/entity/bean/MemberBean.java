/*
 * Plain mutable holder that pairs a sign int and a memberCount with a list of HomeBean entries.
 * Unlike the response beans it does not extend BaseResult, and every field has a setter.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import java.util.List;

public class MemberBean {
    private int sign;
    private int memberCount;
    private List<HomeBean> dataBeanList;

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public List<HomeBean> getDataBeanList() {
        return dataBeanList;
    }

    /**
     * setDataBeanList stores the given list reference as is, so later changes to that list show
     * through getDataBeanList().
     */
    public void setDataBeanList(List<HomeBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }
}
