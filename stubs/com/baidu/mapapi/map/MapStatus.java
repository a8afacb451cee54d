// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): where the map looks (target) and how close
// (zoom). toString() gives one "name: value" line per field, starting with "target lat",
// "target lng", "target screen x" and "target screen y", which the app's map screens read back.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    /**
     * Where the target is on the map view, in pixels; null for a status not taken from a map.
     */
    final Point targetScreen;

    MapStatus(LatLng target, float zoom, Point targetScreen) {
        this.target = target;
        this.zoom = zoom;
        this.targetScreen = targetScreen;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("target lat: ").append(target == null ? "null" : String.valueOf(target.latitude)).append('\n');
        sb.append("target lng: ").append(target == null ? "null" : String.valueOf(target.longitude)).append('\n');
        sb.append("target screen x: ").append(targetScreen == null ? "null" : String.valueOf(targetScreen.x)).append('\n');
        sb.append("target screen y: ").append(targetScreen == null ? "null" : String.valueOf(targetScreen.y)).append('\n');
        sb.append("zoom: ").append(zoom).append('\n');
        return sb.toString();
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        /**
         * Fields not set are left as they are when the status is applied to a map.
         */
        public MapStatus build() {
            return new MapStatus(target, zoom, null);
        }
    }
}
