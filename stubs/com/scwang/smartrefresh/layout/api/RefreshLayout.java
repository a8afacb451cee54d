/*
 * Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh.layout.api): the
 * interface the refresh and load-more listeners receive; SmartRefreshLayout implements it.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {

    void finishRefresh();

    void finishLoadmore();

    ViewGroup getLayout();
}
