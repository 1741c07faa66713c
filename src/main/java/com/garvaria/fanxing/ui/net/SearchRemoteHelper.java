/*
 * Builds one Retrofit instance for the book search host: OkHttp with 15-second connect and read
 * timeouts, Gson to turn response bodies into model objects, and RxJava 3 call adapters so service
 * methods can return reactive types.
 */
package com.garvaria.fanxing.ui.net;

import com.garvaria.fanxing.utils.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazily created singleton that holds the one Retrofit instance used by SearchRemoteRepository.
 */
public class SearchRemoteHelper {
    private final Retrofit mRetrofit;

    public static SearchRemoteHelper getInstance() {
        return SearchRemoteHelperHolder.instance;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    private SearchRemoteHelper() {
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        // 15 * 1000 milliseconds is 15 seconds for each timeout.
        httpBuilder.connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(15 * 1000, TimeUnit.MILLISECONDS);

        OkHttpClient okHttpClient = httpBuilder
                .addNetworkInterceptor(chain -> {
                    Request request = chain.request();
                    return chain.proceed(request);
                })
                .build();

        this.mRetrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .baseUrl(Constant.BOOK_SEARCH_URL)
                .build();
    }

    /**
     * This holder class is loaded only on the first getInstance call, and class initialisation
     * makes the instance be created once even when several threads ask at the same time.
     */
    private static abstract class SearchRemoteHelperHolder {
        static final SearchRemoteHelper instance = new SearchRemoteHelper();
    }
}
