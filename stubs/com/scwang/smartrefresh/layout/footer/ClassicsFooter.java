package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/** Stand-in for SmartRefreshLayout 1.x (not served): the classic text footer. */
public class ClassicsFooter extends TextView implements RefreshFooter {

    /**
     * Shows no title or arrow, unlike the library's footer, whose title follows loading.
     */
    public ClassicsFooter(Context context) {
        super(context);
    }

    /** The footer's title size, in dp. */
    public ClassicsFooter setTextSizeTitle(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }
}
