/*
 * Holds status fields shared by server replies (result, code, message text, status), which
 * subclasses may set through the protected fields.
 */
package com.lti.inspect.module.bean.base;

import com.lti.inspect.utils.JPreditionUtils;

public class JRetrofitBaseBean {

    private String message;

    protected String result;

    protected String resultCode;

    protected String resultMsg;

    protected String status;

    /**
     * Returns the result field; there is no separate error field.
     */
    public String getError() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    private String getGrabMessage() {
        return JPreditionUtils.nullToEmpty(message);
    }

    public String getStatus() {
        return status;
    }

    /**
     * Reads resultMsg rather than message; message is reached only through the private
     * getGrabMessage.
     */
    public String getMessage() {
        return JPreditionUtils.nullToEmpty(resultMsg);
    }
}
