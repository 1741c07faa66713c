/*
 * Wraps a Retrofit client that parses JSON replies with Gson and returns RxJava 3 Singles. Each
 * method forwards its arguments to the AdApi call of the same name, putting the app name first.
 * The client is cached in one volatile field and replaced only when the base URL differs.
 */
package com.common.adlibrary.net;

import com.common.adlibrary.adsdk.bean.AdBean;
import com.common.adlibrary.utils.Constant_Ad;

import java.util.HashMap;

import io.reactivex.rxjava3.core.Single;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Ad server access on Constant_Ad.BASK_URL. getInstance builds a new client when that URL has
 * changed since the last one, so a sync that sets a new URL sends its own request there. Every
 * call also sends Constant_Ad.APP as "app" (left out while it is null).
 */
public class RemoteRepository {

    /**
     * volatile so that a thread reading it without the lock sees a fully built instance.
     */
    private static volatile RemoteRepository sInstance;
    private final String mBaseUrl;
    private final AdApi mAdApi;

    private RemoteRepository(String baseUrl) {
        mBaseUrl = baseUrl;
        // Retrofit throws here if baseUrl does not end with "/".
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
        mAdApi = retrofit.create(AdApi.class);
    }

    public static RemoteRepository getInstance() {
        // The URL is read once, so both checks below compare against the same value even if it
        // changes meanwhile.
        String baseUrl = Constant_Ad.BASK_URL;
        RemoteRepository instance = sInstance;
        // Fast path without the lock. The check repeats inside the lock because another thread may
        // have built a client for this URL in between. For example, after a sync sets a new URL,
        // the first caller builds the client and later callers reuse it.
        if (instance == null || !instance.mBaseUrl.equals(baseUrl)) {
            synchronized (RemoteRepository.class) {
                instance = sInstance;
                if (instance == null || !instance.mBaseUrl.equals(baseUrl)) {
                    // A client built earlier still works for whoever holds it, but later
                    // getInstance calls return only this one.
                    instance = new RemoteRepository(baseUrl);
                    sInstance = instance;
                }
            }
        }
        return instance;
    }

    public Single<AdBean> getAdJson(String versionName, String channel, String nsca, String ncia, HashMap<String, String> advers) {
        return mAdApi.getAdJson(Constant_Ad.APP, versionName, channel, nsca, ncia, advers);
    }

    public Single<AdBean> getAdClickEveryTime(String nsca, String ncia, String adid, String adtype, String adnetwork, String adnetworkid, String clickUniqueId, HashMap<String, String> fields) {
        return mAdApi.getAdClickEveryTime(Constant_Ad.APP, nsca, ncia, adid, adtype, adnetwork, adnetworkid, clickUniqueId, fields);
    }

    /**
     * Returns the raw body, because this log's reply is not parsed into an AdBean.
     */
    public Single<ResponseBody> getAdMaxInterstitialLog(String adid, String adnetworkid, String adnetwork, String adtype, HashMap<String, String> fields) {
        return mAdApi.getAdMaxInterstitialLog(Constant_Ad.APP, adid, adnetworkid, adnetwork, adtype, fields);
    }

    public Single<AdBean> getAdPunish(String nsca, String ncia, String punishType, String punishTime, String resumeTime, HashMap<String, String> fields) {
        return mAdApi.getAdPunish(Constant_Ad.APP, nsca, ncia, punishType, punishTime, resumeTime, fields);
    }
}
