package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

public class TalkbackRoomBean {
    private int roomType;
    private TalkbackRoomBean.ZzwRoomBean zzwRoom;

    public int getRoomType() {
        return roomType;
    }

    public TalkbackRoomBean.ZzwRoomBean getZzwRoom() {
        return zzwRoom;
    }

    public static class ZzwRoomBean {
        private String propertyId;

        public String getPropertyId() {
            return propertyId;
        }
    }
}
