// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.route): there is no road network or route
// service here. A driving search answers, on the main thread, through the listener with one route
// line straight from the start node to the end node: its distance is the great-circle distance
// between them, its duration that distance at ASSUMED_SPEED_KMH, and its one step says which
// compass direction to go and how far. A node without a usable location gives RESULT_NOT_FOUND.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoutePlanSearch {

    /**
     * Average driving speed taken for the duration of a straight-line route.
     */
    public static final double ASSUMED_SPEED_KMH = 30;

    private static final double EARTH_RADIUS_M = 6371000;
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    private volatile OnGetRoutePlanResultListener mListener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        mListener = listener;
    }

    /**
     * @return true when the search was taken on; its answer comes later through the listener
     */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (option == null) {
            return false;
        }
        final DrivingRouteResult result = planDriving(option.from, option.to);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                OnGetRoutePlanResultListener listener = mListener;
                if (listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    /**
     * After this no more answers are delivered.
     */
    public void destroy() {
        mListener = null;
    }

    private static DrivingRouteResult planDriving(PlanNode from, PlanNode to) {
        if (!usable(from) || !usable(to)) {
            return new DrivingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, Collections.<DrivingRouteLine>emptyList());
        }
        LatLng start = from.getLocation();
        LatLng end = to.getLocation();
        int distance = (int) Math.round(distanceMeters(start, end));
        int duration = (int) Math.round(distance / (ASSUMED_SPEED_KMH * 1000 / 3600));
        List<DrivingRouteLine.DrivingStep> steps = new ArrayList<>();
        steps.add(new DrivingRouteLine.DrivingStep(
                "向" + DIRECTIONS[directionIndex(start, end)] + "行驶" + distance + "米到达终点"));
        List<DrivingRouteLine> lines = new ArrayList<>();
        lines.add(new DrivingRouteLine(from, to, distance, duration, steps));
        return new DrivingRouteResult(SearchResult.ERRORNO.NO_ERROR, lines);
    }

    private static boolean usable(PlanNode node) {
        if (node == null || node.getLocation() == null) {
            return false;
        }
        LatLng latLng = node.getLocation();
        return Math.abs(latLng.latitude) <= 90 && Math.abs(latLng.longitude) <= 180;
    }

    /**
     * Haversine distance.
     */
    private static double distanceMeters(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * Initial bearing from a to b, as an index into DIRECTIONS (45-degree sectors, 0 = north).
     */
    private static int directionIndex(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        double bearing = (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
        return (int) Math.round(bearing / 45) % 8;
    }
}
