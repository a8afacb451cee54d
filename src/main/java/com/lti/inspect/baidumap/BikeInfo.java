/*
 * A serializable record pairing a map point (latitude and longitude as doubles) with order text
 * fields and one boolean. Every value is set through the constructor and can later be changed
 * through its setter. A static list holds instances that any code in the process can share.
 */
package com.lti.inspect.baidumap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BikeInfo implements Serializable {
    private double latitude;
    private double longitude;
    private String orderId;
    private String inspectPlace;
    /**
     * The fee and the date are kept as plain strings and are never parsed here, so their format is
     * whatever the caller passes in.
     */
    private String inspecteFee;
    private String orderDesc;
    private String inspecetDate;
    private boolean flag;

    /**
     * The order description comes third, ahead of the order id, which is not the field order.
     * Since both are strings, swapping them still compiles.
     */
    public BikeInfo(double latitude, double longitude, String orderDesc, String orderId, String inspectPlace, String inspecteFee, String inspecetDate,boolean flag) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.orderDesc = orderDesc;
        this.orderId = orderId;
        this.inspectPlace = inspectPlace;
        this.inspecteFee= inspecteFee;
        this.inspecetDate = inspecetDate;
        this.flag = flag;
    }


    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getInspectPlace() {
        return inspectPlace;
    }

    public void setInspectPlace(String inspectPlace) {
        this.inspectPlace = inspectPlace;
    }

    public String getInspecteFee() {
        return inspecteFee;
    }

    public void setInspecteFee(String inspecteFee) {
        this.inspecteFee = inspecteFee;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public String getInspecetDate() {
        return inspecetDate;
    }

    public void setInspecetDate(String inspecetDate) {
        this.inspecetDate = inspecetDate;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }


    /**
     * Static, so one mutable list is shared by every caller, and it starts empty. Java
     * serialization skips static fields, so it is not written out with an instance.
     */
    public static List<BikeInfo> infos = new ArrayList<>();
}
