/*
 * Builds one Retrofit instance for the logging service, with Gson for response bodies and RxJava 3
 * call adapters, and hands it out through a lazily created singleton.
 */
package com.garvaria.fanxing.model.remote;

import com.garvaria.fanxing.utils.Constant;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class LogRemoteHelper {

    private final Retrofit mRetrofit;

    private LogRemoteHelper() {

        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(chain -> {
                    Request request = chain.request();
                    return chain.proceed(request);
                })
                .build();
        mRetrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .baseUrl(Constant.host("https://logapi.novelapp.example"))
                .build();
    }

    public static LogRemoteHelper getInstance() {
        return LogRemoteHelperHolder.instance;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    /**
     * The JVM runs this holder's static initializer once, on the first getInstance call, so the
     * client is built only then.
     */
    private static abstract class LogRemoteHelperHolder {
        static final LogRemoteHelper instance = new LogRemoteHelper();
    }
}
