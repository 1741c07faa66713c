/*
 * Posts a book comment through ShanDianRemoteRepository. The result is shown as a toast, and on
 * success the view is told through finishComment.
 */
package com.garvaria.fanxing.presenter;

import android.text.TextUtils;

import com.garvaria.fanxing.presenter.contract.CommentContract;
import com.garvaria.fanxing.ui.base.RxPresenter;
import com.garvaria.fanxing.ui.reader.remote.ShanDianRemoteRepository;
import com.garvaria.fanxing.utils.RxUtils;
import com.garvaria.fanxing.utils.ToastUtils;

import java.util.HashMap;

public class BookCommentPresenter extends RxPresenter<CommentContract.View> implements CommentContract.Presenter {

    @Override
    public void sendComment(String bid, String uid, String commentContent, String label, String fenshu) {

        // The label is left out when it is null or empty, while the score is always put, even if
        // null.
        HashMap<String, String> params = new HashMap<>();
        params.put("bid", bid);
        params.put("uid", uid);
        params.put("content", commentContent);
        if(!TextUtils.isEmpty(label)){
            params.put("label",label);
        }
        params.put("score",fenshu);
        // A failed request is reported to the view.
        addDisposable(ShanDianRemoteRepository.getInstance()
                .addBookComment(params)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(responseModel -> {
                            // A null response produces no toast and no view call.
                            if (null != responseModel) {
                                // On code 200 a success toast is shown, then finishComment is
                                // called; any other code shows the server's message and leaves the
                                // view as it is.
                                if (responseModel.getCode().intValue()==200) {
                                    ToastUtils.show("发表成功");
                                    mView.finishComment();
                                } else {
                                    ToastUtils.show(responseModel.getMsg());
                                }
                            }
                        }, throwable -> mView.showError()
                       ));

    }
}
