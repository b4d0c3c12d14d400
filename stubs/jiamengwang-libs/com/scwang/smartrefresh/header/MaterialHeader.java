// Stand-in for SmartRefreshLayout 1.x's MaterialHeader: the spinner a SmartRefreshLayout shows while it refreshes.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MaterialHeader extends ProgressBar {
    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        setVisibility(GONE);
    }
}
