/*
 * Models a server response whose data part pairs two RongIM identities, an employee and a
 * customer, each with a portrait URI, a user ID, a token and a display name. It is a plain holder
 * whose getters and setters only read and write fields, with no validation. Either nested bean, or
 * any of its strings, may be null when it was never set.
 */
package com.lti.inspect.im.model;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

/**
 * 融云用户信息
 */
public class RongUserInfoBean extends JRetrofitBaseBean {

    /**
     * Null until set, so callers must check it before reaching the employee or customer bean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing RongUserInfoBean, unlike
     * CocReportBean's inner DataBean.
     */
    public static class DataBean {

        /**
         * The employee and customer entries are independent: filling one does not fill the other,
         * and either may stay null.
         */
        private EmployeeRongUserBean employeeRongUser;
        private CustomerRongUserBean customerRongUser;

        public EmployeeRongUserBean getEmployeeRongUser() {
            return employeeRongUser;
        }

        public void setEmployeeRongUser(EmployeeRongUserBean employeeRongUser) {
            this.employeeRongUser = employeeRongUser;
        }

        public CustomerRongUserBean getCustomerRongUser() {
            return customerRongUser;
        }

        public void setCustomerRongUser(CustomerRongUserBean customerRongUser) {
            this.customerRongUser = customerRongUser;
        }

        /**
         * Properties here carry an employee prefix and those in CustomerRongUserBean a customer
         * prefix, so the two shapes share no property names even though their contents match one
         * for one.
         */
        public static class EmployeeRongUserBean {

            private String employeeRongPortraitUri;
            private String employeeRongUserId;
            /**
             * Held as a plain string next to the display data; toString is not overridden, so
             * logging this object prints only the class name and hash, not the token.
             */
            private String employeeRongUserToken;
            private String employeeRongUserName;

            public String getEmployeeRongPortraitUri() {
                return employeeRongPortraitUri;
            }

            public void setEmployeeRongPortraitUri(String employeeRongPortraitUri) {
                this.employeeRongPortraitUri = employeeRongPortraitUri;
            }

            public String getEmployeeRongUserId() {
                return employeeRongUserId;
            }

            public void setEmployeeRongUserId(String employeeRongUserId) {
                this.employeeRongUserId = employeeRongUserId;
            }

            public String getEmployeeRongUserToken() {
                return employeeRongUserToken;
            }

            public void setEmployeeRongUserToken(String employeeRongUserToken) {
                this.employeeRongUserToken = employeeRongUserToken;
            }

            public String getEmployeeRongUserName() {
                return employeeRongUserName;
            }

            public void setEmployeeRongUserName(String employeeRongUserName) {
                this.employeeRongUserName = employeeRongUserName;
            }
        }

        public static class CustomerRongUserBean {

            private String customerRongPortraitUri;
            private String customerRongUserId;
            private String customerRongUserToken;
            private String customerRongUserName;

            public String getCustomerRongPortraitUri() {
                return customerRongPortraitUri;
            }

            public void setCustomerRongPortraitUri(String customerRongPortraitUri) {
                this.customerRongPortraitUri = customerRongPortraitUri;
            }

            public String getCustomerRongUserId() {
                return customerRongUserId;
            }

            public void setCustomerRongUserId(String customerRongUserId) {
                this.customerRongUserId = customerRongUserId;
            }

            public String getCustomerRongUserToken() {
                return customerRongUserToken;
            }

            public void setCustomerRongUserToken(String customerRongUserToken) {
                this.customerRongUserToken = customerRongUserToken;
            }

            public String getCustomerRongUserName() {
                return customerRongUserName;
            }

            public void setCustomerRongUserName(String customerRongUserName) {
                this.customerRongUserName = customerRongUserName;
            }
        }
    }
}
