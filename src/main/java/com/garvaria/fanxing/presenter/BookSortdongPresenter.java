/*
 * Fetches sort data from BookMailRemoteRepository using only the likeBooks map, with no signed
 * parameters, and passes the whole response to finishsort when the code is 200.
 */
package com.garvaria.fanxing.presenter;

import com.garvaria.fanxing.presenter.contract.BookShopContract;
import com.garvaria.fanxing.ui.base.RxPresenter;
import com.garvaria.fanxing.ui.net.BookMailRemoteRepository;
import com.garvaria.fanxing.utils.RxUtils;

import java.util.Map;

public class BookSortdongPresenter extends RxPresenter<BookShopContract.SortView> implements BookShopContract.SortPresenter {
    @Override
    public void loadSort(Map<String, String> likeBooks ) {
        addDisposable(BookMailRemoteRepository
                .getInstance()
                .getsort(likeBooks)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(bookMail -> {
                            // Any other code leaves the view untouched, with no error shown and no
                            // complete call.
                            if (bookMail.getCode() == 200){
                                mView.finishsort(bookMail);
                            }
                        },e->{
                            // A failure shows an error only while a view is attached.
                            if (null != mView)
                                mView.showError();
                        }
                ));
    }
}
