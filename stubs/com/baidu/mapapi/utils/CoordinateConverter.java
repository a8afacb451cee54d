// Stand-in for the Baidu map SDK (com.baidu.mapapi.utils): converts a coordinate from another
// system into the map's own. The stand-in draws no map and has no second coordinate system, so the
// conversion is the identity: convert() returns the coordinate given to coord().
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    private CoordType mFrom;
    private LatLng mSource;

    public CoordinateConverter from(CoordType from) {
        mFrom = from;
        return this;
    }

    public CoordinateConverter coord(LatLng source) {
        mSource = source;
        return this;
    }

    /**
     * @return the converted coordinate, or null when no coordinate was given
     */
    public LatLng convert() {
        if (mSource == null) {
            return null;
        }
        return new LatLng(mSource.latitude, mSource.longitude);
    }

    public enum CoordType {
        GPS
    }
}
