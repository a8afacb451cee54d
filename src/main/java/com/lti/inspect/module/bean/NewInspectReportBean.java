/*
 * Holds an inspection report as a tree of mutable objects with no logic of their own. The outer
 * bean carries one DataBean. That DataBean holds the report's header values as strings, plus two
 * lists: picture groups, each owning a list of picture entries, and products, each owning a list
 * of item entries and a single result object. Every scalar except one boolean is a String, and no
 * getter parses, defaults or checks anything, so callers must handle null and convert numbers
 * themselves. No call order is required; an unset field simply reads as null.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * Adds a single data property to whatever JRetrofitBaseBean supplies; the whole report hangs off
 * that one field.
 */
public class NewInspectReportBean extends JRetrofitBaseBean {


    /**
     * Null until setData is called, so a chain like getData().getOrderId() throws
     * NullPointerException when no report was stored.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat header values of the report plus the two nested lists; the list fields are declared
     * further down beside their accessors but belong to this class.
     */
    public static class DataBean {


        private String orderId;
        /**
         * inspectDate and inspectedDate are separate fields; setting one leaves the other
         * untouched, and neither is checked against any date format.
         */
        private String inspectDate;
        private String companyName;
        private String approvedBy;
        /**
         * inspectReportId and inspectReportNo are independent strings; nothing here derives one
         * from the other or keeps them consistent.
         */
        private String inspectReportId;
        /**
         * Latitude and longitude are kept as text, so any map or distance use must parse them, for
         * example Double.parseDouble("31.2"), and must handle null or an empty string, both of
         * which parseDouble rejects.
         */
        private String addressLatitude;
        private String inspectedDate;
        private String siteContactBy;
        private String poNo;
        private String approvedStamp;
        private String importerName;
        private String invoiceNo;
        private String inspectedBy;
        /**
         * operateNum, operateStatus and the other code-like values are stored verbatim; no mapping
         * from code to display text happens in this class.
         */
        private String operateNum;
        private String inspectReportNo;
        private String operateStatus;
        private String goodsCondition;
        private String inspectPlace;
        private String countryOfDestination;
        private String reviewedBy;
        private String inspectedAccepted;
        private String specialAttention;
        private String addressLongitude;
        private String companyAddress;
        private String importerAddress;
        private String inspectReportLanguage;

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

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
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

        public String getAddressLatitude() {
            return addressLatitude;
        }

