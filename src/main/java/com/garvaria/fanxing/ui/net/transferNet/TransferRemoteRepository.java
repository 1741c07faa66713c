/*
 * Lazily created singleton that builds the TransferRemoteHelper.Api proxy once in its constructor
 * and forwards getNewBaseUrl to it. The Single is returned unsubscribed, so the caller chooses
 * threads and handles errors.
 */
package com.garvaria.fanxing.ui.net.transferNet;

import io.reactivex.rxjava3.core.Single;

public class TransferRemoteRepository {

    public static TransferRemoteRepository getInstance() {
        return TransferRemoteRepository.TransferRemoteRepositoryHolder.instance;
    }

    private static abstract class TransferRemoteRepositoryHolder {
        final static TransferRemoteRepository instance = new TransferRemoteRepository();
    }

    private final TransferRemoteHelper.Api mApi;

    private TransferRemoteRepository() {
        mApi = TransferRemoteHelper.getInstance().getRetrofit().create(TransferRemoteHelper.Api.class);
    }



    public Single<String> getNewBaseUrl(){
        return mApi.getNewBaseUrl();
    }

}
