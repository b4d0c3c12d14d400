/*
 * Declares a single callback, onLoadMore, which is given an int position.
 */
package com.example.myapplication.adapter;

/**
 * RecyclerView的接口回调
 */
public interface OnLoadMore {
    void onLoadMore(int position);
}
