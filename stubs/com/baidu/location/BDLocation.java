// Stand-in for the Baidu location SDK (com.baidu.location): one location result. A result without
// a fix has getLocType() == TYPE_FAILED and NaN coordinates. The stand-in does no reverse
// geocoding, so address and city are null.
package com.baidu.location;

public class BDLocation {

    /**
     * A position was read.
     */
    public static final int TYPE_FIX = 1;
    /**
     * No position could be had.
     */
    public static final int TYPE_FAILED = 2;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final float radius;

    BDLocation(int locType, double latitude, double longitude, float radius) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Accuracy in metres; 0 when not known.
     */
    public float getRadius() {
        return radius;
    }

    public String getAddrStr() {
        return null;
    }

    public String getCity() {
        return null;
    }
}
