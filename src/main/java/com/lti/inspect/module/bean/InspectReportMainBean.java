/*
 * Holds a main report response. The outer object carries one DataBean with the report's
 * identifiers, dates, people, company and importer details, coordinates, status text and a list of
 * products. Every field except that list is a String and is stored and returned unchanged. Parsing
 * of dates, coordinates or numbers therefore happens wherever the values are used. ProductBean is
 * static, so product entries can be built on their own and handed over as a list through
 * setProductArray. Every value is null until its setter runs.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.util.List;

public class InspectReportMainBean extends JRetrofitBaseBean{

    /**
     * Null until setData runs. Callers reading getData() and then any field must check for null
     * first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an outer instance and attached later with setData.
     * Apart from productArray, it has no structure beyond independent Strings.
     */
    public static class DataBean {
        /**
         * orderId is also a field of the result summary in InspectReportItemsBean. Nothing in
         * either class keeps the two values in step.
         */
        private String orderId;
        /**
         * inspectDate, inspectedDate, reviewedDate and approvedDate are separate raw Strings with
         * no format enforced. Setting one leaves the others untouched. Parsing one with
         * SimpleDateFormat only works if the pattern matches the stored text, and a mismatch
         * throws ParseException.
         */
        private String inspectDate;
        private String approvedBy;
        private String inspectReportId;
        private String inspectorId;
        /**
         * Kept as a String, apart from addressLongitude further down. Double.parseDouble("31.23")
         * gives 31.23, but null throws NullPointerException and "" throws NumberFormatException,
         * so check both values before converting.
         */
        private String addressLatitude;
        private String inspectorName;
        private String inspectedDate;
        private String siteContactBy;
        private String importerName;
        private String approvedStamp;
        private String invoiceNo;
        private String reviewedDate;
        private String inspectedBy;
        /**
         * operateNum and operateStatus are independent Strings. No method here keeps them
         * consistent with each other or with status.
         */
        private String operateNum;
        private String inspectReportNo;
        private String operateStatus;
        /**
         * Free text stored as given. Its length is not limited and it is not trimmed.
         */
        private String goodsCondition;
        private String inspectPlace;
        private String countryOfDestination;
        private String companyAddress;
        private String companyName;
        private String reviewedBy;
        private String inspectedAccepted;
        private String approvedDate;
        private String addressLongitude;
        private String importerAddress;
        private String siteContact;
        /**
         * Separate from operateStatus and inspectedAccepted. Each has its own setter, and none is
         * derived from another.
         */
        private String status;
        private String siteTel;
        private String specialAttention;
        /**
         * The setter keeps the caller's list reference rather than a copy. Adding a ProductBean to
         * the caller's list afterwards also adds it here. Passing null makes getProductArray
         * return null, which a loop over it must check for.
         */
        private List<ProductBean> productArray;

        /**
         * The accessors below appear in a different order from the fields, but each pair touches
         * only the field of the same name.
         */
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

        public String getApprovedBy() {
            return approvedBy;
        }

        public void setApprovedBy(String approvedBy) {
            this.approvedBy = approvedBy;
        }

        public String getInspectReportId() {
            return inspectReportId;
        }

        public void setInspectReportId(String inspectReportId) {
            this.inspectReportId = inspectReportId;
        }

        public String getInspectorId() {
            return inspectorId;
        }

        public void setInspectorId(String inspectorId) {
            this.inspectorId = inspectorId;
        }

        public String getAddressLatitude() {
            return addressLatitude;
        }

        public void setAddressLatitude(String addressLatitude) {
            this.addressLatitude = addressLatitude;
        }

        public String getInspectorName() {
            return inspectorName;
        }

        public void setInspectorName(String inspectorName) {
            this.inspectorName = inspectorName;
        }

        public String getInspectedDate() {
            return inspectedDate;
        }

        public void setInspectedDate(String inspectedDate) {
            this.inspectedDate = inspectedDate;
        }

        public String getSiteContactBy() {
            return siteContactBy;
        }

        public void setSiteContactBy(String siteContactBy) {
            this.siteContactBy = siteContactBy;
        }

        public String getImporterName() {
            return importerName;
        }

        public void setImporterName(String importerName) {
            this.importerName = importerName;
        }

        public String getApprovedStamp() {
            return approvedStamp;
        }

        public void setApprovedStamp(String approvedStamp) {
            this.approvedStamp = approvedStamp;
        }

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public void setInvoiceNo(String invoiceNo) {
            this.invoiceNo = invoiceNo;
        }

        public String getReviewedDate() {
            return reviewedDate;
        }

        public void setReviewedDate(String reviewedDate) {
            this.reviewedDate = reviewedDate;
        }

        public String getInspectedBy() {
            return inspectedBy;
        }

        public void setInspectedBy(String inspectedBy) {
            this.inspectedBy = inspectedBy;
        }

        public String getOperateNum() {
            return operateNum;
        }

        public void setOperateNum(String operateNum) {
            this.operateNum = operateNum;
        }

        public String getInspectReportNo() {
            return inspectReportNo;
        }

        public void setInspectReportNo(String inspectReportNo) {
            this.inspectReportNo = inspectReportNo;
        }

        public String getOperateStatus() {
            return operateStatus;
        }

        public void setOperateStatus(String operateStatus) {
            this.operateStatus = operateStatus;
        }

        public String getGoodsCondition() {
            return goodsCondition;
        }

        public void setGoodsCondition(String goodsCondition) {
            this.goodsCondition = goodsCondition;
        }

        public String getInspectPlace() {
            return inspectPlace;
        }

        public void setInspectPlace(String inspectPlace) {
            this.inspectPlace = inspectPlace;
        }

        public String getCountryOfDestination() {
            return countryOfDestination;
        }

        public void setCountryOfDestination(String countryOfDestination) {
            this.countryOfDestination = countryOfDestination;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getReviewedBy() {
            return reviewedBy;
        }

        public void setReviewedBy(String reviewedBy) {
            this.reviewedBy = reviewedBy;
        }

        public String getInspectedAccepted() {
            return inspectedAccepted;
        }

        public void setInspectedAccepted(String inspectedAccepted) {
            this.inspectedAccepted = inspectedAccepted;
        }

        public String getApprovedDate() {
            return approvedDate;
        }

        public void setApprovedDate(String approvedDate) {
            this.approvedDate = approvedDate;
        }

        public String getAddressLongitude() {
            return addressLongitude;
        }

        public void setAddressLongitude(String addressLongitude) {
            this.addressLongitude = addressLongitude;
        }

        public String getImporterAddress() {
            return importerAddress;
        }

        public void setImporterAddress(String importerAddress) {
            this.importerAddress = importerAddress;
        }

        public String getSiteContact() {
            return siteContact;
        }

        public void setSiteContact(String siteContact) {
            this.siteContact = siteContact;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSiteTel() {
            return siteTel;
        }

        public void setSiteTel(String siteTel) {
            this.siteTel = siteTel;
        }

        public String getSpecialAttention() {
            return specialAttention;
        }

        public void setSpecialAttention(String specialAttention) {
            this.specialAttention = specialAttention;
        }

        public List<ProductBean> getProductArray() {
            return productArray;
        }

        public void setProductArray(List<ProductBean> productArray) {
            this.productArray = productArray;
        }

        /**
         * Shares seven field names with InspectReportItemsBean.DataBean.ProductJsonBean and has
         * isInspection where that class has referenceSampleAvailable. The two types are unrelated,
         * so converting between them is a field-by-field copy.
         */
        public static class ProductBean {

            /**
             * A String, so using it as a number needs Integer.parseInt. That turns "50" into 50
             * and throws NumberFormatException on null or non-digit text.
             */
            private String quantity;
            private String productId;
            private String hsCode;
            /**
             * A String rather than a boolean, so checks on it are string comparisons. Putting the
             * constant first in equals avoids a NullPointerException while it is unset.
             */
            private String isInspection;
            private String model;
            private String brand;
            private String productName;
            private String manufacturer;

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getHsCode() {
                return hsCode;
            }

            public void setHsCode(String hsCode) {
                this.hsCode = hsCode;
            }

            public String getIsInspection() {
                return isInspection;
            }

            public void setIsInspection(String isInspection) {
                this.isInspection = isInspection;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getManufacturer() {
                return manufacturer;
            }

            public void setManufacturer(String manufacturer) {
                this.manufacturer = manufacturer;
            }
        }
    }
}
