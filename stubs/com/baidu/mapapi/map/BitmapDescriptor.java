// Stand-in for Baidu map SDK (com.baidu.mapapi): a marker image.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
