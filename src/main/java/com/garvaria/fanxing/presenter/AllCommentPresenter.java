/*
 * Implements the comment-list contract with one method, which replaces the passed uid with the
 * value stored under "uid" and then returns without calling the view.
 */
package com.garvaria.fanxing.presenter;

import com.garvaria.fanxing.presenter.contract.AllCommentContract;
import com.garvaria.fanxing.ui.base.RxPresenter;
import com.garvaria.fanxing.utils.SharedPreUtils;

public class AllCommentPresenter extends RxPresenter<AllCommentContract.View> implements AllCommentContract.Presenter{
    @Override
    public void refreshBookAllComment(String uid, int start, int limit) {
        uid = SharedPreUtils.getString("uid");
    }
}
