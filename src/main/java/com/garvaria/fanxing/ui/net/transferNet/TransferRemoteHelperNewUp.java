/*
 * Sets up a Retrofit instance against the update base URL from Constant, with its own OkHttp
 * client and Gson conversion, and declares the signed form POST used for the version check. The
 * instance is built once through the lazy holder, and only the Retrofit object is exposed.
 * TransferRemoteRepositoryNewUp creates the Api proxy from it and computes the signature before
 * each call. Unlike TransferRemoteHelper, this class neither keeps nor exposes the client itself.
 */
package com.garvaria.fanxing.ui.net.transferNet;

import com.garvaria.fanxing.model.shandian.UserInfoModel;
import com.garvaria.fanxing.utils.Constant;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit帮助类
 */
public class TransferRemoteHelperNewUp {

    public static TransferRemoteHelperNewUp getInstance() {
        return TransferRemoteHelperNewUp.TransferRemoteHelperNewUpHolder.instance;
    }

    /**
     * The JVM initializes this holder on first access from getInstance, which gives one lazily
     * built instance without locks.
     */
    private static abstract class TransferRemoteHelperNewUpHolder {
        final static TransferRemoteHelperNewUp instance = new TransferRemoteHelperNewUp();
    }

    private TransferRemoteHelperNewUp() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(
                        chain -> {
                            Request originalRequest = chain.request();
                            return chain.proceed(originalRequest);
                        }).build();

        mRetrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .baseUrl(Constant.UPDATE_API_URL)
                .build();
    }

    /**
     * getVersion sends the eight named values as form fields, and both the extra map and the sign
     * as URL query parameters; Gson parses the response body into UserInfoModel.
     */
    public interface Api{

        @FormUrlEncoded
        @POST("v3/log/sync")
        Single<UserInfoModel> getVersion(@Field("app") String app,
                                        @Field("pbv") String pbv,
                                        @Field("channel") String channel,
                                        @Field("nsc") String nsc,
                                        @Field("nci") String nci,
                                        @Field("vtt") String vtt,
                                        @Field("vct") String vct,
                                        @Field("timestamp") String timestamp,
                                        @QueryMap Map<String, String> param,
                                        @Query("sign") String sign);
    }


    private final Retrofit mRetrofit;


    public Retrofit getRetrofit() {
        return mRetrofit;
    }
}
