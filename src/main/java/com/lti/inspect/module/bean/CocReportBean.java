/*
 * Models a COC report response whose data holds a loading flag kept as a string, the main report
 * body, and a list of container loading entries.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * Function: COC报告
 */
public class CocReportBean extends JRetrofitBaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A non-static inner class: each instance needs an enclosing CocReportBean, so code outside
     * cannot write new CocReportBean.DataBean() directly.
     */
    public class DataBean {

        private String isLoading;
        private CocReportMainBean reportJson;
        /**
         * May be null or empty; nothing here ties its size to isLoading.
         */
        private List<CocLoadingBean> loadingArray;

        public String getIsLoading() {
            return isLoading;
        }

        public void setIsLoading(String isLoading) {
            this.isLoading = isLoading;
        }

        public CocReportMainBean getReportJson() {
            return reportJson;
        }

        public void setReportJson(CocReportMainBean reportJson) {
            this.reportJson = reportJson;
        }

        public List<CocLoadingBean> getLoadingArray() {
            return loadingArray;
        }

        public void setLoadingArray(List<CocLoadingBean> loadingArray) {
            this.loadingArray = loadingArray;
        }
    }
}
