package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout 1.x (not served): a load-more footer. */
public interface RefreshFooter {
}
