/*
 * Maps the picture classifies of a report into two levels: first-level entries, each holding a
 * list of second-level ones. Only the second level carries an id, a picture count and a cover
 * path. The classes only store what is set, and any list that is missing stays null.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * Response body for the picture classifies of a report; "data" is a JSON array of first-level
 * classifies, each with its second-level classifies.
 */
public class PhotoReportBean extends JRetrofitBaseBean {
    /**
     * Null when the response has no data array; each entry is one first-level classify.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * First-level entries have a name but no id, so they are told apart only by name or by
         * position.
         */
        private String classifyName;
        /**
         * Null when a first-level entry has no second level; test it before looping.
         */
        private List<SecondClassifyArrayBean> secondClassifyArray;

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public List<SecondClassifyArrayBean> getSecondClassifyArray() {
            return secondClassifyArray;
        }

        public void setSecondClassifyArray(List<SecondClassifyArrayBean> secondClassifyArray) {
            this.secondClassifyArray = secondClassifyArray;
        }

        /**
         * picturePath is the cover picture and may be empty.
         */
        public static class SecondClassifyArrayBean {
            /**
             * The only id in this tree; it names a second-level classify.
             */
            private String classifyId;
            private String classifyName;
            /**
             * A count kept as text; parse it before any arithmetic.
             */
            private String pictureNum;
            private String picturePath;

            public String getClassifyId() {
                return classifyId;
            }

            public void setClassifyId(String classifyId) {
                this.classifyId = classifyId;
            }

            public String getClassifyName() {
                return classifyName;
            }

            public void setClassifyName(String classifyName) {
                this.classifyName = classifyName;
            }

            public String getPictureNum() {
                return pictureNum;
            }

            public void setPictureNum(String pictureNum) {
                this.pictureNum = pictureNum;
            }

            public String getPicturePath() {
                return picturePath;
            }

            public void setPicturePath(String picturePath) {
                this.picturePath = picturePath;
            }
        }
    }
}
