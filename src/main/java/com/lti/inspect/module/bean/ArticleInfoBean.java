package com.lti.inspect.module.bean;

import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * Response body for the article list; "data" is a JSON array of articles.
 */
public class ArticleInfoBean extends JRetrofitBaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One article. surfaceUrl is its cover picture, either a full URL or a path relative to the host.
     */
    public static class DataBean {
        private String articleId;
        private String surfaceUrl;

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public String getSurfaceUrl() {
            return surfaceUrl;
        }

        public void setSurfaceUrl(String surfaceUrl) {
            this.surfaceUrl = surfaceUrl;
        }
    }
}
