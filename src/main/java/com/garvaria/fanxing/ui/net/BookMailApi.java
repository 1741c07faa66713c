/*
 * Declares the Retrofit endpoints for the book mall feed, rankings, category filtering, the
 * category list and the search screens; every method returns an RxJava Single that sends the
 * request only when subscribed. Retrofit builds each request from the annotations: @Field values
 * go into a form-encoded POST body, @Query values and the @QueryMap entries are appended to the
 * URL. In each POST method the sign value travels in the query string, not in the form body. The
 * repositories obtain implementations through Retrofit.create, so the host comes from whichever
 * Retrofit instance created them.
 */
package com.garvaria.fanxing.ui.net;

import com.garvaria.fanxing.model.bean.BookClassificationModel;
import com.garvaria.fanxing.model.bean.BookHotKeyWord;
import com.garvaria.fanxing.model.bean.BookSortModel;
import com.garvaria.fanxing.model.search.BookSearchKeyWordModel;
import com.garvaria.fanxing.model.shandian.BaseBookResp;
import com.garvaria.fanxing.model.shandian.BaseSearchResp;
import com.garvaria.fanxing.ui.net.model.BookMailModel;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface BookMailApi {
    /**
     * The fixed query parameters in this path are kept, and Retrofit appends tap, disid, page and
     * the map entries after them.
     */
    @GET("/server/v1/getchange?type=app&act=getchange&device=AndroidAPP&app=sdxs&vs=Android")
    Single<BookMailModel> changeBookMailData(
            @Query("tap") String tap,
            @Query("disid") String disid,
            @Query("page") int page,
            @QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/2/v8/top3/list.api")
    Single<BaseBookResp<BookClassificationModel>> getBill(
            @Field("class_id") String class_id,
            @Field("channel") String channel,
            @Field("timestamp") String timestamp,
            @Field("start") String start,
            @Field("limit") String limit,
            @Field("nsc") String nsc,
            @Field("nci") String nci,
            @Query("sign") String sign,
            @Query("app") String app,
            @QueryMap Map<String, String> map);
    @FormUrlEncoded
    @POST("/2/v8/book3/filter.api")
    Single<BaseBookResp<BookClassificationModel>> getClassification(
            @Query("app") String app,
            @Field("channel") String channel,
            @Field("cid") String cid,
            @Field("wordcount") String wordcount,
            @Field("sort") String sort,
            @Field("isserial") String isserial,
            @Field("start") String start,
            @Field("limit") String limit,
            @Field("timestamp") String timestamp,
            @Field("nsc") String nsc,
            @Field("nci") String nci,
            @Query("sign") String sign,
            @QueryMap Map<String, String> map);

    /**
     * Unlike the POST endpoints, this GET sends nsc and nci as query parameters and carries no
     * timestamp or sign.
     */
    @GET("/v8/cate3/list.api")
    Single<BookSortModel> getSort(
            @Query("nsc") String nsc,
            @Query("nci") String nci,
            @Query("app") String app,
            @QueryMap Map<String, String> map);


    /**
     * The four search endpoints below share one parameter shape; getKeyWordPacakge and
     * getSearchBookPackage add a query field, and the two without it fetch the hot words and the
     * default query.
     */
    @FormUrlEncoded
    @POST("/server/v8/topquery")
    Single<BookHotKeyWord> getHotWordPackage(
        @Field("nsc") String nsc,
        @Field("nci") String nci,
        @Field("timestamp") String timestamp,
        @Field("gid") String gid,
        @Field("channel") String channel,
        @Query("sign") String sign,
        @QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/server/v8/extension")
    Single<BaseSearchResp> getKeyWordPacakge(
        @Field("nsc") String nsc,
        @Field("nci") String nci,
        @Field("query") String query,
        @Field("timestamp") String timestamp,
        @Field("gid") String gid,
        @Field("channel") String channel,
        @Query("sign") String sign,
        @QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/server/v8/search")
    Single<BookSearchKeyWordModel> getSearchBookPackage(
        @Field("nsc") String nsc,
        @Field("nci") String nci,
        @Field("query") String query,
        @Field("timestamp") String timestamp,
        @Field("gid") String gid,
        @Field("channel") String channel,
        @Query("sign") String sign,
        @QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/server/v8/defaultquery")
    Single<BaseSearchResp> getSearchBookPackagedefau(
        @Field("nsc") String nsc,
        @Field("nci") String nci,
        @Field("timestamp") String timestamp,
        @Field("gid") String gid,
        @Field("channel") String channel,
        @Query("sign") String sign,
        @QueryMap Map<String, String> map);


    /**
     * page is an int, so it is written into the form body as its decimal text, for example 2
     * becomes "2".
     */
    @FormUrlEncoded
    @POST("/2/v8/mall3/list.api")
    Single<BookMailModel> loadBookMailData(
            @Field("gid") String gid,
            @Field("timestamp") String timestamp,
            @Field("channel") String channel,
            @Field("nsc") String nsc,
            @Field("nci") String nci,
            @Field("page") int page,
            @Query("sign") String sign,
            @QueryMap Map<String, String> map);
}
