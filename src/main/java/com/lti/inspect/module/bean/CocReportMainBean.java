/*
 * Carries the main body of a COC report: order and certificate identifiers, company, importer and
 * site contacts, shipment and invoice details, inspection dates and sign-offs, totals, coordinates
 * and a product list. Every scalar is a String, so nothing here parses, checks or formats values,
 * and callers must convert them as needed. The class supports Java serialization but declares no
 * serialVersionUID, so Java derives one from the class shape, and adding, removing or retyping any
 * of the forty fields makes earlier serialized instances fail to deserialize.
 */
package com.lti.inspect.module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Function: COC 报告的实体类
 */
public class CocReportMainBean implements Serializable {

    /**
     * Volume, weight and FOB totals are strings like every other field, so sums or comparisons
     * must parse them first and handle null or non-numeric text.
     */
    private String totalVolume;
    /**
     * Shares its name with CocLoadingBean.orderId; nothing here checks that the two agree.
     */
    private String orderId;
    /**
     * inspectDate and inspectedDate differ by two letters and are separate fields, each with its
     * own getter, setter and toString entry.
     */
    private String inspectDate;
    /**
     * Company details are spread over companyName, companyTel, companyAddress and companyContact,
     * which are declared apart from one another.
     */
    private String companyName;
    /**
     * approvedBy, approvedStamp, inspectedBy and reviewedBy are independent strings; nothing here
     * enforces any order among approval, inspection and review.
     */
    private String approvedBy;
    /**
     * Importer details are split over importerName, importerTel, importerContact and
     * importerAddress.
     */
    private String importerTel;
    /**
     * This latitude and addressLongitude further down are strings, not doubles as in
     * CurrentLocation, so they must be parsed before any calculation.
     */
    private String addressLatitude;
    private String totalGrossWeight;
    private String inspectedDate;
    /**
     * siteContactBy and siteContact are separate fields with near-identical names, and siteTel
     * belongs with them.
     */
    private String siteContactBy;
    private String approvedStamp;
    private String importerName;
    /**
     * The shipment route is split over methodOfShipment, portOfLoading, portOfArrive,
     * countryOfOrigin and countryOfDestination.
     */
    private String methodOfShipment;
    private String portOfArrive;
    /**
     * invoiceNo and invoiceDate belong together but are set separately; nothing links or validates
     * them.
     */
    private String invoiceNo;
    /**
     * certificateReportNo and certificateReportId are distinct fields whose getter and setter
     * names differ only in No versus Id.
     */
    private String certificateReportNo;
    private String inspectedBy;
    private String totalFobValue;
    private String operateNum;
    private String scopeInspect;
    /**
     * operateNum and operateStatus are free strings; no allowed values are checked here.
     */
    private String operateStatus;
    private String companyTel;
    private String inspectPlace;
    private String countryOfDestination;
    private String reviewedBy;
    private String invoiceDate;
    private String inspectedAccepted;
    private String addressLongitude;
    private String certificateReportId;
    private String importerContact;
    private String companyAddress;
    private String importerAddress;
    /**
     * Like totalGrossWeight, it is held as text, and nothing checks how net and gross weight
     * relate.
     */
    private String totalNetWeight;
    private String idfNo;
    private String countryOfOrigin;
    private String companyContact;
    private String portOfLoading;
    private String siteContact;
    private String siteTel;
    /**
     * The only field that is not a String. Serializing this bean also serializes the list and its
     * elements, so both must be serializable or writing fails with NotSerializableException.
     */
    private List<CocProductInfoBean> productArray;

    public String getTotalVolume() {
        return totalVolume;
    }

    /**
     * Every setter stores the value as given, including null or empty strings; none of them trims
     * or validates.
     */
    public void setTotalVolume(String totalVolume) {
        this.totalVolume = totalVolume;
    }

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

    public String getImporterTel() {
        return importerTel;
    }

    public void setImporterTel(String importerTel) {
        this.importerTel = importerTel;
    }

    public String getAddressLatitude() {
        return addressLatitude;
    }

    public void setAddressLatitude(String addressLatitude) {
        this.addressLatitude = addressLatitude;
    }

    public String getTotalGrossWeight() {
        return totalGrossWeight;
    }

