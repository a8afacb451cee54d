/*
 * Holds a report-items response as plain mutable objects. The outer object carries one DataBean,
 * which groups a product description, a result summary, a list of inspection standards and a list
 * of items. Every value is kept exactly as set, with no checks or conversion, and every field
 * stays null until its setter runs. The nested classes are static and hold no reference to an
 * enclosing instance. Each can therefore be built and filled on its own, then attached through the
 * setters in any order.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.util.List;

public class InspectReportItemsBean extends JRetrofitBaseBean{

    /**
     * Null until setData runs. A chained read such as getData().getItemArray() must check both
     * levels for null before using the list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Being static, it can be created without an outer instance, e.g. new
     * InspectReportItemsBean.DataBean(), filled, and then passed to setData.
     */
    public static class DataBean {

        private ProductJsonBean productJson;
        private ReportResultJsonBean reportResultJson;
        /**
         * Both list setters store the caller's list reference itself, not a copy. Later changes to
         * that list, or to the one a getter returns, show through this object, and setting null
         * makes the getter return null.
         */
        private List<InspectStandardArrayBean> inspectStandardArray;
        private List<ItemArrayBean> itemArray;

        public List<InspectStandardArrayBean> getInspectStandardArray() {
            return inspectStandardArray;
        }

        public void setInspectStandardArray(List<InspectStandardArrayBean> inspectStandardArray) {
            this.inspectStandardArray = inspectStandardArray;
        }

        public ProductJsonBean getProductJson() {
            return productJson;
        }

        public void setProductJson(ProductJsonBean productJson) {
            this.productJson = productJson;
        }

        public List<ItemArrayBean> getItemArray() {
            return itemArray;
        }

        public void setItemArray(List<ItemArrayBean> itemArray) {
            this.itemArray = itemArray;
        }

        public ReportResultJsonBean getReportResultJson() {
            return reportResultJson;
        }

        public void setReportResultJson(ReportResultJsonBean reportResultJson) {
            this.reportResultJson = reportResultJson;
        }

        /**
         * Wraps a single String per standard, so each list entry is an object whose
         * inspectStandard may itself still be null.
         */
        public static class InspectStandardArrayBean {

            private String inspectStandard;

            public String getInspectStandard() {
                return inspectStandard;
            }

            public void setInspectStandard(String inspectStandard) {
                this.inspectStandard = inspectStandard;
            }
        }

        /**
         * Uses the same field names as the product entries in InspectReportMainBean, minus
         * isInspection and plus referenceSampleAvailable. The two are unrelated types, so moving
         * data between them means copying field by field.
         */
        public static class ProductJsonBean {

            /**
             * Quantity is a String, so counting needs parsing. Integer.parseInt("120") gives 120,
             * while null or "" throws NumberFormatException.
             */
            private String quantity;
            /**
             * The result summary also has a productId field. Nothing here ties the two together,
             * so any match between them is left to the caller.
             */
            private String productId;
            private String hsCode;
            private String model;
            private String brand;
            private String productName;
            private String manufacturer;
            /**
             * Held as text rather than a boolean. Checks on it are string comparisons, and putting
             * the constant first in equals avoids a NullPointerException when the field was never
             * set.
             */
            private String referenceSampleAvailable;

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

            public String getReferenceSampleAvailable() {
                return referenceSampleAvailable;
            }

            public void setReferenceSampleAvailable(String referenceSampleAvailable) {
                this.referenceSampleAvailable = referenceSampleAvailable;
            }
        }

        /**
         * Every count and limit here is a String. Comparing found against allowed needs parsing
         * first: "3" and "2" for defectsFoundMajor and maxAllowedMajor parse to 3 > 2. Comparing
         * the raw Strings with compareTo would rank "10" below "9", because the comparison goes
         * character by character.
         */
        public static class ReportResultJsonBean {

            private String resultId;
            private String productId;
            private String defectsFoundCritical;
            private String orderId;
            /**
             * totalQty and sampleQty are separate Strings with no relation enforced. Any ratio
             * between them needs both parsed, and a zero sampleQty would make an integer division
             * throw ArithmeticException.
             */
            private String totalQty;
            private String sampleQty;
            private String maxAllowedMajor;
            private String maxAllowedCritical;
            private String defectsFoundMajor;
            /**
             * Not computed from the defect counts or limits. It returns only what was last passed
             * to its setter, so code that needs a verdict from the numbers has to derive one
             * itself.
             */
            private String overallResult;
            private String maxAllowedMinor;
            private String defectsFoundMinor;

            /**
             * The accessor pairs below follow a different order from the field list, but each pair
             * reads and writes only the field of the same name.
             */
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

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getDefectsFoundCritical() {
                return defectsFoundCritical;
            }

            public void setDefectsFoundCritical(String defectsFoundCritical) {
                this.defectsFoundCritical = defectsFoundCritical;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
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

        /**
         * A flat record of four Strings with no link back to a product or a standard. Grouping
         * items by product has to be done by the caller.
         */
        public static class ItemArrayBean {

            private String itemName;
            /**
             * A String, not a boolean, so tests on it are string comparisons. Writing them as
             * constant.equals(getIsData()) keeps an unset field from throwing
             * NullPointerException.
             */
            private String isData;
            private String inspectItemId;
            private String inspectRequirement;

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getIsData() {
                return isData;
            }

            public void setIsData(String isData) {
                this.isData = isData;
            }

            public String getInspectItemId() {
                return inspectItemId;
            }

            public void setInspectItemId(String inspectItemId) {
                this.inspectItemId = inspectItemId;
            }

            public String getInspectRequirement() {
                return inspectRequirement;
            }

            public void setInspectRequirement(String inspectRequirement) {
                this.inspectRequirement = inspectRequirement;
            }
        }


    }

}
