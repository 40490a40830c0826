/*
 * Stores a plate as a LiteOrm row in the plate_number table, keyed by plateNumber.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("plate_number")
public class PlateNumberBean {
    /**
     * AssignType.BY_MYSELF means the key is not generated, so plateNumber must be set before the
     * bean is saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String plateNumber;
    /**
     * carNum and carProvince are set independently, and nothing here keeps plateNumber consistent
     * with them.
     */
    private String carNum;
    private String carProvince;

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getCarProvince() {
        return carProvince;
    }

    public void setCarProvince(String carProvince) {
        this.carProvince = carProvince;
    }
}
