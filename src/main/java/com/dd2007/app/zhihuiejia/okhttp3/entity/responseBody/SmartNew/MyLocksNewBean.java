/*
 * One house's door-access entry as parsed from JSON: the house, the user tied to it with name and
 * phone, sharing details (start time, share record id, visitor phone) and guardList, a list of
 * guard entries. Each GuardListBean repeats the house and sharing fields and adds device data such
 * as two MAC strings, online state, device class and names, plus userFloor, a list of
 * UserFloorBean floor entries. The outer bean has getters only, while GuardListBean has setters
 * for many of its fields.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import java.io.Serializable;
import java.util.List;

public class MyLocksNewBean {
    private String houseId;
    private String houseName;
    /**
     * isUser is an int flag whose values are not defined here; Gson sets 0 when the key is absent.
     */
    private int isUser;
    private String userId;
    private String userName;
    private String userPhone;
    private String startTime;
    private String shareRecordId;
    private String visiterPhone;
    /**
     * Null, not empty, when the JSON omits guardList, so code that iterates it has to check for
     * null first.
     */
    private List<GuardListBean> guardList;

    public String getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public int getIsUser() {
        return isUser;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getShareRecordId() {
        return shareRecordId;
    }

    public String getVisiterPhone() {
        return visiterPhone;
    }

    public List<GuardListBean> getGuardList() {
        return guardList;
    }

    public static class GuardListBean implements Serializable {
        /**
         * A fixed serialization id keeps serialized guard entries readable after fields are added
         * or removed.
         */
        private static final long serialVersionUID = 1L;

        /**
         * These house and sharing fields mirror the outer bean's. Their setters let them be
         * overwritten after parsing, so a guard entry's values may differ from its parent's.
         */
        private int isUser;
        private String houseId;
        private String houseName;
        private String propertyId;
        private String name;
        private String mobile;
        private String startTime;
        private String shareRecordId;
        private String visiterPhone;
        private String type;
        /**
         * deviceClass is an int code with no meanings given here, and it defaults to 0 when
         * missing.
         */
        private int deviceClass;
        private String selectPropertyName;
        private String activityType;
        /**
         * mac and frtkMac are two separate MAC strings, and only frtkMac has a setter.
         */
        private String mac;
        private String frtkMac;
        /**
         * A primitive boolean, so a missing online key reads as false rather than as unknown.
         */
        private boolean online;
        private String deviceAddress;
        private String propertyName;
        /**
         * startControl, like most fields here, is kept as raw text from the JSON.
         */
        private String startControl;
        private String deviceName;
        private String guardId;
        /**
         * Floor entries for this guard entry; null when the key is absent.
         */
        private List<UserFloorBean> userFloor;

        public int getIsUser() {
            return isUser;
        }

        public void setIsUser(int isUser) {
            this.isUser = isUser;
        }

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public void setPropertyId(String propertyId) {
            this.propertyId = propertyId;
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

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getShareRecordId() {
            return shareRecordId;
        }

        public void setShareRecordId(String shareRecordId) {
            this.shareRecordId = shareRecordId;
        }

        public String getVisiterPhone() {
            return visiterPhone;
        }

        public void setVisiterPhone(String visiterPhone) {
            this.visiterPhone = visiterPhone;
        }

        public String getType() {
            return type;
        }

        public int getDeviceClass() {
            return deviceClass;
        }

        public String getSelectPropertyName() {
            return selectPropertyName;
        }

        public void setSelectPropertyName(String selectPropertyName) {
            this.selectPropertyName = selectPropertyName;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public String getMac() {
            return mac;
        }

        public String getFrtkMac() {
            return frtkMac;
        }

        public void setFrtkMac(String frtkMac) {
            this.frtkMac = frtkMac;
        }

        public boolean isOnline() {
            return online;
        }

        public String getDeviceAddress() {
            return deviceAddress;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public String getStartControl() {
            return startControl;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getGuardId() {
            return guardId;
        }

        public List<UserFloorBean> getUserFloor() {
            return userFloor;
        }
    }

    /**
     * Floor reference nested under a guard entry: floor name, floor id and buId, all strings.
     */
    public static class UserFloorBean implements Serializable {
        /**
         * A fixed id keeps serialized floor entries compatible across field changes.
         */
        private static final long serialVersionUID = 1L;

        private String floorName;
        private String floorId;
        private String buId;

        public String getFloorName() {
            return floorName;
        }

        public String getFloorId() {
            return floorId;
        }

        public String getBuId() {
            return buId;
        }
    }
}
