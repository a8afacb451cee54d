/*
 * Holds one inspection-form record as plain Java objects, made of a thin wrapper whose single
 * `data` field carries a `DataBean`. `DataBean` holds the form's flat fields, nearly all as
 * strings. It also holds nested types for the product rows, the attached files, the product file
 * and the inspection items. No method here validates, converts or derives anything: each setter
 * stores its argument as given, and each getter returns the stored reference, so every rule about
 * codes and formats lives with the callers. Every class in the file implements `Serializable`, so
 * the whole graph can go through Java serialization as long as the list objects placed in it are
 * serializable too.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Wrapper that adds only the `data` payload on top of what `JRetrofitBaseBean` supplies. It
 * implements `Serializable` itself, so a whole response can be written out with its nested
 * `DataBean`.
 */
public class InspectFormBean extends JRetrofitBaseBean implements Serializable {

    /**
     * Stays null until `setData` is called, so callers reading `getData().getXxx()` must check for
     * null first or risk a `NullPointerException`.
     */
    private DataBean data;

    /**
     * Returns the same `DataBean` instance that is stored, not a copy, so setters called on the
     * result change this wrapper's content directly.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the payload reference as given; passing null clears it, and the previous `DataBean`
     * is not touched.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat holder for every field of one inspection form, plus three nested structures: the
     * product rows, the file attachments and the inspection items. Almost every scalar is a
     * `String`, so numbers, dates and option codes all stay as text and the caller must parse
     * them.
     */
    public static class DataBean implements Serializable {


        /**
         * Every `String` field below starts as null and keeps exactly what its setter receives, so
         * null and "" remain different states that callers may need to handle separately.
         */
        private String approvalSampleGet;

        private String sampleUse;
        /**
         * The code is stored as text, so compare with "2".equals(getInspectReportLanguage())
         * rather than numerically; a value outside the listed codes, such as "5", is stored
         * without any check.
         */
        private String inspectReportLanguage;//inspect_report_language：报告语言：0英文，1中文，2英文+中文

        /**
         * The provider code is text like the others, so a check for the factory case is
         * "1".equals(...), which also handles a null value without throwing.
         */
        private String samplePreparation;//提供者：0抽店铺，1工厂
        /**
         * Only the listed codes have a documented meaning; this class accepts any string and does
         * not tie the chosen type to the address fields.
         */
        private String withdrawAddressType;//：0工厂，1店铺，2其他
        /**
         * Read together with `withdrawAddressType`. Nothing here clears this field when the type
         * is changed away from the "other" code, so a stale value can stay behind unless the
         * caller resets it.
         */
        private String withdrawAddressOther;//其他抽样地址填写
        /**
         * Dates are kept as raw strings with no parsing or format check, so sorting or comparing
         * them needs the caller to parse them first; string order only matches date order if every
         * value shares one zero-padded format.
         */
        private String inspectDate;
        private String inspectPlace;
        private String shipmentDate;
        private String methodOfShipment;
        private String portOfLoading;
        private String portOfArrive;
        private String contactAndTel;
        private String invoiceNo;
        private String invoiceDate         ;     //日期
        private String countryOfOrigin ;
        /**
         * Held as text; arithmetic on it needs something like `new BigDecimal(getFobValue())`,
         * which throws `NumberFormatException` for "" or any non-numeric text and
         * `NullPointerException` for null.
         */
        private String fobValue;
        private String productMethod;
        private String serviceRequested;
        private String inspectStandard;
        /**
         * `aqlSamplingLevel` and `aqlSamplingLevelValue` are independent fields with their own
         * setters, so updating one never updates the other; a caller changing the level must set
         * its value as well.
         */
        private String aqlSamplingLevel;
        private String aqlSamplingLevelValue;
        private String aqlLevel;
        /**
         * This is the first of the per-aspect inspection fields, each an independent string with
         * no shared validation.
         */
        private String inspectQuantity;
        private String inspectPackages ;
        private String inspectMarking;
        private String inspectAppearance ;
        private String inspectColor ;
        private String inspectWeight ;
        private String inspectSize ;
        private String inspectFunction;
        /**
         * Like the neighbouring inspect* fields, this one is free text or a code chosen by the
         * caller; nothing in this class restricts it.
         */
        private String inspectSealing ;     //封签
        private String inspectOther ;
        private String specialRemark ;
        private String infoAttached;        //证书附加信息
        private String paymentCompanyName ;
        private String paymentTaxpayerNo ;
        private String paymentAddress;
        private String paymentTel ;
        private String paymentOpenBank;
        private String paymentBankAccount ;
        /**
         * Stored as text like the other payment fields; none of them is checked for format or
         * presence.
         */
        private String paymentInvoiceSent ;     //发票
        private String stamp;
        private String signature;
        private String date ;
        /**
         * Status codes are compared as strings; this class has no constants or enum for the
         * allowed values, so a typo is stored silently.
         */
        private String status;                  //订单状态
        private String operateStatus;           //操作状态
        /**
         * String counterpart of `operateNum` below. The two are separate fields with separate
         * accessors, and setting one leaves the other unchanged.
         */
        private String oprateNum;               //操作次数
        private String inspectFormPath;
        private String companyAddress;
        /**
         * Coordinates are kept as strings; turning them into numbers, for example with
         * `Double.parseDouble("121.47")`, is left to callers, and that call throws on null or
         * empty input.
         */
        private String addressLongitude;                //经度
        private String addresslatitude ;                //纬度
        /**
         * Being a primitive `int`, this defaults to 0 when never set, so an unset count looks the
         * same as a real zero; `oprateNum` above reads null in that case.
         */
        private int operateNum       ;      //操作次数
        private String orderId    ;
        /**
         * The form id also appears in each `ProductListBean` row; no code here keeps the two in
         * step, so a caller changing this id must update the rows itself.
         */
        private String inspectFormId      ;   //报检服务单id，
        private String orderNo   ;
        private String siteContact        ;
        private String siteTel      ;

