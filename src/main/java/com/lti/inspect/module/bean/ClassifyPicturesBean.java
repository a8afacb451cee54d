/*
 * Maps the picture list response: the status fields come from JRetrofitBaseBean, and data is a
 * list with one DataBean per picture.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * Response body for the pictures of one picture classify of a report; "data" is a JSON array.
 */
public class ClassifyPicturesBean extends JRetrofitBaseBean {
    /**
     * Stays null unless the response sets it, so callers must check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One picture: pictureName is its name and picturePath is its path, both stored as plain
     * strings.
     */
    public static class DataBean {
        private String pictureName;
        private String picturePath;

        public String getPictureName() {
            return pictureName;
        }

        public void setPictureName(String pictureName) {
            this.pictureName = pictureName;
        }

        public String getPicturePath() {
            return picturePath;
        }

        public void setPicturePath(String picturePath) {
            this.picturePath = picturePath;
        }
    }
}
