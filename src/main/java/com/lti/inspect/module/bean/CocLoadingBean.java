/*
 * Holds one container loading entry of a COC report as nine strings and supports Java
 * serialization. refresh() copies the entry details from another instance while keeping this
 * instance's size, orderId and certificateLoadingId.
 */
package com.lti.inspect.module.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class shape, so adding, removing or
 * retyping a field makes previously serialized instances fail to deserialize.
 */
public class CocLoadingBean implements Serializable {
    private String external;
    private String internal;
    private String size;
    private String orderId;
    private String sealNum;
    private String containerSerialNum;
    private String certificateLoadingId;
    private String reasonSealing;
    private String cargo;

    public String getExternal() {
        return external;
    }

    public void setExternal(String external) {
        this.external = external;
    }

    public String getInternal() {
        return internal;
    }

    public void setInternal(String internal) {
        this.internal = internal;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSealNum() {
        return sealNum;
    }

    public void setSealNum(String sealNum) {
        this.sealNum = sealNum;
    }

    public String getContainerSerialNum() {
        return containerSerialNum;
    }

    public void setContainerSerialNum(String containerSerialNum) {
        this.containerSerialNum = containerSerialNum;
    }

    public String getCertificateLoadingId() {
        return certificateLoadingId;
    }

    public void setCertificateLoadingId(String certificateLoadingId) {
        this.certificateLoadingId = certificateLoadingId;
    }

    public String getReasonSealing() {
        return reasonSealing;
    }

    public void setReasonSealing(String reasonSealing) {
        this.reasonSealing = reasonSealing;
    }

    public String getCargo() {
        return cargo;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    /**
     * Copies six of the nine fields from the argument; size, orderId and certificateLoadingId keep
     * their current values. A null argument throws NullPointerException, and any null field in the
     * argument overwrites the value here with null.
     */
    public void refresh(CocLoadingBean cocLoadingBean) {

        this.setCargo(cocLoadingBean.getCargo());
        this.setContainerSerialNum(cocLoadingBean.getContainerSerialNum());
        this.setExternal(cocLoadingBean.getExternal());
        this.setInternal(cocLoadingBean.getInternal());
        this.setReasonSealing(cocLoadingBean.getReasonSealing());
        this.setSealNum(cocLoadingBean.getSealNum());
    }

    /**
     * Lists all nine fields in quotes and prints null fields as 'null', so it suits logging but
     * not parsing back.
     */
    @Override
    public String toString() {
        return "CocLoadingBean{" +
                "external='" + external + '\'' +
                ", internal='" + internal + '\'' +
                ", size='" + size + '\'' +
                ", orderId='" + orderId + '\'' +
                ", sealNum='" + sealNum + '\'' +
                ", containerSerialNum='" + containerSerialNum + '\'' +
                ", certificateLoadingId='" + certificateLoadingId + '\'' +
                ", reasonSealing='" + reasonSealing + '\'' +
                ", cargo='" + cargo + '\'' +
                '}';
    }
}
