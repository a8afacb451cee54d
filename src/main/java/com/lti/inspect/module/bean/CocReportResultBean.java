/*
 * Holds one report result as nested plain data objects. The outer object has a single data field.
 * Its DataBean groups one product record, one inspection-result record, a list of picture records
 * and a list of measurement records. Every value goes in and out through plain accessors with no
 * checks, conversion or derived fields, so a field that is never set stays null and each getter
 * returns exactly what the last setter stored. The outer class and all four record classes
 * implement Serializable, so the whole graph can pass through Java serialization as long as the
 * lists placed in it are serializable too.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Adds only the data field to what JRetrofitBaseBean already holds; field names here and in the
 * nested classes match the keys of the sample JSON in the comments.
 */
public class CocReportResultBean extends JRetrofitBaseBean implements Serializable {

    /**
     * data : {"productJson":{"orderId":"","productName":"","licenseNo":"","quantity":"","netWeight":"","manufacturer":"","productId":"","packages":"","grossWeight":"","standardReference":"","brand":"","hsCode":"","meas":"","model":"","unitPrice":""},"reportResultJson":{"results":"","inspectItem":"","certificateResultId":"","isSampling":"","inspectQuantity":"","samplingQuantity":"","defective":"","inspectPackages":""},"pictureArray":[{"picturePath":"","certificatePictureId":"","pictureName":"","pictureSort":""}],"measurementArray":[{"metrologyProject":"","certificateNo":"","calibrated":"","instrumentNameModel":"","result":"","remart":"","certificateMeasurementId":""}]}
     */

    private DataBean data;

    /**
     * Returns null until setData has been called, so callers must check before reaching into
     * productJson or either list.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference as given, so later changes to the passed DataBean show through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it holds no reference to an enclosing CocReportResultBean and can be built
     * on its own; it has to stay Serializable because the outer class serializes this field.
     */
    public static class DataBean implements Serializable {
        /**
         * productJson : {"orderId":"","productName":"","licenseNo":"","quantity":"","netWeight":"","manufacturer":"","productId":"","packages":"","grossWeight":"","standardReference":"","brand":"","hsCode":"","meas":"","model":"","unitPrice":""}
         * reportResultJson : {"results":"","inspectItem":"","certificateResultId":"","isSampling":"","inspectQuantity":"","samplingQuantity":"","defective":"","inspectPackages":""}
         * pictureArray : [{"picturePath":"","certificatePictureId":"","pictureName":"","pictureSort":""}]
         * measurementArray : [{"metrologyProject":"","certificateNo":"","calibrated":"","instrumentNameModel":"","result":"","remart":"","certificateMeasurementId":""}]
         */

        private ProductBean productJson;
        /**
         * One result record per report, while pictures and measurements below are lists.
         */
        private ReportResultBean reportResultJson;
        /**
         * The element type is named PictureArray although each element is one picture record; a
         * null list and an empty list both reach callers unchanged.
         */
        private List<PictureArray> pictureArray;
        private List<MeasurementBean> measurementArray;

        /**
         * Null when no product record has been set.
         */
        public ProductBean getProductJson() {
            return productJson;
        }

        public void setProductJson(ProductBean productJson) {
            this.productJson = productJson;
        }

        public ReportResultBean getReportResultJson() {
            return reportResultJson;
        }

        public void setReportResultJson(ReportResultBean reportResultJson) {
            this.reportResultJson = reportResultJson;
        }

        /**
         * Hands back the stored list itself, not a copy, so adding or removing pictures through
         * the result changes this bean.
         */
        public List<PictureArray> getPictureArray() {
            return pictureArray;
        }

        /**
         * Keeps the caller's list reference; for Java serialization of the bean the list
         * implementation must itself be serializable, as ArrayList is.
         */
        public void setPictureArray(List<PictureArray> pictureArray) {
            this.pictureArray = pictureArray;
        }

        /**
         * Same sharing as getPictureArray: the returned list is the live field.
         */
        public List<MeasurementBean> getMeasurementArray() {
            return measurementArray;
        }

        /**
         * Replacing the list drops the old one entirely; nothing merges the two.
         */
        public void setMeasurementArray(List<MeasurementBean> measurementArray) {
            this.measurementArray = measurementArray;
        }

        /**
         * Every product attribute is a String, including counts, weights and prices, so a quantity
         * of "12" and a unitPrice of "3.50" reach callers as text and must be parsed by them;
         * empty or non-numeric text is stored just the same.
         */
        public static class ProductBean implements Serializable {
            /**
             * orderId :
             * productName :
             * licenseNo :
             * quantity :
             * netWeight :
             * manufacturer :
             * productId :
             * packages :
             * grossWeight :
             * standardReference :
             * brand :
             * hsCode :
             * meas :
             * model :
             * unitPrice :
             */

            private String orderId;
            private String productName;
            private String licenseNo;
            /**
             * quantity, packages, netWeight and grossWeight are independent strings; nothing here
             * checks that a net weight is below the gross weight or that any value is numeric.
             */
            private String quantity;
            private String netWeight;
            private String manufacturer;
            private String productId;
            private String packages;
            private String grossWeight;
            private String standardReference;
            private String brand;
            /**
             * Kept as text, so a value such as "0101" keeps its leading zero, which a numeric
             * field would drop.
             */
            private String hsCode;
            private String meas;
            private String model;
            private String unitPrice;

            /**
             * Accessors follow no fixed order relative to the fields; each getter simply returns
             * its field, or null if it was never set.
             */
            public String getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }

            public String getLicenseNo() {
                return licenseNo;
            }

            public void setLicenseNo(String licenseNo) {
                this.licenseNo = licenseNo;
            }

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

            public String getStandardReference() {
                return standardReference;
            }

