package com.garvaria.fanxing.ui.base;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.garvaria.fanxing.utils.DeviceUtils;

import java.util.Map;

/**
 * LazyFragment whose initData creates the presenter from bindPresenter and attaches this fragment
 * as its view; subclasses call super.initData() before using mPresenter. The presenter is
 * detached in onDestroy.
 */
public abstract class BaseMVPFragment<T extends BaseContract.BasePresenter> extends LazyFragment {

    protected T mPresenter;

    protected abstract T bindPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        super.initData();
        // initData runs again for a recreated view; the presenter made the first time is kept.
        if (mPresenter == null) {
            mPresenter = bindPresenter();
            mPresenter.attachView(this);
        }
    }

    /**
     * Starts the activity with an animation that grows from the given view (a cover or a row).
     */
    protected void startOptions(Intent intent, View view) {
        // The animation grows from the view's own bounds, so the view must already be laid out; a
        // view of size 0 gives no visible growth.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view,
                0, 0, view.getWidth(), view.getHeight());
        startActivity(intent, options.toBundle());
    }

    protected Map<String, String> getBasicDeviceInfoMap() {
        return DeviceUtils.getDeviceInfoMap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Still null when the page was never shown, since initData never ran.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
