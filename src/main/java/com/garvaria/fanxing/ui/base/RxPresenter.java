package com.garvaria.fanxing.ui.base;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Presenter base that keeps the attached view and the requests it started; detachView drops the
 * view and disposes every request still running.
 */
public class RxPresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {

    protected T mView;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    protected void addDisposable(Disposable disposable) {
        mDisposable.add(disposable);
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // After this, every disposable added is disposed at once, so a detached presenter keeps no
        // request running.
        this.mView = null;
        mDisposable.dispose();
    }
}