        private String inspectFormNo;
        private String inspectStandardValue;
        private String orderDesc;
        private String companyName;
        /**
         * The fee fields are independent strings. Nothing computes one from the others: with total
         * "100" and paid "30", `getUnpaidFee()` still returns only whatever `setUnpaidFee` last
         * stored, or null.
         */
        private String totalFee;
        private String paidFee;
        private String companyContact;
        private String companyLicenseNo;
        private String companyTel;
        private String companyEmail;
        private String importerName;
        private String importerAddress;
        private String importerContact;
        private String importerLicenseNo;
        private String importerTel;
        private String importerEmail;
        /**
         * A count kept as text; `Integer.parseInt` on it throws for null, empty or decimal input
         * such as "12.5".
         */
        private String examineNum;           //抽样数量，
        private String reportSentType    ;
        private String reportSentValue    ;
        /**
         * The report form is another string code, like `reportSentType` and `reportCopyCopies`;
         * the copy count must be parsed before any arithmetic.
         */
        private String reportType     ;      //报告形式：0纸本，1电子版，2电邮
        private String reportCopyCopies   ;

        /**
         * Here "0" means yes and "1" means no, so treating "1" as true would read the choice
         * backwards.
         */
        private String correctiveSentType   ;// 0 Yes  1 No
        private String correctiveSentValue   ;
        private String supplier     ;         //供应商
        /**
         * The same "0" yes / "1" no coding applies. `testReportId` and `testReportPath` sit beside
         * it, while `fileJson.testReportJson` holds another file id, name and url; nothing links
         * these two places.
         */
        private String isTestReport  ;      // 此时是 测试报告 复选框的 0 Yes  1 No
        private String testReportId  ;
        private String testReportPath    ;

        /**
         * The field name starts with a capital letter while its accessors are `getUnpaidFee` and
         * `setUnpaidFee`, so any field-name-based lookup sees "UnpaidFee" and accessor-based code
         * sees "unpaidFee".
         */
        private String UnpaidFee;


        /**
         * Null until set; callers iterating it should guard against null as well as an empty list.
         */
        private List<InspectItemArrayBean> inspectItemArray;

