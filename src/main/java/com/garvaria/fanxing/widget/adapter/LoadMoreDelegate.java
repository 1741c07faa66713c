/*
 * Supplies the load-more footer to WholeAdapter through its ItemView hooks. One LoadMoreView is
 * built in the constructor from the ids in the options, full width and content height, and status
 * and listener calls are forwarded to it.
 */
package com.garvaria.fanxing.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * description: 加载更多委托
 */

public class LoadMoreDelegate implements WholeAdapter.ItemView {
    
    private LoadMoreView mLoadMoreView;
    
    public LoadMoreDelegate(Context context, WholeAdapter.Options options) {
        mLoadMoreView = new LoadMoreView(context, options.loadMoreId, options.errorId, options.noMoreId);
        mLoadMoreView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    
    @Override
    public View onCreateView(ViewGroup parent) {
        return mLoadMoreView;
    }
    
    @Override
    public void onBindView(View view) {
        ((LoadMoreView) view).refreshView();
    }
    
    public void setLoadMoreStatus(int status) {
        mLoadMoreView.setLoadMoreStatus(status);
    }
    
    public void setOnLoadMoreListener(LoadMoreView.OnLoadMoreListener loadMoreListener) {
        mLoadMoreView.setOnLoadMoreListener(loadMoreListener);
    }
}
