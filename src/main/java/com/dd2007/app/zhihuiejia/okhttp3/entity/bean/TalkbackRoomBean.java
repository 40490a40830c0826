/*
 * Pair of an int room type and a UserHomeBean.DataBean, fixed at construction. There are no
 * setters, so a different pairing needs a new instance.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

public class TalkbackRoomBean {
    private int roomType;
    private UserHomeBean.DataBean zzwRoom;

    public TalkbackRoomBean(int roomType, UserHomeBean.DataBean zzwRoom) {
        this.roomType = roomType;
        this.zzwRoom = zzwRoom;
    }

    public int getRoomType() {
        return roomType;
    }

    public UserHomeBean.DataBean getZzwRoom() {
        return zzwRoom;
    }
}
