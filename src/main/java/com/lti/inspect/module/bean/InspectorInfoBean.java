/*
 * Holds an inspector profile: the outer object carries one DataBean of nine String fields, each
 * stored and returned unchanged and null until set. Both classes implement Serializable, so an
 * instance with its data can be written through Java serialization, e.g. ObjectOutputStream, as
 * long as every reachable field's type is serializable.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.io.Serializable;

/**
 * Writing an instance also writes the object in data. That works because DataBean implements
 * Serializable too, and without it a non-null data would throw NotSerializableException.
 */
public class InspectorInfoBean extends JRetrofitBaseBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
     * removing a field changes it, and copies written before the change then fail to read with
     * InvalidClassException.
     */
    public static class DataBean implements Serializable{

        private String inspectorEmail;
        /**
         * Text, not a boolean. Compare it with equals, constant first, because it is null until
         * set.
         */
        private String isAuthentication;
        private String headImg;
        /**
         * A raw String with no date format enforced. Any parsing needs the pattern the stored text
         * actually uses.
         */
        private String inspectorBirthday;
        private String nickname;
        private String inspectorId;
        private String inspectorSex;
        private String inspectorPlace;
        private String inspectorLevel;

        public String getInspectorEmail() {
            return inspectorEmail;
        }

        public void setInspectorEmail(String inspectorEmail) {
            this.inspectorEmail = inspectorEmail;
        }

        public String getIsAuthentication() {
            return isAuthentication;
        }

        public void setIsAuthentication(String isAuthentication) {
            this.isAuthentication = isAuthentication;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getInspectorBirthday() {
            return inspectorBirthday;
        }

        public void setInspectorBirthday(String inspectorBirthday) {
            this.inspectorBirthday = inspectorBirthday;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getInspectorId() {
            return inspectorId;
        }

        public void setInspectorId(String inspectorId) {
            this.inspectorId = inspectorId;
        }

        public String getInspectorSex() {
            return inspectorSex;
        }

        public void setInspectorSex(String inspectorSex) {
            this.inspectorSex = inspectorSex;
        }

        public String getInspectorPlace() {
            return inspectorPlace;
        }

        public void setInspectorPlace(String inspectorPlace) {
            this.inspectorPlace = inspectorPlace;
        }

        public String getInspectorLevel() {
            return inspectorLevel;
        }

        public void setInspectorLevel(String inspectorLevel) {
            this.inspectorLevel = inspectorLevel;
        }
    }
}
