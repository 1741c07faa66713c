/*
 * Declares the HTTP endpoints of the logging service for Retrofit. Each method returns an RxJava
 * Single, so no request is sent until something subscribes. Most GET methods fix the log type and
 * act in the path's query string. They add per-call values through @Query and a shared field map
 * through @QueryMap, and Retrofit appends both after the fixed ones. The POST methods take a body
 * built by the caller. LogRemoteHelper supplies the Retrofit instance, and LogRepository creates
 * the proxy and wraps each method.
 */
package com.garvaria.fanxing.model.remote;

import com.garvaria.fanxing.model.shandian.BaseBookResp;
import com.garvaria.fanxing.model.shandian.UserInfoModel;

import io.reactivex.rxjava3.core.Single;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LogApi {

    /**
     * The gender value and the "_t" token are appended after type=app&act=gender_finish, giving
     * for example /log?type=app&act=gender_finish&gender=1&_t=abc.
     */
    @GET("/log?type=app&act=gender_finish")
    Single<Void> selectSex(@Query("gender") String sex, @Query("_t") String token);

    /**
     * The deeplink parameter is marked encoded, so Retrofit does not escape it, and a raw "&" in
     * it would start a new parameter. The act and time values are escaped as usual.
     */
    @GET("/v2/log/active")
    Single<Void> sendAcitLog(@QueryMap HashMap<String, String> map,
                             @Query("act") String act,
                             @Query("first_open_time") String first_open_time
            , @Query(value = "first_open_deeplink", encoded = true) String first_open_deeplink);

    /**
     * The deeplink follows the same encoded rule as sendAcitLog, and nsc and nci are passed
     * through as given.
     */
    @GET("/v2/log/firstopen")
    Single<Void> sendAppFirstLog(@QueryMap HashMap<String, String> map,
                                 @Query("first_open_time") String firstOpenTime,
                                 @Query(value = "first_open_deeplink", encoded = true) String firstOpenDeeplink,
                                 @Query("nsc") String nsc,
                                 @Query("nci") String nci);

    /**
     * Unlike most of the other GET log calls, this takes no shared field map, so only app and act
     * are sent.
     */
    @GET("/v2/log/fo")
    Single<Void> sendPermissionLog(@Query("app") String app, @Query("act") String act);


    @GET("/log?type=app&act=close")
    Single<Void> closeApp(@QueryMap HashMap<String, String> map);

    /**
     * The argument named event is sent under the uid key. openReader, newChapterReader,
     * addBookShelf and bookDetailLog use the same mapping.
     */
    @GET("/log?type=reader&act=over")
    Single<Void> closeReader(@QueryMap HashMap<String, String> map, @Query("uid") String event,
                             @Query("bid") String bookid,
                             @Query("chapterid") String chapterId,
                             @Query("cid") String cid);

    @GET("/log?type=reader&act=new")
    Single<Void> openReader(@QueryMap HashMap<String, String> map, @Query("uid") String event,
                            @Query("bid") String bookid,
                            @Query("chapterid") String chapterId,
                            @Query("cid") String cid);

    @GET("/log?type=chapter&act=new")
    Single<Void> newChapterReader(@QueryMap HashMap<String, String> map, @Query("uid") String event,
                                  @Query("bid") String bookid,
                                  @Query("chapterid") String chapterId,
                                  @Query("cid") String cid);

    @GET("/log?type=shelves&act=add")
    Single<Void> addBookShelf(@QueryMap HashMap<String, String> map, @Query("uid") String event,
                              @Query("bid") String bookid,
                              @Query("cid") String cid);

    @GET("/log?type=detail&act=open")
    Single<Void> bookDetailLog(@QueryMap HashMap<String, String> map, @Query("uid") String event,
                               @Query("bid") String bookid,
                               @Query("ref") String ref,
                               @Query("ref_code") String refcode,
                               @Query("cid") String cid);

    /**
     * The caller builds the body. LogRepository.openApp sends it as text/plain and puts the shared
     * fields in the query.
     */
    @POST("/server/v3/openlog")
    Single<Void> openApp(@QueryMap HashMap<String, String> map,
                         @Body RequestBody body);

    //截屏上传
    @POST("/server/v3/share")
    Single<UserInfoModel> screenshots(@QueryMap HashMap<String, String> map,
                                      @Body RequestBody body);


    /**
     * 异常上报
     */
    @FormUrlEncoded
    @POST("/?s=/v2/crash/index")
    Single<BaseBookResp<Object>> uploadExceptionToServer(@QueryMap Map<String, String> param,
                                                         @Field("app") String app,
                                                         @Field("pbv") String pbv,
                                                         @Field("timestamp") String timestamp,
                                                         @Field("info") String info);


}
