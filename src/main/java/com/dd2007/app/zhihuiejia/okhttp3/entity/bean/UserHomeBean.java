/*
 * Response model for a user's homes: data is a list of home records. The same DataBean class is
 * also a LiteOrm entity for the table "user_home", so one object can be parsed from a response and
 * then saved locally. Its fields have only getters, so their values come from the mapping.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.util.List;

public class UserHomeBean extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Only this nested class is a table; the outer response wrapper is not stored.
     */
    @Table("user_home")
    public static class DataBean {
        /**
         * Assigned by the app rather than generated: BY_MYSELF needs it filled, here from the
         * response, before saving, and it must be unique per row.
         */
        @PrimaryKey(AssignType.BY_MYSELF)
        private String id;
        private String houseName;
        private String buildingName;
        private String unitName;
        private String propertyName;
        /**
         * The ids are strings, so compare them with equals rather than ==.
         */
        private String houseId;
        private String propertyId;
        private String wycompanyId;
        private String wycompanyName;
        private String branchCompanyId;
        private String unintId;
        private String sign;
        private String wyHouseId;
        private String biaoshi;
        private String wycompanyUrl;
        /**
         * The only int field; it is 0 when the response omits it.
         */
        private int auditState;
        private String buildingId;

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

        public String getHouseId() {
            return houseId;
        }

        public String getPropertyId() {
            return propertyId;
        }

        public String getWycompanyId() {
            return wycompanyId;
        }

        public String getWycompanyName() {
            return wycompanyName;
        }

        public String getBranchCompanyId() {
            return branchCompanyId;
        }

        public String getUnintId() {
            return unintId;
        }

        public String getSign() {
            return sign;
        }

        public String getWyHouseId() {
            return wyHouseId;
        }

        public String getBiaoshi() {
            return biaoshi;
        }

        public String getWycompanyUrl() {
            return wycompanyUrl;
        }

        public int getAuditState() {
            return auditState;
        }

        public String getBuildingId() {
            return buildingId;
        }
    }
}
