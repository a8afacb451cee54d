/*
 * Holds two pending-count values under an object extending JRetrofitBaseBean, with getters that
 * substitute "0" when a count was never set.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

public class TaskAndSystemTotalBean extends JRetrofitBaseBean {

    /**
     * Package-private, unlike the other beans' data fields, so code in the same package can read
     * it without the getter.
     */
    DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {


        private String noHandleTaskTotal;

        /**
         * Only null becomes "0"; an empty string is returned unchanged, so parsing it still fails.
         */
        public String getNoHandleTaskTotal() {
            return noHandleTaskTotal==null?"0":noHandleTaskTotal;
        }

        public void setNoHandleTaskTotal(String noHandleTaskTotal) {
            this.noHandleTaskTotal = noHandleTaskTotal;
        }

        public String getNoHandleSysMessageInfoTotal() {
            return noHandleSysMessageInfoTotal==null?"0":noHandleSysMessageInfoTotal;
        }

        public void setNoHandleSysMessageInfoTotal(String noHandleSysMessageInfoTotal) {
            this.noHandleSysMessageInfoTotal = noHandleSysMessageInfoTotal;
        }

        private String noHandleSysMessageInfoTotal;
    }
}
