// Stand-in for Baidu map SDK (com.baidu.mapapi): a point of interest on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapPoi {

    private String name;
    private LatLng position;

    MapPoi(String name, LatLng position) {
        this.name = name;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public LatLng getPosition() {
        return position;
    }
}
