/*
 * Maps the integral change log onto a list of DataBean entries, each holding an amount, a
 * description and a time as text. The outer class only wraps the list.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * Response body for the integral change log; "data" is a JSON array.
 */
public class IntegralDetailBean extends JRetrofitBaseBean {
    /**
     * Null when the response has no data array.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as a String, so a sum needs a parse first; Integer.parseInt throws on null or on
         * text that is not a number.
         */
        private String integralNum;
        private String integralDesc;
        /**
         * Plain text, neither parsed nor formatted here.
         */
        private String createTime;

        public String getIntegralNum() {
            return integralNum;
        }

        public void setIntegralNum(String integralNum) {
            this.integralNum = integralNum;
        }

        public String getIntegralDesc() {
            return integralDesc;
        }

        public void setIntegralDesc(String integralDesc) {
            this.integralDesc = integralDesc;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
