/*
 * Holds a list of order summaries placed directly under data, rather than inside a wrapping object
 * as in the other beans. Each DataBean is a flat record of Strings read and written through plain
 * accessors with no checks. The record declares more fields than the sample JSON shows, from
 * addressLatitude through inspectPlace, and those stay null unless set. Neither class implements
 * Serializable.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * Adds only the list-valued data field to what JRetrofitBaseBean already holds.
 */
public class HomeOrderBean extends JRetrofitBaseBean {

    /**
     * data : [{"orderId":"1821","orderType":"","companyName":"","companyAddress":"测试","inspectDate":"2010-02-02","flowStatus":""}]
     */

    private List<DataBean> data;

    /**
     * Returns the live list, or null before setData; an empty list means no orders.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order summary; the sample shows orderId as quoted text, which is why it is a String and
     * not a number.
     */
    public static class DataBean {
        /**
         * orderId : 1821
         * orderType :
         * companyName :
         * companyAddress : 测试
         * inspectDate : 2010-02-02
         * flowStatus :
         */

        private String orderId;
        private String orderType;
        private String companyName;
        private String companyAddress;
        private String inspectDate;

        /**
         * flowStatus is kept as raw text, and no fixed set of values is enforced here.
         */
        private String flowStatus;
        /**
         * Coordinates as Strings; parsing with Double.parseDouble throws on null or non-numeric
         * text, so check before converting.
         */
        private String addressLatitude;
        private String addressLongitude;
        private String siteContact;
        private String orderDesc;
        /**
         * Held as text, so leading zeros and a plus sign in a number such as "+86..." are
         * preserved.
         */
        private String siteTel;
        /**
         * A free-text status with no allowed values checked; setting it does not change
         * flowStatus.
         */
        private String inspectorTravelStatus;
        /**
         * inspectPlace and companyAddress are separate fields, so one may be set while the other
         * stays null.
         */
        private String inspectPlace;

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getAddressLongitude() {
            return addressLongitude;
        }

        public void setAddressLongitude(String addressLongitude) {
            this.addressLongitude = addressLongitude;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public String getInspectDate() {
            return inspectDate;
        }

        public void setInspectDate(String inspectDate) {
            this.inspectDate = inspectDate;
        }

        public String getFlowStatus() {
            return flowStatus;
        }

        public void setFlowStatus(String flowStatus) {
            this.flowStatus = flowStatus;
        }

        public String getAddressLatitude() {
            return addressLatitude;
        }

        public void setAddressLatitude(String addressLatitude) {
            this.addressLatitude = addressLatitude;
        }

        public String getSiteContact() {
            return siteContact;
        }

        public void setSiteContact(String siteContact) {
            this.siteContact = siteContact;
        }

        public String getOrderDesc() {
            return orderDesc;
        }

        public void setOrderDesc(String orderDesc) {
            this.orderDesc = orderDesc;
        }

        public String getSiteTel() {
            return siteTel;
        }

        public void setSiteTel(String siteTel) {
            this.siteTel = siteTel;
        }

        public String getInspectorTravelStatus() {
            return inspectorTravelStatus;
        }

        public void setInspectorTravelStatus(String inspectorTravelStatus) {
            this.inspectorTravelStatus = inspectorTravelStatus;
        }

        public String getInspectPlace() {
            return inspectPlace;
        }

        public void setInspectPlace(String inspectPlace) {
            this.inspectPlace = inspectPlace;
        }
    }
}
