package com.common.adlibrary.net;

import com.common.adlibrary.adsdk.bean.AdBean;

import java.util.HashMap;

import io.reactivex.rxjava3.core.Single;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Ad server calls. The paths have no leading slash, so they resolve against the path of
 * Constant_Ad.BASK_URL.
 */
public interface AdApi {

    /**
     * 请求广告配置
     */
    @GET("ssp/v8/get3?type=app&act=ssp")
    Single<AdBean> getAdJson(@Query("app") String app,
                             @Query("pbv") String versionName,
                             @Query("channel") String channel,
                             @Query("nsc") String nsc,
                             @Query("nci") String nci,
                             @QueryMap HashMap<String, String> advers);

    /**
     * 每次广告点击上报
     */
    @GET("ssp/v8/log3?type=ad&act=click")
    Single<AdBean> getAdClickEveryTime(@Query("app") String app,
                                       @Query("nsc") String nsc,
                                       @Query("nci") String nci,
                                       @Query("adid") String adid,
                                       @Query("adtype") String adtype,
                                       @Query("adnetwork") String adnetwork,
                                       @Query("adnetworkid") String adnetworkid,
                                       @Query("cuid") String clickUniqueId,
                                       @QueryMap HashMap<String, String> fields);

    /**
     * Max 插屏点击上报
     */
    @GET("ssp/v8/log3?type=ad&act=max_interstitial")
    Single<ResponseBody> getAdMaxInterstitialLog(@Query("app") String app,
                                                 @Query("adid") String adid,
                                                 @Query("adnetworkid") String adnetworkid,
                                                 @Query("adnetwork") String adnetwork,
                                                 @Query("adtype") String adtype,
                                                 @QueryMap HashMap<String, String> fields);

    /**
     * 惩罚事件上报
     */
    @GET("ssp/v8/log3?type=ad&act=punish")
    Single<AdBean> getAdPunish(@Query("app") String app,
                               @Query("nsc") String nsc,
                               @Query("nci") String nci,
                               @Query("punish_type") String punishType,
                               @Query("punish_time") String punishTime,
                               @Query("resume_time") String resumeTime,
                               @QueryMap HashMap<String, String> fields);
}
