package com.lti.inspect.module.bean.base;

import java.io.Serializable;

/**
 * A selectable label: its text (lbael), an optional value sent to the server, and whether it
 * is selected. Serializable because label lists are passed between screens.
 */
public class LabelBean implements Serializable {
    private String lbael;
    private String value;
    private boolean flag;

    public String getLbael() {
        return lbael;
    }

    public void setLbael(String lbael) {
        this.lbael = lbael;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setLabelBean(String lbael, String value, boolean flag) {
        this.lbael = lbael;
        this.value = value;
        this.flag = flag;
    }
}
