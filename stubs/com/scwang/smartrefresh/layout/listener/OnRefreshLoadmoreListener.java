/*
 * Stand-in for SmartRefreshLayout's OnRefreshLoadmoreListener
 * (com.scwang.smartrefresh.layout.listener): both the refresh and the load-more callback.
 */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
