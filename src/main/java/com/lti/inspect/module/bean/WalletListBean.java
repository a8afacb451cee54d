/*
 * Models the wallet bill reply as nested holders. The outer bean carries the common response
 * fields from JRetrofitBaseBean, DataBean holds the bill list, and each InspectorBillInfoListBean
 * is one bill. The beans only store values, so turning the type and status codes into text happens
 * outside these classes.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * Response body for the wallet bills: data.inspectorBillInfoList.
 */
public class WalletListBean extends JRetrofitBaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * This is null until set, so to a reader a missing list and a list of zero bills are
         * different states.
         */
        private List<InspectorBillInfoListBean> inspectorBillInfoList;

        public List<InspectorBillInfoListBean> getInspectorBillInfoList() {
            return inspectorBillInfoList;
        }

        public void setInspectorBillInfoList(List<InspectorBillInfoListBean> inspectorBillInfoList) {
            this.inspectorBillInfoList = inspectorBillInfoList;
        }

        /**
         * billType "1" is income and "2" is a withdrawal; billStatus is "0", "1" or "2".
         */
        public static class InspectorBillInfoListBean {
            /**
             * The codes are kept as strings, so a reader compares them with equals rather than ==,
             * for example "1".equals(getBillType()).
             */
            private String billType;
            private String billStatus;
            /**
             * The amount and the date stay as strings exactly as set; nothing here parses or
             * formats them.
             */
            private String totalFee;
            private String billDesc;
            private String billDate;

            public String getBillType() {
                return billType;
            }

            public void setBillType(String billType) {
                this.billType = billType;
            }

            public String getBillStatus() {
                return billStatus;
            }

            public void setBillStatus(String billStatus) {
                this.billStatus = billStatus;
            }

            public String getTotalFee() {
                return totalFee;
            }

            public void setTotalFee(String totalFee) {
                this.totalFee = totalFee;
            }

            public String getBillDesc() {
                return billDesc;
            }

            public void setBillDesc(String billDesc) {
                this.billDesc = billDesc;
            }

            public String getBillDate() {
                return billDate;
            }

            public void setBillDate(String billDate) {
                this.billDate = billDate;
            }
        }
    }
}
