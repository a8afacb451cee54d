package com.lti.inspect.module.bean;

import java.io.Serializable;

/**
 * One product of a COC report (an entry of CocReportMainBean.productArray).
 * isInspection is "0" when the product is not inspected yet and "1" when it is.
 */
public class CocProductInfoBean implements Serializable {
    private String productId;
    private String productName;
    private String model;
    private String isInspection;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getIsInspection() {
        return isInspection;
    }

    public void setIsInspection(String isInspection) {
        this.isInspection = isInspection;
    }
}
