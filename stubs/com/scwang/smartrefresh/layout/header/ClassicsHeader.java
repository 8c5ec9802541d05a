package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/** Stand-in for SmartRefreshLayout 1.x (not served): the classic text header. */
public class ClassicsHeader extends TextView implements RefreshHeader {

    /**
     * Shows no title or arrow, unlike the library's header.
     */
    public ClassicsHeader(Context context) {
        super(context);
    }
}
