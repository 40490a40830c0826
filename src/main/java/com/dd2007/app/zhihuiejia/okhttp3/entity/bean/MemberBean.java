package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import java.util.List;

public class MemberBean {
    private int sign;
    private int memberCount;
    private List<String> dataBeanList;

    public void setSign(int sign) {
        this.sign = sign;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setDataBeanList(List<String> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }
}
