/*
 * Maps the reply to a picture upload onto data.fileArray, where each stored file has only a url.
 * The classes carry no logic.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * Response body for uploaded report pictures: data.fileArray lists the stored files.
 */
public class ReportPicturesBean extends JRetrofitBaseBean {
    /**
     * Null when the reply has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when the reply has no fileArray; its order is the order of the reply.
         */
        private List<FileArrayBean> fileArray;

        public List<FileArrayBean> getFileArray() {
            return fileArray;
        }

        public void setFileArray(List<FileArrayBean> fileArray) {
            this.fileArray = fileArray;
        }

        public static class FileArrayBean {
            /**
             * The one field per stored file.
             */
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
