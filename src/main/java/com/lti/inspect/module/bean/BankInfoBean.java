package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * Response body for the bank card list; "data" is a JSON array of cards.
 */
public class BankInfoBean extends JRetrofitBaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One card. bankCardNumTail is the last digits shown in the list.
     */
    public static class DataBean {
        private String bankName;
        private String bankCardNum;
        private String bankCardNumTail;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankCardNum() {
            return bankCardNum;
        }

        public void setBankCardNum(String bankCardNum) {
            this.bankCardNum = bankCardNum;
        }

        public String getBankCardNumTail() {
            return bankCardNumTail;
        }

        public void setBankCardNumTail(String bankCardNumTail) {
            this.bankCardNumTail = bankCardNumTail;
        }
    }
}
