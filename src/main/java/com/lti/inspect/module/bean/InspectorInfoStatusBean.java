/*
 * Holds status values for an inspector: the outer object carries one DataBean of six independent
 * String status fields, each stored and returned unchanged and null until set. No method combines
 * them, so any overall status is worked out by the caller.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

public class InspectorInfoStatusBean extends JRetrofitBaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Does not implement Serializable, unlike InspectorInfoBean.DataBean. Java serialization of an
     * instance whose data is non-null therefore fails with NotSerializableException.
     */
    public static class DataBean {

        /**
         * Every status here is a String compared by text. Since each starts as null, putting the
         * constant first in equals avoids a NullPointerException.
         */
        private String examinePlaceStatus;
        private String inspectorEducationStatus;
        private String inspectorExperienceStatus;
        private String technicalAbilityStatus;
        /**
         * Separate from isAuthentication in InspectorInfoBean.DataBean. Nothing here keeps the two
         * in step, so updating one leaves the other as it was.
         */
        private String isAuthenticationStatus;
        private String identityCardStatus;

        public String getExaminePlaceStatus() {
            return examinePlaceStatus;
        }

        public void setExaminePlaceStatus(String examinePlaceStatus) {
            this.examinePlaceStatus = examinePlaceStatus;
        }

        public String getInspectorEducationStatus() {
            return inspectorEducationStatus;
        }

        public void setInspectorEducationStatus(String inspectorEducationStatus) {
            this.inspectorEducationStatus = inspectorEducationStatus;
        }

        public String getInspectorExperienceStatus() {
            return inspectorExperienceStatus;
        }

        public void setInspectorExperienceStatus(String inspectorExperienceStatus) {
            this.inspectorExperienceStatus = inspectorExperienceStatus;
        }

        public String getTechnicalAbilityStatus() {
            return technicalAbilityStatus;
        }

        public void setTechnicalAbilityStatus(String technicalAbilityStatus) {
            this.technicalAbilityStatus = technicalAbilityStatus;
        }

        public String getIsAuthenticationStatus() {
            return isAuthenticationStatus;
        }

        public void setIsAuthenticationStatus(String isAuthenticationStatus) {
            this.isAuthenticationStatus = isAuthenticationStatus;
        }

        public String getIdentityCardStatus() {
            return identityCardStatus;
        }

        public void setIdentityCardStatus(String identityCardStatus) {
            this.identityCardStatus = identityCardStatus;
        }
    }

}
