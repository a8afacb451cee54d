// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): something placed on a BaiduMap until it is
// removed or the map is cleared.
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap mMap;

    public void remove() {
        if (mMap != null) {
            mMap.removeOverlay(this);
        }
    }
}
