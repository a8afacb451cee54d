/*
 * Maps the inspector's work experiences onto data.insepectorExperienceJsonList. Each experience is
 * a Serializable record of String fields, so that a record can travel to another screen in an
 * Intent. The wrapper classes only hold the list and have no logic.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Response body for the inspector's work experience: data.insepectorExperienceJsonList (the key
 * is spelled as the server sends it).
 */
public class InspectorExperienceListBean extends JRetrofitBaseBean {
    /**
     * Null when the response carries no data object.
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
         * The field name must keep this spelling; a field named differently would no longer match
         * the key and would stay null after parsing.
         */
        private List<InsepectorExperienceJsonListBean> insepectorExperienceJsonList;

        public List<InsepectorExperienceJsonListBean> getInsepectorExperienceJsonList() {
            return insepectorExperienceJsonList;
        }

        public void setInsepectorExperienceJsonList(List<InsepectorExperienceJsonListBean> insepectorExperienceJsonList) {
            this.insepectorExperienceJsonList = insepectorExperienceJsonList;
        }

        /**
         * One work experience; Serializable because it is passed to the edit screen in an Intent.
         */
        public static class InsepectorExperienceJsonListBean implements Serializable {
            /**
             * experienceId is what tells one experience from another; the remaining fields can
             * repeat.
             */
            private String experienceId;
            private String companyName;
            /**
             * entryDate and leaveDate are plain text, with no format or order enforced here.
             */
            private String entryDate;
            private String leaveDate;
            private String profession;
            private String jobName;
            /**
             * jobType, profession and jobName are independent text fields; nothing here restricts
             * their values.
             */
            private String jobType;
            /**
             * All fields are Strings, which keeps the record serializable; a field of a
             * non-serializable type would make putting the record into an Intent fail at run time.
             */
            private String jobDesc;

            public String getExperienceId() {
                return experienceId;
            }

            public void setExperienceId(String experienceId) {
                this.experienceId = experienceId;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getEntryDate() {
                return entryDate;
            }

            public void setEntryDate(String entryDate) {
                this.entryDate = entryDate;
            }

            public String getLeaveDate() {
                return leaveDate;
            }

            public void setLeaveDate(String leaveDate) {
                this.leaveDate = leaveDate;
            }

            public String getProfession() {
                return profession;
            }

            public void setProfession(String profession) {
                this.profession = profession;
            }

            public String getJobName() {
                return jobName;
            }

            public void setJobName(String jobName) {
                this.jobName = jobName;
            }

            public String getJobType() {
                return jobType;
            }

            public void setJobType(String jobType) {
                this.jobType = jobType;
            }

            public String getJobDesc() {
                return jobDesc;
            }

            public void setJobDesc(String jobDesc) {
                this.jobDesc = jobDesc;
            }
        }
    }
}
