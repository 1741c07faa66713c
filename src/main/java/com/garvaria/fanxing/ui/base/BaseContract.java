package com.garvaria.fanxing.ui.base;

/**
 * MVP base interfaces shared by every contract.
 */
public interface BaseContract {

    interface BaseView {
        void showError();

        void complete();
    }

    interface BasePresenter<T> {
        /**
         * Called before any request is made; detachView is called when the view is destroyed.
         */
        void attachView(T view);

        void detachView();
    }
}
