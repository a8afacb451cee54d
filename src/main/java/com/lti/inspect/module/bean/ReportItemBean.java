package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

/**
 * Response body for one inspect item of a report; the screen edits data and sends it back as JSON.
 */
public class ReportItemBean extends JRetrofitBaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * confirm is "Y", "N" or "NA".
     */
    public static class DataBean {
        private String defectiveSamplesQty;
        private String defectiveDescription;
        private String confirm;

        public String getDefectiveSamplesQty() {
            return defectiveSamplesQty;
        }

        public void setDefectiveSamplesQty(String defectiveSamplesQty) {
            this.defectiveSamplesQty = defectiveSamplesQty;
        }

        public String getDefectiveDescription() {
            return defectiveDescription;
        }

        public void setDefectiveDescription(String defectiveDescription) {
            this.defectiveDescription = defectiveDescription;
        }

        public String getConfirm() {
            return confirm;
        }

        public void setConfirm(String confirm) {
            this.confirm = confirm;
        }
    }
}