        public void setAddressLatitude(String addressLatitude) {
            this.addressLatitude = addressLatitude;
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

        public String getPoNo() {
            return poNo;
        }

        public void setPoNo(String poNo) {
            this.poNo = poNo;
        }

        public String getApprovedStamp() {
            return approvedStamp;
        }

        public void setApprovedStamp(String approvedStamp) {
            this.approvedStamp = approvedStamp;
        }

        public String getImporterName() {
            return importerName;
        }

        public void setImporterName(String importerName) {
            this.importerName = importerName;
        }

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public void setInvoiceNo(String invoiceNo) {
            this.invoiceNo = invoiceNo;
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

        public String getSpecialAttention() {
            return specialAttention;
        }

        public void setSpecialAttention(String specialAttention) {
            this.specialAttention = specialAttention;
        }

        public String getAddressLongitude() {
            return addressLongitude;
        }

        public void setAddressLongitude(String addressLongitude) {
            this.addressLongitude = addressLongitude;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public String getImporterAddress() {
            return importerAddress;
        }

        public void setImporterAddress(String importerAddress) {
            this.importerAddress = importerAddress;
        }

        public String getInspectReportLanguage() {
            return inspectReportLanguage;
        }

        public void setInspectReportLanguage(String inspectReportLanguage) {
            this.inspectReportLanguage = inspectReportLanguage;
        }

        /**
         * Stays null until set, and the getter hands back the same list object, so adding to or
         * removing from the returned list changes the bean's contents directly.
         */
        private List<PictureClassifyArrayBean> pictureClassifyArray;

        public List<PictureClassifyArrayBean> getPictureClassifyArray() {
            return pictureClassifyArray;
        }

        /**
         * Stores the caller's list reference without copying, so later changes the caller makes to
         * that list show up here too.
         */
        public void setPictureClassifyArray(List<PictureClassifyArrayBean> pictureClassifyArray) {
            this.pictureClassifyArray = pictureClassifyArray;
        }

        /**
         * One picture group: an id and a name for the group plus the pictures that belong to it.
         */
        public static class PictureClassifyArrayBean {


            private String classifyId;
            private String classifyName;
            /**
             * Null rather than empty when no pictures were set, so loops over it need a null check
             * first.
             */
            private List<ReportPictureArrayBean> reportPictureArray;

            public String getClassifyId() {
                return classifyId;
            }

            public void setClassifyId(String classifyId) {
                this.classifyId = classifyId;
            }

            public String getClassifyName() {
                return classifyName;
            }

            public void setClassifyName(String classifyName) {
                this.classifyName = classifyName;
            }

            public List<ReportPictureArrayBean> getReportPictureArray() {
                return reportPictureArray;
            }

            public void setReportPictureArray(List<ReportPictureArrayBean> reportPictureArray) {
                this.reportPictureArray = reportPictureArray;
            }

            /**
             * One picture entry; all four values are strings and none is validated.
             */
            public static class ReportPictureArrayBean {

                private String pictureId;
                /**
                 * Stored exactly as given; nothing here checks that it is a well-formed path or
                 * address.
                 */
                private String picturePath;
                /**
                 * The sort key is text, so ordering pictures by comparing it as a String would put
                 * "10" before "9"; parse it to a number first if order matters.
                 */
                private String pictureSort;
                private String pictureName;

                public String getPicturePath() {
                    return picturePath;
                }

                public void setPicturePath(String picturePath) {
                    this.picturePath = picturePath;
                }

                public String getPictureId() {
                    return pictureId;
                }

                public void setPictureId(String pictureId) {
                    this.pictureId = pictureId;
                }

                public String getPictureSort() {
                    return pictureSort;
                }

                public void setPictureSort(String pictureSort) {
                    this.pictureSort = pictureSort;
                }

                public String getPictureName() {
                    return pictureName;
                }

                public void setPictureName(String pictureName) {
                    this.pictureName = pictureName;
                }
            }
        }

        /**
         * Null until set; like pictureClassifyArray, the getter returns the stored list itself,
         * not a copy.
         */
        private List<ProductArrayBean> productArray;

        public List<ProductArrayBean> getProductArray() {
            return productArray;
        }

        public void setProductArray(List<ProductArrayBean> productArray) {
            this.productArray = productArray;
        }


        /**
         * One product in the report, carrying its own descriptive fields, a list of item entries
         * and exactly one result object.
         */
        public static class ProductArrayBean {


            /**
             * Quantity is text; Integer.parseInt("") and Integer.parseInt(null) both throw
             * NumberFormatException, so empty and missing values need handling before any
             * arithmetic.
             */
            private String quantity;
            private String hsCode;
            private String siteContact;
            private String siteTel;
            private String model;
            private String brand;
            private String manufacturer;
            private String productName;
            private String referenceSampleAvailable;
            /**
             * A single object per product rather than a list; it is null until setResultJson is
             * called.
             */
            private ResultJsonBean resultJson;

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            /**
             * The productId field is declared below these accessors; Java resolves field
             * references regardless of declaration order within a class.
             */
            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            private String productId;


            public String getHsCode() {
                return hsCode;
            }

            public void setHsCode(String hsCode) {
                this.hsCode = hsCode;
            }

            public String getReferenceSampleAvailable() {
                return referenceSampleAvailable;
            }

            public void setReferenceSampleAvailable(String referenceSampleAvailable) {
                this.referenceSampleAvailable = referenceSampleAvailable;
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

            public String getManufacturer() {
                return manufacturer;
            }

            public void setManufacturer(String manufacturer) {
                this.manufacturer = manufacturer;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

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

            /**
             * The only primitive in the report tree, so it reads false when never set, while every
             * String field reads null.
             */
            private boolean flag;


            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }

            public ResultJsonBean getResultJson() {
                return resultJson;
            }

            public void setResultJson(ResultJsonBean resultJson) {
                this.resultJson = resultJson;
            }

            /**
             * Null until set; nothing here substitutes an empty list, so check for null before
             * iterating a product's items.
             */
            private List<ItemArrayBean> itemArray;


            public List<ItemArrayBean> getItemArray() {
                return itemArray;
            }

            public void setItemArray(List<ItemArrayBean> itemArray) {
                this.itemArray = itemArray;
            }

            /**
             * One item entry of a product; all six values are strings stored exactly as set.
             */
            public static class ItemArrayBean {


                /**
                 * Stored verbatim; nothing here restricts it to particular values.
                 */
                private String confirm;
                private String itemId;
                private String itemName;
                /**
                 * A count held as text; parse it before any arithmetic and handle null or empty
                 * input, which Integer.parseInt rejects.
                 */
                private String defectiveSamplesQty;
                private String inspectItemId;

                public String getDefectiveDescription() {
                    return defectiveDescription;
                }

                public void setDefectiveDescription(String defectiveDescription) {
                    this.defectiveDescription = defectiveDescription;
                }

                /**
                 * Declared after its accessors, which is valid Java; it behaves like the other
                 * String fields.
                 */
                private String defectiveDescription;


                public String getConfirm() {
                    return confirm;
                }

                public void setConfirm(String confirm) {
                    this.confirm = confirm;
                }

                public String getItemId() {
                    return itemId;
                }

                public void setItemId(String itemId) {
                    this.itemId = itemId;
                }

                public String getItemName() {
                    return itemName;
                }

                public void setItemName(String itemName) {
                    this.itemName = itemName;
                }

                public String getDefectiveSamplesQty() {
                    return defectiveSamplesQty;
                }

                public void setDefectiveSamplesQty(String defectiveSamplesQty) {
                    this.defectiveSamplesQty = defectiveSamplesQty;
                }

                public String getInspectItemId() {
                    return inspectItemId;
                }

                public void setInspectItemId(String inspectItemId) {
                    this.inspectItemId = inspectItemId;
                }
            }

            /**
             * Defect counts, allowed limits, sample and total quantities and an overall result,
             * each held as a string.
             */
            public static class ResultJsonBean {


                /**
                 * Counts are text, so comparing defectsFoundMajor "3" with maxAllowedMajor "10" by
                 * String.compareTo gives a positive result, as if 3 exceeded 10; parse both with
                 * Integer.parseInt before comparing.
                 */
                private String defectsFoundCritical;
                private String defectsFoundMajor;
                private String defectsFoundMinor;
                private String maxAllowedCritical;
                private String maxAllowedMajor;
                private String maxAllowedMinor;
                /**
                 * Stored as given; this class never derives it from the defect counts and limits
                 * above, so the two can disagree if set that way.
                 */
                private String overallResult;
                private String resultId;
                /**
                 * sampleQty and totalQty are independent strings; nothing checks that the sample
                 * does not exceed the total.
                 */
                private String sampleQty;
                private String totalQty;

                public String getMaxAllowedMinor() {
                    return maxAllowedMinor;
                }

                public void setMaxAllowedMinor(String maxAllowedMinor) {
                    this.maxAllowedMinor = maxAllowedMinor;
                }

                public String getDefectsFoundMinor() {
                    return defectsFoundMinor;
                }

                public void setDefectsFoundMinor(String defectsFoundMinor) {
                    this.defectsFoundMinor = defectsFoundMinor;
                }

                public String getResultId() {
                    return resultId;
                }

                public void setResultId(String resultId) {
                    this.resultId = resultId;
                }

                public String getDefectsFoundCritical() {
                    return defectsFoundCritical;
                }

                public void setDefectsFoundCritical(String defectsFoundCritical) {
                    this.defectsFoundCritical = defectsFoundCritical;
                }

                public String getTotalQty() {
                    return totalQty;
                }

                public void setTotalQty(String totalQty) {
                    this.totalQty = totalQty;
                }

                public String getSampleQty() {
                    return sampleQty;
                }

                public void setSampleQty(String sampleQty) {
                    this.sampleQty = sampleQty;
                }

                public String getMaxAllowedMajor() {
                    return maxAllowedMajor;
                }

                public void setMaxAllowedMajor(String maxAllowedMajor) {
                    this.maxAllowedMajor = maxAllowedMajor;
                }

                public String getMaxAllowedCritical() {
                    return maxAllowedCritical;
                }

                public void setMaxAllowedCritical(String maxAllowedCritical) {
                    this.maxAllowedCritical = maxAllowedCritical;
                }

                public String getDefectsFoundMajor() {
                    return defectsFoundMajor;
                }

                public void setDefectsFoundMajor(String defectsFoundMajor) {
                    this.defectsFoundMajor = defectsFoundMajor;
                }

                public String getOverallResult() {
                    return overallResult;
                }

                public void setOverallResult(String overallResult) {
                    this.overallResult = overallResult;
                }
            }
        }

    }
}
