/*
 * Maps the system message list onto one DataBean per message, each with an id, title, content and
 * time, all as text. The outer class only wraps the list.
 */
package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * Response body for the system message list; "data" is a JSON array.
 */
public class SystemMessagesBean extends JRetrofitBaseBean {
    /**
     * Null when the response has no data array; empty when there are no messages.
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
         * id is the only field that tells messages apart.
         */
        private String id;
        private String title;
        private String content;
        /**
         * Plain text, with no parsing or formatting here.
         */
        private String createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
