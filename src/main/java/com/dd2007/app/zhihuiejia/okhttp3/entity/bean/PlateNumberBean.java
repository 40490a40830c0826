package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

public class PlateNumberBean {
    private String carNum;
    private String carProvince;
    private String plateNumber;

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

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }
}
