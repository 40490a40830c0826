/*
 * Parsed list of parking entries. Each entry mixes fee-query fields (state, errmsg, total, order
 * and query numbers, free_out_time) with record fields (entry, exit and park times, a picture, the
 * car park), so a given entry may have only some of them set, and unset strings stay null. The
 * snake_case fields keep the JSON key names as they are, while stateX is mapped from the key state
 * by its annotation.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CarLTFeeNewResponse extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * A fixed serialVersionUID keeps the serialized form readable after edits to the fields,
         * instead of a computed id that changes with them.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Named stateX in Java but read from and written to the JSON key state; changing the
         * annotation value would stop it being filled.
         */
        @SerializedName("state")
        private int stateX;
        private String errmsg;
        /**
         * total and the time fields stay as the strings received; turning them into numbers or
         * dates is left to the reader.
         */
        private String total;
        private String wyCompanyId;
        private String houseId;
        private String time;
        private String car_number;
        private String order_id;
        private String query_order_no;
        private String query_time;
        private String areaId;
        private String free_out_time;
        private String inTime;
        private String parkTime;
        private String pic;
        /** Records (ParkingEndpoints.queryParkRecords / queryPayRecords): the car park's name and the exit. */
        private String areaName;
        private String outTime;

        public String getAreaName() {
            return areaName;
        }

        public String getOutTime() {
            return outTime;
        }

        public int getStateX() {
            return stateX;
        }

        public String getErrmsg() {
            return errmsg;
        }

        public String getTotal() {
            return total;
        }

        public String getWyCompanyId() {
            return wyCompanyId;
        }

        public String getHouseId() {
            return houseId;
        }

        public String getTime() {
            return time;
        }

        public String getCar_number() {
            return car_number;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getQuery_order_no() {
            return query_order_no;
        }

        public String getQuery_time() {
            return query_time;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getFree_out_time() {
            return free_out_time;
        }

        public String getInTime() {
            return inTime;
        }

        public String getParkTime() {
            return parkTime;
        }

        public String getPic() {
            return pic;
        }
    }
}