            public void setStandardReference(String standardReference) {
                this.standardReference = standardReference;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getPackages() {
                return packages;
            }

            public void setPackages(String packages) {
                this.packages = packages;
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

            public String getNetWeight() {
                return netWeight;
            }

            public void setNetWeight(String netWeight) {
                this.netWeight = netWeight;
            }

            public String getGrossWeight() {
                return grossWeight;
            }

            public void setGrossWeight(String grossWeight) {
                this.grossWeight = grossWeight;
            }

            public String getHsCode() {
                return hsCode;
            }

            public void setHsCode(String hsCode) {
                this.hsCode = hsCode;
            }

            public String getMeas() {
                return meas;
            }

            public void setMeas(String meas) {
                this.meas = meas;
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
        }

        /**
         * All eight values are Strings, isSampling included, so whatever text arrives there is
         * kept verbatim and any test on it must be a string comparison rather than a boolean
         * check.
         */
        public static class ReportResultBean implements Serializable {
            /**
             * results :
             * inspectItem :
             * certificateResultId :
             * isSampling :
             * inspectQuantity :
             * samplingQuantity :
             * defective :
             * inspectPackages :
             */

            private String results;
            private String inspectItem;
            private String certificateResultId;
            private String isSampling;
            private String inspectQuantity;
            /**
             * samplingQuantity and inspectQuantity are not related by any check here: a
             * samplingQuantity of "50" with an inspectQuantity of "20" is accepted as is.
             */
            private String samplingQuantity;
            /**
             * defective is text like the counts beside it, so summing it across records needs
             * parsing first.
             */
            private String defective;
            private String inspectPackages;

            public String getSamplingQuantity() {
                return samplingQuantity;
            }

            public void setSamplingQuantity(String samplingQuantity) {
                this.samplingQuantity = samplingQuantity;
            }

            public String getDefective() {
                return defective;
            }

            public void setDefective(String defective) {
                this.defective = defective;
            }

            /**
             * Null means the value was never set, which is distinct from an empty string.
             */
            public String getIsSampling() {
                return isSampling;
            }

            public void setIsSampling(String isSampling) {
                this.isSampling = isSampling;
            }

            public String getInspectQuantity() {
                return inspectQuantity;
            }

            public void setInspectQuantity(String inspectQuantity) {
                this.inspectQuantity = inspectQuantity;
            }

            /**
             * Returns the id string unchanged; no format is enforced.
             */
            public String getCertificateResultId() {
                return certificateResultId;
            }

            public void setCertificateResultId(String certificateResultId) {
                this.certificateResultId = certificateResultId;
            }

            public String getResults() {
                return results;
            }

            public void setResults(String results) {
                this.results = results;
            }

            public String getInspectItem() {
                return inspectItem;
            }

            public void setInspectItem(String inspectItem) {
                this.inspectItem = inspectItem;
            }

            public String getInspectPackages() {
                return inspectPackages;
            }

            public void setInspectPackages(String inspectPackages) {
                this.inspectPackages = inspectPackages;
            }
        }

        /**
         * Each element holds one picture's path, id, name and sort value, all as Strings; nothing
         * here orders a list by pictureSort, so callers must sort, and as text "10" sorts before
         * "9" unless parsed to numbers first.
         */
        public static class PictureArray implements Serializable {
            /**
             * picturePath :
             * certificatePictureId :
             * pictureName :
             * pictureSort :
             */

            private String picturePath;
            private String certificatePictureId;
            private String pictureName;
            private String pictureSort;

            /**
             * The path is returned as stored; no check is made that it points to an existing file
             * or address.
             */
            public String getPicturePath() {
                return picturePath;
            }

            public void setPicturePath(String picturePath) {
                this.picturePath = picturePath;
            }

            public String getCertificatePictureId() {
                return certificatePictureId;
            }

            public void setCertificatePictureId(String certificatePictureId) {
                this.certificatePictureId = certificatePictureId;
            }

            /**
             * Text value; compare numerically only after parsing.
             */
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

        /**
         * Seven String fields per measurement row, including calibrated and result, which are kept
         * as free text rather than flags; the field remart matches the sample key spelled the same
         * way.
         */
        public static class MeasurementBean implements Serializable {
            /**
             * metrologyProject :
             * certificateNo :
             * calibrated :
             * instrumentNameModel :
             * result :
             * remart :
             * certificateMeasurementId :
             */

            private String metrologyProject;
            private String certificateNo;
            private String calibrated;
            private String instrumentNameModel;
            private String result;
            private String remart;
            private String certificateMeasurementId;

            /**
             * Returns the stored text; no fixed set of result values is enforced.
             */
            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public String getInstrumentNameModel() {
                return instrumentNameModel;
            }

            public void setInstrumentNameModel(String instrumentNameModel) {
                this.instrumentNameModel = instrumentNameModel;
            }

            public String getRemart() {
                return remart;
            }

            public void setRemart(String remart) {
                this.remart = remart;
            }

            public String getMetrologyProject() {
                return metrologyProject;
            }

            public void setMetrologyProject(String metrologyProject) {
                this.metrologyProject = metrologyProject;
            }

            /**
             * A String, so any test on it must compare text rather than read a boolean.
             */
            public String getCalibrated() {
                return calibrated;
            }

            public void setCalibrated(String calibrated) {
                this.calibrated = calibrated;
            }

            public String getCertificateNo() {
                return certificateNo;
            }

            public void setCertificateNo(String certificateNo) {
                this.certificateNo = certificateNo;
            }

            /**
             * Returns the id string unchanged, or null if never set.
             */
            public String getCertificateMeasurementId() {
                return certificateMeasurementId;
            }

            public void setCertificateMeasurementId(String certificateMeasurementId) {
                this.certificateMeasurementId = certificateMeasurementId;
            }
        }
    }
}