    public void setTotalGrossWeight(String totalGrossWeight) {
        this.totalGrossWeight = totalGrossWeight;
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

    public String getMethodOfShipment() {
        return methodOfShipment;
    }

    public void setMethodOfShipment(String methodOfShipment) {
        this.methodOfShipment = methodOfShipment;
    }

    public String getPortOfArrive() {
        return portOfArrive;
    }

    public void setPortOfArrive(String portOfArrive) {
        this.portOfArrive = portOfArrive;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getCertificateReportNo() {
        return certificateReportNo;
    }

    public void setCertificateReportNo(String certificateReportNo) {
        this.certificateReportNo = certificateReportNo;
    }

    public String getInspectedBy() {
        return inspectedBy;
    }

    public void setInspectedBy(String inspectedBy) {
        this.inspectedBy = inspectedBy;
    }

    public String getTotalFobValue() {
        return totalFobValue;
    }

    public void setTotalFobValue(String totalFobValue) {
        this.totalFobValue = totalFobValue;
    }

    public String getOperateNum() {
        return operateNum;
    }

    public void setOperateNum(String operateNum) {
        this.operateNum = operateNum;
    }

    public String getScopeInspect() {
        return scopeInspect;
    }

    public void setScopeInspect(String scopeInspect) {
        this.scopeInspect = scopeInspect;
    }

    public String getOperateStatus() {
        return operateStatus;
    }

    public void setOperateStatus(String operateStatus) {
        this.operateStatus = operateStatus;
    }

    public String getCompanyTel() {
        return companyTel;
    }

    public void setCompanyTel(String companyTel) {
        this.companyTel = companyTel;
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

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getInspectedAccepted() {
        return inspectedAccepted;
    }

    public void setInspectedAccepted(String inspectedAccepted) {
        this.inspectedAccepted = inspectedAccepted;
    }

    public String getAddressLongitude() {
        return addressLongitude;
    }

    public void setAddressLongitude(String addressLongitude) {
        this.addressLongitude = addressLongitude;
    }

    public String getCertificateReportId() {
        return certificateReportId;
    }

    public void setCertificateReportId(String certificateReportId) {
        this.certificateReportId = certificateReportId;
    }

    public String getImporterContact() {
        return importerContact;
    }

    public void setImporterContact(String importerContact) {
        this.importerContact = importerContact;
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

    public String getTotalNetWeight() {
        return totalNetWeight;
    }

    public void setTotalNetWeight(String totalNetWeight) {
        this.totalNetWeight = totalNetWeight;
    }

    public String getIdfNo() {
        return idfNo;
    }

    public void setIdfNo(String idfNo) {
        this.idfNo = idfNo;
    }

    public String getCountryOfOrigin() {
        return countryOfOrigin;
    }

    public void setCountryOfOrigin(String countryOfOrigin) {
        this.countryOfOrigin = countryOfOrigin;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference change this
     * bean.
     */
    public List<CocProductInfoBean> getProductArray() {
        return productArray;
    }

    /**
     * Stores the given reference as is, so later changes to the caller's list show up here; null
     * is accepted.
     */
    public void setProductArray(List<CocProductInfoBean> productArray) {
        this.productArray = productArray;
    }

    public String getCompanyContact() {
        return companyContact;
    }

    public void setCompanyContact(String companyContact) {
        this.companyContact = companyContact;
    }

    public String getPortOfLoading() {
        return portOfLoading;
    }

    public void setPortOfLoading(String portOfLoading) {
        this.portOfLoading = portOfLoading;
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
     * Prints all forty fields, placing productArray after countryOfOrigin rather than in
     * declaration order; the list prints through its own toString, so each product appears as its
     * element's toString output.
     */
    @Override
    public String toString() {
        return "CocReportMainBean{" +
                "totalVolume='" + totalVolume + '\'' +
                ", orderId='" + orderId + '\'' +
                ", inspectDate='" + inspectDate + '\'' +
                ", companyName='" + companyName + '\'' +
                ", approvedBy='" + approvedBy + '\'' +
                ", importerTel='" + importerTel + '\'' +
                ", addressLatitude='" + addressLatitude + '\'' +
                ", totalGrossWeight='" + totalGrossWeight + '\'' +
                ", inspectedDate='" + inspectedDate + '\'' +
                ", siteContactBy='" + siteContactBy + '\'' +
                ", approvedStamp='" + approvedStamp + '\'' +
                ", importerName='" + importerName + '\'' +
                ", methodOfShipment='" + methodOfShipment + '\'' +
                ", portOfArrive='" + portOfArrive + '\'' +
                ", invoiceNo='" + invoiceNo + '\'' +
                ", certificateReportNo='" + certificateReportNo + '\'' +
                ", inspectedBy='" + inspectedBy + '\'' +
                ", totalFobValue='" + totalFobValue + '\'' +
                ", operateNum='" + operateNum + '\'' +
                ", scopeInspect='" + scopeInspect + '\'' +
                ", operateStatus='" + operateStatus + '\'' +
                ", companyTel='" + companyTel + '\'' +
                ", inspectPlace='" + inspectPlace + '\'' +
                ", countryOfDestination='" + countryOfDestination + '\'' +
                ", reviewedBy='" + reviewedBy + '\'' +
                ", invoiceDate='" + invoiceDate + '\'' +
                ", inspectedAccepted='" + inspectedAccepted + '\'' +
                ", addressLongitude='" + addressLongitude + '\'' +
                ", certificateReportId='" + certificateReportId + '\'' +
                ", importerContact='" + importerContact + '\'' +
                ", companyAddress='" + companyAddress + '\'' +
                ", importerAddress='" + importerAddress + '\'' +
                ", totalNetWeight='" + totalNetWeight + '\'' +
                ", idfNo='" + idfNo + '\'' +
                ", countryOfOrigin='" + countryOfOrigin + '\'' +
                ", productArray=" + productArray +
                ", companyContact='" + companyContact + '\'' +
                ", portOfLoading='" + portOfLoading + '\'' +
                ", siteContact='" + siteContact + '\'' +
                ", siteTel='" + siteTel + '\'' +
                '}';
    }
}
