/*
 * Maps the inspector's technical ability onto one DataBean that holds two text values and three
 * lists: certificate files, first-level fields and second-level fields. Only the two field classes
 * are Serializable, so those lists can be put in an Intent, while the certificate rows cannot
 * travel that way. The classes hold values without any checks, and each list stays null when its
 * key is missing.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Response body for the inspector's technical ability.
 */
public class TechnicalAbilityBean extends JRetrofitBaseBean {
    /**
     * Null when the response has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * workYear is a String, so it must be parsed before use as a number.
         */
        private String workYear;
        /**
         * Plain text; nothing here limits its values.
         */
        private String englishLevel;
        /**
         * Its row class is not Serializable, unlike the two field classes, so these rows cannot be
         * put into an Intent as they are.
         */
        private List<RelatedCertificateUrlListBean> relatedCertificateUrlList;
        /**
         * firstField and secondField are separate lists; nothing here links an entry of one to an
         * entry of the other.
         */
        private List<FirstFieldBean> firstField;
        private List<SecondFieldBean> secondField;

        public String getWorkYear() {
            return workYear;
        }

        public void setWorkYear(String workYear) {
            this.workYear = workYear;
        }

        public String getEnglishLevel() {
            return englishLevel;
        }

        public void setEnglishLevel(String englishLevel) {
            this.englishLevel = englishLevel;
        }

        public List<RelatedCertificateUrlListBean> getRelatedCertificateUrlList() {
            return relatedCertificateUrlList;
        }

        public void setRelatedCertificateUrlList(List<RelatedCertificateUrlListBean> relatedCertificateUrlList) {
            this.relatedCertificateUrlList = relatedCertificateUrlList;
        }

        public List<FirstFieldBean> getFirstField() {
            return firstField;
        }

        public void setFirstField(List<FirstFieldBean> firstField) {
            this.firstField = firstField;
        }

        public List<SecondFieldBean> getSecondField() {
            return secondField;
        }

        public void setSecondField(List<SecondFieldBean> secondField) {
            this.secondField = secondField;
        }

        /**
         * A certificate file: fileId tells files apart, and fileName and fileUrl hold its name and
         * address.
         */
        public static class RelatedCertificateUrlListBean {
            private String fileId;
            private String fileName;
            private String fileUrl;

            public String getFileId() {
                return fileId;
            }

            public void setFileId(String fileId) {
                this.fileId = fileId;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }
        }

        /**
         * Serializable because the lists are passed to the field screen in an Intent.
         */
        public static class FirstFieldBean implements Serializable {
            /**
             * Both fields are Strings, which keeps the class serializable.
             */
            private String fieldId;
            private String fieldCnName;

            public String getFieldId() {
                return fieldId;
            }

            public void setFieldId(String fieldId) {
                this.fieldId = fieldId;
            }

            public String getFieldCnName() {
                return fieldCnName;
            }

            public void setFieldCnName(String fieldCnName) {
                this.fieldCnName = fieldCnName;
            }
        }

        /**
         * Has the same two fields as FirstFieldBean but is a separate type, so a
         * List<FirstFieldBean> cannot be assigned where a List<SecondFieldBean> is expected, nor
         * the reverse.
         */
        public static class SecondFieldBean implements Serializable {
            private String fieldId;
            private String fieldCnName;

            public String getFieldId() {
                return fieldId;
            }

            public void setFieldId(String fieldId) {
                this.fieldId = fieldId;
            }

            public String getFieldCnName() {
                return fieldCnName;
            }

            public void setFieldCnName(String fieldCnName) {
                this.fieldCnName = fieldCnName;
            }
        }
    }
}
