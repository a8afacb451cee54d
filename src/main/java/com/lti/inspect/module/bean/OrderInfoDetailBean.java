/*
 * Holds the details of one order as a single DataBean of string fields, under an object extending
 * JRetrofitBaseBean. Values are stored and returned exactly as set, with no defaults, parsing or
 * checks, so an unset field reads as null. Fields and accessors are interleaved in no set order,
 * which has no effect on behaviour.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

public class OrderInfoDetailBean extends JRetrofitBaseBean {



    /**
     * Null until setData is called; callers must check it before reading any order field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds every field of OrderInfosBean.DataBean plus receiveOrderTime, inspectReportNo,
     * inspectReportId, companyName, flowStatus and userTel. The two classes share no type, so
     * turning one into the other means copying field by field.
     */
    public static class DataBean {


        private String orderId;
        private String orderNo;

        private String inspectDate;

        private String inspectPlace;

        private String operateStatus;
        /**
         * Kept next to the operateStatus code but set independently; nothing here keeps the two in
         * step.
         */
        private String operateStatusStr;
        private String siteContact;
        /**
         * The fee is a string, so any sum or formatting needs parsing and a plan for null or empty
         * text.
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

        /**
         * Stored as plain text with no format check; compare or sort it only after parsing it into
         * a date type.
         */
        private String receiveOrderTime;
        public String getReceiveOrderTime() {
            return receiveOrderTime;
        }

        public void setReceiveOrderTime(String receiveOrderTime) {
            this.receiveOrderTime = receiveOrderTime;
        }

        private String inspectReportNo;

        public String getInspectReportNo() {
            return inspectReportNo;
        }

        public void setInspectReportNo(String inspectReportNo) {
            this.inspectReportNo = inspectReportNo;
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
         * Declared after its accessors, as several fields here are; Java resolves them regardless
         * of order.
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



        private String inspectReportId;

        public String getInspectReportId() {
            return inspectReportId;
        }

        public void setInspectReportId(String inspectReportId) {
            this.inspectReportId = inspectReportId;
        }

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


        private String companyName;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        /**
         * Coordinates are strings; parse them, for example Double.parseDouble("121.5"), and guard
         * against null before any numeric use.
         */
        private String addressLatitude;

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



        private String orderDesc;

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

        private String siteTel;

        public String getFlowStatus() {
            return flowStatus;
        }

        public void setFlowStatus(String flowStatus) {
            this.flowStatus = flowStatus;
        }

        /**
         * A separate status from operateStatus; each is stored as given and neither is derived
         * from the other.
         */
        private String flowStatus;
        private String orderType;
        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        private String userTel;

        public String getUserTel() {
            return userTel;
        }

        public void setUserTel(String userTel) {
            this.userTel = userTel;
        }
    }
}
