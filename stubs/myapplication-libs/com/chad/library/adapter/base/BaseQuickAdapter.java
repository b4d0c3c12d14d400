/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): the program uses
 * only the nested RequestLoadMoreListener type, in a method signature.
 */
package com.chad.library.adapter.base;

public abstract class BaseQuickAdapter {

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
