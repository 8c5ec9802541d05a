package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout 1.x (not served): the layout the header and footer belong to. */
public interface RefreshLayout {
}
