package com.lti.inspect.module.bean;

/**
 * A picture reference sent to the server as one entry of a JSON array: {url, name}.
 */
public class UlrBean {
    private String url;
    private String name;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
