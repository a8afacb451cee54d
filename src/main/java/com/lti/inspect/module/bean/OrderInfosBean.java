/*
 * Holds a list of order summaries under an object extending JRetrofitBaseBean, each entry a
 * DataBean of strings stored exactly as set. Unlike OrderInfoDetailBean, data is a List, and the
 * entry type carries fewer fields.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.util.List;

public class OrderInfosBean extends JRetrofitBaseBean {


    /**
     * Null, not an empty list, until setData is called. getData returns the stored list itself, so
     * callers should null-check before iterating, and any change to the returned list alters this
     * bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order summary without flowStatus, userTel, receiveOrderTime, inspectReportNo,
     * inspectReportId or companyName; code needing those values must take them from
     * OrderInfoDetailBean.DataBean, a separate class that shares no type with this one.
     */
    public static class DataBean {

        private String orderId;
        private String orderNo;

        private String inspectDate;

        private String inspectPlace;

        private String operateStatus;
        /**
         * The display string and the code are set separately and are not kept consistent here.
         */
        private String operateStatusStr;
        private String siteContact;
        /**
         * The fee is text; parse it, allowing for null or empty values, before any arithmetic.
         */
        private String inspecteFee;
        public String getInspecteFee() {
            return inspecteFee;
        }

        public void setInspecteFee(String inspecteFee) {
            this.inspecteFee = inspecteFee;
        }

        private String belongField;

        public String getBelongField() {
            return belongField;
        }

        public void setBelongField(String belongField) {
            this.belongField = belongField;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getAddressLongitude() {
            return addressLongitude;
        }

        public void setAddressLongitude(String addressLongitude) {
            this.addressLongitude = addressLongitude;
        }

        /**
         * Coordinates are strings and need parsing, with a null check, before any numeric use.
         */
        private String addressLongitude;
        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }



        public String getInspectDate() {
            return inspectDate;
        }

        public void setInspectDate(String inspectDate) {
            this.inspectDate = inspectDate;
        }

        public String getInspectPlace() {
            return inspectPlace;
        }

        public void setInspectPlace(String inspectPlace) {
            this.inspectPlace = inspectPlace;
        }

        public String getAddressLatitude() {
            return addressLatitude;
        }

        public void setAddressLatitude(String addressLatitude) {
            this.addressLatitude = addressLatitude;
        }



        /**
         * Declared after its accessors, like several other fields here, with no effect on
         * behaviour.
         */
        private String addressLatitude;

        public String getOperateStatus() {
            return operateStatus;
        }

        public void setOperateStatus(String operateStatus) {
            this.operateStatus = operateStatus;
        }

        public String getOperateStatusStr() {
            return operateStatusStr;
        }

        public void setOperateStatusStr(String operateStatusStr) {
            this.operateStatusStr = operateStatusStr;
        }

        public String getOrderDesc() {
            return orderDesc;
        }

        public void setOrderDesc(String orderDesc) {
            this.orderDesc = orderDesc;
        }

        private String orderDesc;



        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        private String orderType;

        public String getSiteContact() {
            return siteContact;
        }

        public void setSiteContact(String siteContact) {
            this.siteContact = siteContact;
        }



        public String getSiteTel() {
            return siteTel;
        }

        public void setSiteTel(String siteTel) {
            this.siteTel = siteTel;
        }

        private String siteTel;
    }
}
