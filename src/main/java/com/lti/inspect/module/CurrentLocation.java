/*
 * Static last location fix and its time, all zero until set.
 */
package com.lti.inspect.module;

public class CurrentLocation {
    public static long locTime = 0;//更新时间
    public static double latitude = 0.0;//纬度
    public static double longitude = 0.0;//经度

}
