/*
 * Builds one shared OkHttp client and a Retrofit instance that returns response bodies as plain
 * strings wrapped in RxJava 3 Singles. Both are created once in the private constructor, the first
 * time getInstance is called. They are exposed through getters, so callers such as
 * TransferRemoteRepository create the Api proxy themselves.
 */
package com.garvaria.fanxing.ui.net.transferNet;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;

/**
 * Retrofit帮助类
 */
public class TransferRemoteHelper {

    public static TransferRemoteHelper getInstance() {
        return TransferRemoteHelper.TransferRemoteHelperHolder.instance;
    }

    /**
     * The JVM initializes this holder only on first access, so the instance is built lazily and
     * only once without explicit locking.
     */
    private static abstract class TransferRemoteHelperHolder {
        final static TransferRemoteHelper instance = new TransferRemoteHelper();
    }

    private TransferRemoteHelper() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(
                        chain -> {
                            Request originalRequest = chain.request();
                            return chain.proceed(originalRequest);
                        }).build();
        mOkHttpClient = okHttpClient;

        mRetrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .baseUrl("https://transfer.example/")
                .build();
    }

    /**
     * Its one endpoint yields the body as a String because the scalars converter is the only one
     * registered.
     */
    public interface Api{
        @GET("/uploads/834d20/9f28c87bc0cf7f5879dad4d6348f4310.txt")
        Single<String> getNewBaseUrl();

    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    private final OkHttpClient mOkHttpClient;

    private final Retrofit mRetrofit;


    public Retrofit getRetrofit() {
        return mRetrofit;
    }
}
