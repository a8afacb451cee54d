/*
 * Maps the inspector's education records onto data.inspectorEducationList. The outer classes only
 * carry the list, while each record is Serializable so that it can be put in an Intent extra.
 * Every field of a record is a String, which keeps the whole record serializable.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Response body for the inspector's education records: data.inspectorEducationList.
 */
public class InspectorEducationBean extends JRetrofitBaseBean {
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
         * Null when the key is missing; otherwise one entry per record, in response order.
         */
        private List<InspectorEducationListBean> inspectorEducationList;

        public List<InspectorEducationListBean> getInspectorEducationList() {
            return inspectorEducationList;
        }

        public void setInspectorEducationList(List<InspectorEducationListBean> inspectorEducationList) {
            this.inspectorEducationList = inspectorEducationList;
        }

        /**
         * One education record; Serializable because a record is passed to the edit screen in an Intent.
         */
        public static class InspectorEducationListBean implements Serializable {
            /**
             * educationId is the only field that tells records apart; the other fields may repeat.
             */
            private String educationId;
            private String schoolName;
            /**
             * The school dates are kept as text in whatever form the server sends; nothing here
             * parses them or checks that graduation comes after entry.
             */
            private String enterSchoolDate;
            private String graduateDate;
            /**
             * Adding a field of a type that is not Serializable would make writing this record
             * into an Intent fail at run time.
             */
            private String degree;
            private String professional;

            public String getEducationId() {
                return educationId;
            }

            public void setEducationId(String educationId) {
                this.educationId = educationId;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public String getEnterSchoolDate() {
                return enterSchoolDate;
            }

            public void setEnterSchoolDate(String enterSchoolDate) {
                this.enterSchoolDate = enterSchoolDate;
            }

            public String getGraduateDate() {
                return graduateDate;
            }

            public void setGraduateDate(String graduateDate) {
                this.graduateDate = graduateDate;
            }

            public String getDegree() {
                return degree;
            }

            public void setDegree(String degree) {
                this.degree = degree;
            }

            public String getProfessional() {
                return professional;
            }

            public void setProfessional(String professional) {
                this.professional = professional;
            }
        }
    }
}