        /**
         * Returns the stored list itself, so adding or removing items through the result changes
         * this bean.
         */
        public List<InspectItemArrayBean> getInspectItemArray() {
            return inspectItemArray;
        }

        /**
         * Keeps the caller's list reference without copying, so later changes the caller makes to
         * that list show up here.
         */
        public void setInspectItemArray(List<InspectItemArrayBean> inspectItemArray) {
            this.inspectItemArray = inspectItemArray;
        }

        /**
         * Single nested holder for the test-report file and the attached files; null until
         * `setFileJson` is called.
         */
        private FileJsonBean fileJson;

        public FileJsonBean getFileJson() {
            return fileJson;
        }

        public void setFileJson(FileJsonBean fileJson) {
            this.fileJson = fileJson;
        }

        /**
         * Product rows for the form; null until set, and the list itself is shared with the
         * caller.
         */
        private List<ProductListBean> productList;

        public List<ProductListBean> getProductList() {
            return productList;
        }

        /**
         * Stores the reference as passed; nothing checks that each row's `inspectFormId` matches
         * this form's id.
         */
        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }



        /**
         * One product row of the form. Every attribute is a string and each accessor is a plain
         * read or write with no checks.
         */
        public static class ProductListBean implements Serializable {
            private String brand;
            private String hsCode;
            /**
             * Per-row copy of a form id, set independently of the enclosing `DataBean`'s
             * `inspectFormId`.
             */
            private String inspectFormId;
            /**
             * Free string with no constraint applied here; callers decide what values it may hold.
             */
            private String judgeValue ;
            private String manufacturer ;
            private String model;
            private String productId  ;
            private String productName ;
            /**
             * Kept as text like every other count in this file, so a numeric total over rows needs
             * each quantity parsed first, and that parse fails on null or "".
             */
            private String quantity ;



            public String getBrand() {
                return  brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getHsCode() {
                return hsCode;
            }

            public void setHsCode(String hsCode) {
                this.hsCode = hsCode;
            }

            public String getInspectFormId() {
                return inspectFormId;
            }

            public void setInspectFormId(String inspectFormId) {
                this.inspectFormId = inspectFormId;
            }

            public String getJudgeValue() {
                return judgeValue;
            }

            public void setJudgeValue(String judgeValue) {
                this.judgeValue = judgeValue;
            }

            public String getManufacturer() {
                return manufacturer;
            }

            public void setManufacturer(String manufacturer) {
                this.manufacturer = manufacturer;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            /**
             * Returns the raw stored text, so "10" and "10.0" come back unchanged and
             * unnormalised.
             */
            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }
        }





        /**
         * A single file holder, not a list, unlike `fileJson.attachedArray`; null until
         * `setProductJson` is called.
         */
        private ProductFileBean productJson;

        public ProductFileBean getProductJson() {
            return productJson;
        }

        public void setProductJson(ProductFileBean productJson) {
            this.productJson = productJson;
        }

        /**
         * Same three fields, `fileId`, `name` and `url`, as `TestReportBean` and `AttchedBean`,
         * but it is a distinct type, so instances cannot be assigned across those types without
         * copying the fields.
         */
        public static class ProductFileBean implements Serializable {
            private String fileId;
            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getFileId() {
                return fileId;
            }

            /**
             * The parameter is named `uid` but is stored in `fileId`, so `getFileId` returns it.
             */
            public void setFileId(String uid) { this.fileId = uid; }
        }

        /**
         * Groups one optional test-report file with a list of attached files; both start as null
         * and are set independently.
         */
        public static class FileJsonBean implements Serializable {
            private TestReportBean testReportJson;

            /**
             * Attached files as a list of `AttchedBean`; the getter returns the stored list
             * itself, not a copy.
             */
            private List<AttchedBean> attachedArray;

            public List<AttchedBean> getAttachedArray() {
                return attachedArray;
            }

            public void setAttachedArray(List<AttchedBean> attachedArray) {
                this.attachedArray = attachedArray;
            }

            public TestReportBean getTestReportJson() {
                return testReportJson;
            }

