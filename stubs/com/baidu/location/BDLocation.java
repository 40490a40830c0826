// Stand-in for Baidu location SDK (com.baidu.location): a location fix.
package com.baidu.location;

public class BDLocation {

    /**
     * Nothing in this stub sets these fields, so coordinates read 0.0 and the address texts null,
     * unlike the Baidu SDK, which fills them from a fix.
     */
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String locationDescribe;
    private String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
