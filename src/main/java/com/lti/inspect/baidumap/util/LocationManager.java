package com.lti.inspect.baidumap.util;

import com.baidu.mapapi.model.LatLng;

/**
 * 当前定位信息
 * Holds the latest position and address reported by the map screens' location listeners.
 */
public class LocationManager {

    private static LocationManager locationManager = null;

    private LatLng currentLL;
    private String address;

    private LocationManager() {
    }

    public static synchronized LocationManager getInstance() {
        if (locationManager == null) {
            locationManager = new LocationManager();
        }
        return locationManager;
    }

    public void setCurrentLL(LatLng currentLL) {
        this.currentLL = currentLL;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
