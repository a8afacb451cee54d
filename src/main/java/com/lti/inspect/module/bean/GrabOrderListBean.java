/*
 * Holds a list of order records under data.toRecpOrderList. Each record is a flat set of String
 * fields read and written through plain accessors with no checks or conversion. The record class
 * declares more fields than the sample JSON shows, namely inspecteFee, inspecetDate,
 * addressLatitude, addressLongitude and belongField, and each of these stays null unless set. The
 * outer class, DataBean and the record class implement Serializable.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Adds only the data field to what JRetrofitBaseBean already holds.
 */
public class GrabOrderListBean extends JRetrofitBaseBean implements Serializable {
    /**
     * data : {"toRecpOrderList":[{"orderId":"","inspectFormNo":"","inspectPlace":"","orderDesc":"","inspectReportLanguage":"","inspectDate":""}]}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null until set; a null list and an empty list both reach callers unchanged.
         */
        private List<ToRecpOrderListBan> toRecpOrderList;

        /**
         * Returns the live list, so removing an entry through it changes this bean.
         */
        public List<ToRecpOrderListBan> getToRecpOrderList() {
            return toRecpOrderList;
        }

        public void setToRecpOrderList(List<ToRecpOrderListBan> toRecpOrderList) {
            this.toRecpOrderList = toRecpOrderList;
        }

        /**
         * One order record; every field is a String, so numeric and coordinate values must be
         * parsed by callers.
         */
        public static class ToRecpOrderListBan implements Serializable {
            /**
             * orderId :
             * inspectFormNo :
             * inspectPlace :
             * orderDesc :
             * inspectReportLanguage :
             * inspectDate :
             */

            private String orderId;
            private String inspectFormNo;
            private String inspectPlace;
            private String orderDesc;
            private String inspectReportLanguage;
            private String inspectDate;

            /**
             * Kept as text, so an amount such as "120.00" must be parsed before any arithmetic.
             */
            private String inspecteFee;
            /**
             * A separate field from inspectDate; setting one leaves the other unchanged, so
             * callers must read whichever one was filled.
             */
            private String inspecetDate;
            /**
             * Coordinates as Strings; Double.parseDouble on a value such as "31.23" gives a
             * number, but it throws on null or non-numeric text, so check before converting.
             */
            private String addressLatitude;
            private String addressLongitude;

            public String getAddressLongitude() {
                return addressLongitude;
            }

            public void setAddressLongitude(String addressLongitude) {
                this.addressLongitude = addressLongitude;
            }

            public String getAddressLatitude() {
                return addressLatitude;
            }

            public void setAddressLatitude(String addressLatitude) {
                this.addressLatitude = addressLatitude;
            }

            public String getInspecetDate() {
                return inspecetDate;
            }

            public void setInspecetDate(String inspecetDate) {
                this.inspecetDate = inspecetDate;
            }

            public String getInspecteFee() {
                return inspecteFee;
            }

            public void setInspecteFee(String inspecteFee) {
                this.inspecteFee = inspecteFee;
            }

            /**
             * A plain String declared among the accessors; it behaves like the other fields and is
             * null until set.
             */
            private String belongField;

            /**
             * Returns the id as text, so an id with leading zeros keeps them.
             */
            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getInspectFormNo() {
                return inspectFormNo;
            }

            public void setInspectFormNo(String inspectFormNo) {
                this.inspectFormNo = inspectFormNo;
            }

            public String getInspectPlace() {
                return inspectPlace;
            }

            public void setInspectPlace(String inspectPlace) {
                this.inspectPlace = inspectPlace;
            }

            public String getOrderDesc() {
                return orderDesc;
            }

            public void setOrderDesc(String orderDesc) {
                this.orderDesc = orderDesc;
            }

            public String getInspectReportLanguage() {
                return inspectReportLanguage;
            }

            public void setInspectReportLanguage(String inspectReportLanguage) {
                this.inspectReportLanguage = inspectReportLanguage;
            }

            public String getInspectDate() {
                return inspectDate;
            }

            public void setInspectDate(String inspectDate) {
                this.inspectDate = inspectDate;
            }

            public String getBelongField() {
                return belongField;
            }

            public void setBelongField(String belongField) {
                this.belongField = belongField;
            }


            public static class BelongFieldBean {
            }
        }
    }
}
