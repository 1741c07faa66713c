/*
 * Callback interface with one method, onLoadMore, taking no arguments.
 */
package com.garvaria.fanxing.widget.recycleview;

/**
 * 上拉加载的的附加接口
 */
public interface LoadMoreListener {
    void onLoadMore();
}
