package com.lti.inspect.module.bean;

/**
 * One tab of a horizontal tab row: its title, the type code it stands for, and whether it is
 * the selected one.
 */
public class TabBean {
    private String title;
    private String type;
    private boolean flag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
