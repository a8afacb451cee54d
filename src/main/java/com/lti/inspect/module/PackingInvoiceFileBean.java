/*
 * Maps the order files response onto objects. The status fields come from JRetrofitBaseBean, data
 * holds a DataBean, and its list has one InfoBean per file.
 */
package com.lti.inspect.module;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * Response body for the packing and invoice files of an order: data.packingInvoiceArray.
 */
public class PackingInvoiceFileBean extends JRetrofitBaseBean {
    /**
     * Stays null unless the response sets it, so callers reading the file list must check it
     * first.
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
         * Like data, this list stays null unless the response sets it. An empty array gives an
         * empty list instead.
         */
        private List<InfoBean> packingInvoiceArray;

        public List<InfoBean> getPackingInvoiceArray() {
            return packingInvoiceArray;
        }

        public void setPackingInvoiceArray(List<InfoBean> packingInvoiceArray) {
            this.packingInvoiceArray = packingInvoiceArray;
        }
    }

    /**
     * One file of the order, shown by name and id and previewed from url and ossUrl.
     */
    public static class InfoBean {
        /**
         * fileId identifies the file. url and ossUrl are two separate links for it, and neither
         * one is derived from the other here.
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
