// Stand-in for SmartRefreshLayout 1.x's RefreshState: what the layout is doing, with the flags the callers read.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None(false, false, false),
    Refreshing(true, false, true),
    Loading(false, true, true);

    public final boolean isHeader;
    public final boolean isFooter;
    /** True while a refresh or load-more is running and waits for its finish call. */
    public final boolean isOpening;

    RefreshState(boolean header, boolean footer, boolean opening) {
        this.isHeader = header;
        this.isFooter = footer;
        this.isOpening = opening;
    }
}
