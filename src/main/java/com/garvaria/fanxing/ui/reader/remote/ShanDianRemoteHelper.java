/*
 * Builds one Retrofit instance for the reader's remote calls. It uses an OkHttp client with
 * 15-second connect and read timeouts, Gson for request and response bodies, and the RxJava 3
 * adapter so API methods can return Single. The instance is created lazily, the first time
 * getInstance reads the holder class.
 */
package com.garvaria.fanxing.ui.reader.remote;

import com.garvaria.fanxing.utils.Constant;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ShanDianRemoteHelper {
    private ShanDianRemoteHelper() {

        //初始化okhttp
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(15000, TimeUnit.MILLISECONDS)
                .readTimeout(15000, TimeUnit.MILLISECONDS);

        OkHttpClient client = builder.addNetworkInterceptor(chain -> chain.proceed(chain.request()))
                .build();

        mRetrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .baseUrl(Constant.host("https://api.novel.example"))
                .build();
    }

    /**
     * The JVM initialises HelperHolder only on first access, so the constructor runs once with no
     * explicit locking.
     */
    public static ShanDianRemoteHelper getInstance() {
        return HelperHolder.INSTANCE;
    }

    private abstract static class HelperHolder {
        static final ShanDianRemoteHelper INSTANCE = new ShanDianRemoteHelper();
    }

    private final Retrofit mRetrofit;

    public Retrofit getRetrofit() {
        return mRetrofit;
    }
}