            public void setTestReportJson(TestReportBean testReportJson) {
                this.testReportJson = testReportJson;
            }

            /**
             * One file entry with id, name and url, all as strings with no format check on the
             * url.
             */
            public static class TestReportBean implements Serializable {
                private String fileId;
                private String name;
                private String url;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getFileId() {
                    return fileId;
                }

                public void setFileId(String fileId) {
                    this.fileId = fileId;
                }
            }

            /**
             * The attachment entry type used by `attachedArray`, with the same three string fields
             * as the other file types.
             */
            public static class AttchedBean implements Serializable {
                private String fileId;
                private String name;
                private String url;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getFileId() {
                    return fileId;
                }

                /**
                 * As in `ProductFileBean`, the `uid` argument is stored in `fileId`.
                 */
                public void setFileId(String uid) { this.fileId = uid; }
            }
        }

        /**
         * This getter and the ones below are plain reads of `DataBean` fields; none applies
         * defaults, so each returns null when its field was never set.
         */
        public String getInspectFormId() {
            return inspectFormId;
        }

        public void setInspectFormId(String inspectFormId) {
            this.inspectFormId = inspectFormId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getInspectFormNo() {
            return inspectFormNo;
        }

        public void setInspectFormNo(String inspectFormNo) {
            this.inspectFormNo = inspectFormNo;
        }

        public String getInspectStandardValue() {
            return inspectStandardValue;
        }

        public void setInspectStandardValue(String inspectStandardValue) {
            this.inspectStandardValue = inspectStandardValue;
        }

        public String getOrderDesc() {
            return orderDesc;
        }

        public void setOrderDesc(String orderDesc) {
            this.orderDesc = orderDesc;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        /**
         * Returns the fee text as stored; summing fees needs parsing, and "" or null will fail a
         * numeric parse.
         */
        public String getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public String getPaidFee() {
            return paidFee;
        }

        public void setPaidFee(String paidFee) {
            this.paidFee = paidFee;
        }

        public String getUnpaidFee() {
            return UnpaidFee;
        }

        /**
         * The parameter name differs from the field name only by its first letter's case, so the
         * assignment needs no `this` qualifier.
         */
        public void setUnpaidFee(String unpaidFee) {
            UnpaidFee = unpaidFee;
        }

        public String getCompanyContact() {
            return companyContact;
        }

        public void setCompanyContact(String companyContact) {
            this.companyContact = companyContact;
        }

        public String getCompanyLicenseNo() {
            return companyLicenseNo;
        }

        public void setCompanyLicenseNo(String companyLicenseNo) {
            this.companyLicenseNo = companyLicenseNo;
        }

        public String getCompanyTel() {
            return companyTel;
        }

        public void setCompanyTel(String companyTel) {
            this.companyTel = companyTel;
        }

        public String getCompanyEmail() {
            return companyEmail;
        }

        public void setCompanyEmail(String companyEmail) {
            this.companyEmail = companyEmail;
        }

        public String getImporterName() {
            return importerName;
        }

        public void setImporterName(String importerName) {
            this.importerName = importerName;
        }

        public String getImporterAddress() {
            return importerAddress;
        }

        public void setImporterAddress(String importerAddress) {
            this.importerAddress = importerAddress;
        }

        public String getImporterContact() {
            return importerContact;
        }

        public void setImporterContact(String importerContact) {
            this.importerContact = importerContact;
        }

        public String getImporterLicenseNo() {
            return importerLicenseNo;
        }

        public void setImporterLicenseNo(String importerLicenseNo) {
            this.importerLicenseNo = importerLicenseNo;
        }

        public String getImporterTel() {
            return importerTel;
        }

        public void setImporterTel(String importerTel) {
            this.importerTel = importerTel;
        }

        public String getImporterEmail() {
            return importerEmail;
        }

        public void setImporterEmail(String importerEmail) {
            this.importerEmail = importerEmail;
        }

        /**
         * A raw string; compare it with `inspectQuantity` only after parsing both.
         */
        public String getExamineNum() {
            return examineNum;
        }

        public void setExamineNum(String examineNum) {
            this.examineNum = examineNum;
        }

        public String getReportSentType() {
            return reportSentType;
        }

        public void setReportSentType(String reportSentType) {
            this.reportSentType = reportSentType;
        }

        public String getReportSentValue() {
            return reportSentValue;
        }

        public void setReportSentValue(String reportSentValue) {
            this.reportSentValue = reportSentValue;
        }

        public String getReportType() {
            return reportType;
        }

        public void setReportType(String reportType) {
            this.reportType = reportType;
        }

        public String getReportCopyCopies() {
            return reportCopyCopies;
        }

        public void setReportCopyCopies(String reportCopyCopies) {
            this.reportCopyCopies = reportCopyCopies;
        }

        /**
         * The returned code follows the "0" yes / "1" no scheme on the field, so the result needs
         * a string comparison rather than a boolean check.
         */
        public String getCorrectiveSentType() {
            return correctiveSentType;
        }

        public void setCorrectiveSentType(String correctiveSentType) {
            this.correctiveSentType = correctiveSentType;
        }

        public String getCorrectiveSentValue() {
            return correctiveSentValue;
        }

        public void setCorrectiveSentValue(String correctiveSentValue) {
            this.correctiveSentValue = correctiveSentValue;
        }

        public String getSupplier() {
            return supplier;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        /**
         * Returns the text code exactly as set; "0" here means the test-report box is ticked.
         */
        public String getIsTestReport() {
            return isTestReport;
        }

        public void setIsTestReport(String isTestReport) {
            this.isTestReport = isTestReport;
        }

        public String getTestReportId() {
            return testReportId;
        }

        public void setTestReportId(String testReportId) {
            this.testReportId = testReportId;
        }

        public String getTestReportPath() {
            return testReportPath;
        }

        public void setTestReportPath(String testReportPath) {
            this.testReportPath = testReportPath;
        }

        public String getApprovalSampleGet() {
            return approvalSampleGet;
        }

        public void setApprovalSampleGet(String approvalSampleGet) {
            this.approvalSampleGet = approvalSampleGet;
        }



        public String getSampleUse() {
            return sampleUse;
        }

        public void setSampleUse(String sampleUse) {
            this.sampleUse = sampleUse;
        }

        /**
         * Returns one of the documented codes or any other text a caller stored; no mapping to a
         * language name happens here.
         */
        public String getInspectReportLanguage() {
            return inspectReportLanguage;
        }

        public void setInspectReportLanguage(String inspectReportLanguage) {
            this.inspectReportLanguage = inspectReportLanguage;
        }

        public String getSamplePreparation() {
            return samplePreparation;
        }

        public void setSamplePreparation(String samplePreparation) {
            this.samplePreparation = samplePreparation;
        }

        /**
         * Pair this with `getWithdrawAddressOther`, whose value only matters for the "other" code.
         */
        public String getWithdrawAddressType() {
            return withdrawAddressType;
        }

        public void setWithdrawAddressType(String withdrawAddressType) {
            this.withdrawAddressType = withdrawAddressType;
        }

        public String getWithdrawAddressOther() {
            return withdrawAddressOther;
        }

        public void setWithdrawAddressOther(String withdrawAddressOther) {
            this.withdrawAddressOther = withdrawAddressOther;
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

        public String getShipmentDate() {
            return shipmentDate;
        }

        public void setShipmentDate(String shipmentDate) {
            this.shipmentDate = shipmentDate;
        }

        public String getMethodOfShipment() {
            return methodOfShipment;
        }

        public void setMethodOfShipment(String methodOfShipment) {
            this.methodOfShipment = methodOfShipment;
        }

        public String getPortOfLoading() {
            return portOfLoading;
        }

        public void setPortOfLoading(String portOfLoading) {
            this.portOfLoading = portOfLoading;
        }

        public String getPortOfArrive() {
            return portOfArrive;
        }

        public void setPortOfArrive(String portOfArrive) {
            this.portOfArrive = portOfArrive;
        }

        public String getContactAndTel() {
            return contactAndTel;
        }

        public void setContactAndTel(String contactAndTel) {
            this.contactAndTel = contactAndTel;
        }

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public void setInvoiceNo(String invoiceNo) {
            this.invoiceNo = invoiceNo;
        }

        /**
         * Returns the date text unparsed, in whatever format the setter received.
         */
        public String getInvoiceDate() {
            return invoiceDate;
        }

        public void setInvoiceDate(String invoiceDate) {
            this.invoiceDate = invoiceDate;
        }

        /**
         * Gives back the stored text; callers wanting a number must convert it and handle a parse
         * failure.
         */
        public String getFobValue() {
            return fobValue;
        }

        public void setFobValue(String fobValue) {
            this.fobValue = fobValue;
        }

        public String getCountryOfOrigin() {
            return countryOfOrigin;
        }

        public void setCountryOfOrigin(String countryOfOrigin) {
            this.countryOfOrigin = countryOfOrigin;
        }



        public String getProductMethod() {
            return productMethod;
        }

        public void setProductMethod(String productMethod) {
            this.productMethod = productMethod;
        }

        public String getServiceRequested() {
            return serviceRequested;
        }

        public void setServiceRequested(String serviceRequested) {
            this.serviceRequested = serviceRequested;
        }

        public String getInspectStandard() {
            return inspectStandard;
        }

        public void setInspectStandard(String inspectStandard) {
            this.inspectStandard = inspectStandard;
        }

        public String getAqlSamplingLevel() {
            return aqlSamplingLevel;
        }

        public void setAqlSamplingLevel(String aqlSamplingLevel) {
            this.aqlSamplingLevel = aqlSamplingLevel;
        }

        public String getAqlSamplingLevelValue() {
            return aqlSamplingLevelValue;
        }

        public void setAqlSamplingLevelValue(String aqlSamplingLevelValue) {
            this.aqlSamplingLevelValue = aqlSamplingLevelValue;
        }

        public String getAqlLevel() {
            return aqlLevel;
        }

        public void setAqlLevel(String aqlLevel) {
            this.aqlLevel = aqlLevel;
        }

        public String getInspectQuantity() {
            return inspectQuantity;
        }

        public void setInspectQuantity(String inspectQuantity) {
            this.inspectQuantity = inspectQuantity;
        }

        public String getInspectPackages() {
            return inspectPackages;
        }

        public void setInspectPackages(String inspectPackages) {
            this.inspectPackages = inspectPackages;
        }

        public String getInspectMarking() {
            return inspectMarking;
        }

        public void setInspectMarking(String inspectMarking) {
            this.inspectMarking = inspectMarking;
        }

        public String getInspectAppearance() {
            return inspectAppearance;
        }

        public void setInspectAppearance(String inspectAppearance) {
            this.inspectAppearance = inspectAppearance;
        }

        public String getInspectColor() {
            return inspectColor;
        }

        public void setInspectColor(String inspectColor) {
            this.inspectColor = inspectColor;
        }

        public String getInspectWeight() {
            return inspectWeight;
        }

        public void setInspectWeight(String inspectWeight) {
            this.inspectWeight = inspectWeight;
        }

        public String getInspectSize() {
            return inspectSize;
        }

        public void setInspectSize(String inspectSize) {
            this.inspectSize = inspectSize;
        }

        public String getInspectFunction() {
            return inspectFunction;
        }

        public void setInspectFunction(String inspectFunction) {
            this.inspectFunction = inspectFunction;
        }

        public String getInspectSealing() {
            return inspectSealing;
        }

        public void setInspectSealing(String inspectSealing) {
            this.inspectSealing = inspectSealing;
        }

        public String getInspectOther() {
            return inspectOther;
        }

        public void setInspectOther(String inspectOther) {
            this.inspectOther = inspectOther;
        }

        public String getSpecialRemark() {
            return specialRemark;
        }

        public void setSpecialRemark(String specialRemark) {
            this.specialRemark = specialRemark;
        }

        public String getInfoAttached() {
            return infoAttached;
        }

        public void setInfoAttached(String infoAttached) {
            this.infoAttached = infoAttached;
        }

        public String getPaymentCompanyName() {
            return paymentCompanyName;
        }

        public void setPaymentCompanyName(String paymentCompanyName) {
            this.paymentCompanyName = paymentCompanyName;
        }

        public String getPaymentTaxpayerNo() {
            return paymentTaxpayerNo;
        }

        public void setPaymentTaxpayerNo(String paymentTaxpayerNo) {
            this.paymentTaxpayerNo = paymentTaxpayerNo;
        }

        public String getPaymentAddress() {
            return paymentAddress;
        }

        public void setPaymentAddress(String paymentAddress) {
            this.paymentAddress = paymentAddress;
        }

        public String getPaymentTel() {
            return paymentTel;
        }

        public void setPaymentTel(String paymentTel) {
            this.paymentTel = paymentTel;
        }

        public String getPaymentOpenBank() {
            return paymentOpenBank;
        }

        public void setPaymentOpenBank(String paymentOpenBank) {
            this.paymentOpenBank = paymentOpenBank;
        }

        public String getPaymentBankAccount() {
            return paymentBankAccount;
        }

        public void setPaymentBankAccount(String paymentBankAccount) {
            this.paymentBankAccount = paymentBankAccount;
        }

        public String getPaymentInvoiceSent() {
            return paymentInvoiceSent;
        }

        public void setPaymentInvoiceSent(String paymentInvoiceSent) {
            this.paymentInvoiceSent = paymentInvoiceSent;
        }

        public String getStamp() {
            return stamp;
        }

        public void setStamp(String stamp) {
            this.stamp = stamp;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOperateStatus() {
            return operateStatus;
        }

        public void setOperateStatus(String operateStatus) {
            this.operateStatus = operateStatus;
        }

        /**
         * Reads the string count field, not the `int` one returned by `getOperateNum`.
         */
        public String getOprateNum() {
            return oprateNum;
        }

        public void setOprateNum(String oprateNum) {
            this.oprateNum = oprateNum;
        }

        public String getInspectFormPath() {
            return inspectFormPath;
        }

        public void setInspectFormPath(String inspectFormPath) {
            this.inspectFormPath = inspectFormPath;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        /**
         * Returns the longitude as text; null when unset, so a map display must check before
         * parsing.
         */
        public String getAddressLongitude() {
            return addressLongitude;
        }

        public void setAddressLongitude(String addressLongitude) {
            this.addressLongitude = addressLongitude;
        }

        /**
         * Accessor for `addresslatitude`, spelled with a lowercase l to match the field.
         */
        public String getAddresslatitude() {
            return addresslatitude;
        }

        public void setAddresslatitude(String addresslatitude) {
            this.addresslatitude = addresslatitude;
        }

        /**
         * Returns 0 when never set, since the field is a primitive.
         */
        public int getOperateNum() {
            return operateNum;
        }

        /**
         * Writes only the `int` field; `oprateNum` keeps its previous value.
         */
        public void setOperateNum(int operateNum) {
            this.operateNum = operateNum;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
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
         * One entry of `inspectItemArray`, describing a single inspection item with its
         * requirement text and string-valued display flags.
         */
        public static class InspectItemArrayBean implements Serializable{

            /**
             * `button`, `checkbox` and `readOnly` are strings rather than booleans, so each check
             * has to compare against the exact text the data uses, and null stays possible for
             * every one.
             */
            private String button;
            private String itemName;
            private String checkbox;
            private String inspectItemId;
            /**
             * Free text attached to the item; this class does not limit its length or content.
             */
            private String inspectRequirement;
            private String readOnly;

            public String getButton() {
                return button;
            }

            public void setButton(String button) {
                this.button = button;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getCheckbox() {
                return checkbox;
            }

            public void setCheckbox(String checkbox) {
                this.checkbox = checkbox;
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

            /**
             * Returns the flag as raw text; callers decide which value means read-only, and
             * nothing here stops edits when it is set.
             */
            public String getReadOnly() {
                return readOnly;
            }

            public void setReadOnly(String readOnly) {
                this.readOnly = readOnly;
            }
        }
    }
}
