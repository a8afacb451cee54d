/*
 * Declares a two-step UI contract: build the UI, then release it.
 */
package com.lti.inspect.ui.base;

public interface BaseView {

    /**
     * 初始化UI
     */
    void initUI();

    /**
     * 释放UI资源
     */
    void releaseUI();
}
