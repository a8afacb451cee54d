/*
 * Maps the list of tasks waiting for this inspector onto beans, one DataBean per task. The outer
 * class only wraps that list. Each task holds text fields with no checks and no parsing.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * Response body for the tasks waiting for this inspector; "data" is a JSON array.
 */
public class HandleTaskInfoBean extends JRetrofitBaseBean {
    /**
     * Null when the response has no data array, and an empty list when it has none, so a caller
     * needs to handle both before showing the list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * orderId and orderNo are separate text fields, and nothing here ties one to the other.
     */
    public static class DataBean {
        private String orderId;
        private String orderNo;
        private String taskTypeValue;
        private String taskDesc;
        /**
         * The creation time is kept as text exactly as received; this class neither parses nor
         * formats it.
         */
        private String createTimeStr;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getTaskTypeValue() {
            return taskTypeValue;
        }

        public void setTaskTypeValue(String taskTypeValue) {
            this.taskTypeValue = taskTypeValue;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public void setTaskDesc(String taskDesc) {
            this.taskDesc = taskDesc;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }
    }
}
