/*
 * Nested callback interfaces for an unlock event, location updates given as two strings followed
 * by an end call, and menu slide offsets.
 */
package com.lti.inspect.baidumap;

public class AllInterface {
    public interface IUnlock {
        void onUnlock();

    }

    public interface IUpdateLocation {
        void updateLocation(String x, String y);

        void endLocation();
    }

    public interface OnMenuSlideListener {
        void onMenuSlide(float scroll);
    }
}
