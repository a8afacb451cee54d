/*
 * Maps the login reply into three levels: the reply holds the user, and the user holds the
 * inspector info. The user level carries the id and the token, while the inspector level carries
 * the names. Each level stays null when its object is missing.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

/**
 * Response body for login. It is stored whole through JDBUtils and read back by RoleUtils.
 */
public class RoleBean extends JRetrofitBaseBean {
    /**
     * Null when login returns no data object, so read it before taking the token or the user id.
     */
    private UserBean data;

    public UserBean getData() {
        return data;
    }

    public void setData(UserBean data) {
        this.data = data;
    }

    public static class UserBean {
        private String userId;
        /**
         * Kept as text, exactly as received.
         */
        private String token;
        /**
         * Null when the reply has no inspectorInfo object, so a name lookup must test it first.
         */
        private InspectorInfoBean inspectorInfo;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public InspectorInfoBean getInspectorInfo() {
            return inspectorInfo;
        }

        public void setInspectorInfo(InspectorInfoBean inspectorInfo) {
            this.inspectorInfo = inspectorInfo;
        }

        public static class InspectorInfoBean {
            private String inspectorName;
            private String loginName;

            public String getInspectorName() {
                return inspectorName;
            }

            public void setInspectorName(String inspectorName) {
                this.inspectorName = inspectorName;
            }

            public String getLoginName() {
                return loginName;
            }

            public void setLoginName(String loginName) {
                this.loginName = loginName;
            }
        }
    }
}
