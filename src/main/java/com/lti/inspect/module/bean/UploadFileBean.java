/*
 * Models the reply to an upload as plain holders. The outer bean inherits the common response
 * fields from JRetrofitBaseBean, DataBean wraps the list, and each FileArrayBean describes one
 * stored file. No value is checked or derived here; every getter hands back its field exactly as
 * set.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * Response body for uploaded files: data.fileArray lists the stored files.
 */
public class UploadFileBean extends JRetrofitBaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * This is null until set, so callers must check it before iterating.
         */
        private List<FileArrayBean> fileArray;

        public List<FileArrayBean> getFileArray() {
            return fileArray;
        }

        public void setFileArray(List<FileArrayBean> fileArray) {
            this.fileArray = fileArray;
        }

        /**
         * url is relative to the host; ossUrl is a full URL.
         */
        public static class FileArrayBean {
            /**
             * All four fields are plain strings, null by default, and nothing checks that url and
             * ossUrl are filled together.
             */
            private String fileId;
            private String name;
            private String url;
            private String ossUrl;

            public String getFileId() {
                return fileId;
            }

            public void setFileId(String fileId) {
                this.fileId = fileId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getOssUrl() {
                return ossUrl;
            }

            public void setOssUrl(String ossUrl) {
                this.ossUrl = ossUrl;
            }
        }
    }
}
