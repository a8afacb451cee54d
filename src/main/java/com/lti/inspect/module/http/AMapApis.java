/*
 * Declares a Retrofit reverse-geocoding call: GET geocode/regeo under HOST with key and location
 * queries, emitted as an Observable.
 */
package com.lti.inspect.module.http;

import com.lti.inspect.module.bean.AddressByGeoBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

interface AMapApis {
    public static final String HOST = "http://restapi.amap.com/v3/";

    @GET("geocode/regeo")
    Observable<AddressByGeoBean> fetchAddressByGeo(@Query("key") String key, @Query("location") String location);
}
