package com.garvaria.fanxing.ui.reader.remote;

import com.garvaria.fanxing.model.bean.AdBean;
import com.garvaria.fanxing.model.bean.BookClassificationModel;
import com.garvaria.fanxing.model.bean.BookCommentsModel;
import com.garvaria.fanxing.model.bean.BookShopBanner;
import com.garvaria.fanxing.model.bean.BookShopHighScoreModel;
import com.garvaria.fanxing.model.bean.CommentReplyModel;
import com.garvaria.fanxing.model.comment.CommentChapterModel;
import com.garvaria.fanxing.model.shandian.BaseBookResp;
import com.garvaria.fanxing.model.shandian.BookDetailModel;
import com.garvaria.fanxing.model.shandian.GoodPayBean;
import com.garvaria.fanxing.model.shandian.GoodsModel;
import com.garvaria.fanxing.model.shandian.UserInfoModel;
import com.garvaria.fanxing.model.shandian.WechatPayGoodModel;
import com.garvaria.fanxing.model.tag.TagData;
import com.garvaria.fanxing.ui.reader.model.chapter.ShanDianBookChapterModel;
import com.garvaria.fanxing.ui.reader.model.content.ShanDianBookContentModel;

import io.reactivex.rxjava3.core.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit service for the novel backend; the repository turns it into a proxy, and every method
 * returns a cold Single, so nothing is sent until it is subscribed. Signed endpoints carry "sign"
 * as a query parameter, except buyBookChapter, which posts it as a form field.
 */
public interface ShanDianBookApi {

    /**
     * 同步版本信息
     *
     * @param app               参数
     * @param pbv               参数
     * @param channel           参数
     * @param nsc               参数
     * @param nci               参数
     * @param timestamp         时间戳
     * @param deviceIdentifying 硬件标识
     * @param sign              签名
     */

    @FormUrlEncoded
    @POST("/v8/log/sync")
    Single<UserInfoModel> getVersion(@Field("app") String app,
                                     @Field("pbv") String pbv,
                                     @Field("channel") String channel,
                                     @Field("nsc") String nsc,
                                     @Field("nci") String nci,
                                     @Field("timestamp") String timestamp,
                                     @QueryMap Map<String, String> deviceIdentifying, @Query("sign") String sign);

    /**
     * 获取套餐
     *
     * @return Single<GoodsModel>
     */
    @GET("/api/v8/account/goods")
    Single<GoodsModel> getGoods();


    /**
     * 创建商品订单
     *
     * @param payType 支付类型
     * @param gid     gid
     * @param token   token
     * @return Single<BaseBookResp<GoodPayBean>>
     */
    @GET("/api/v8/pay/{payType}")
    Single<BaseBookResp<GoodPayBean>> createGoodOrder(@Path("payType") String payType, @Query("gid") String gid, @Query("token") String token);

    /**
     * 创建商品订单
     *
     * @param payType 支付类型
     * @param gid     gid
     * @param token   token
     * @return Single<BaseBookResp<WechatPayGoodModel>>
     */
    @GET("/api/v8/pay/{payType}")
    Single<BaseBookResp<WechatPayGoodModel>> createWechatGoodOrder(@Path("payType") String payType, @Query("gid") String gid, @Query("token") String token);

    /**
     * 请求广告数据
     *
     * @param nsc     渠道
     * @param nci     版本
     * @param app     包名
     * @param mapData 除了上面之外的字段Map
     * @return 广告object
     */
    @GET("/ssp/v8/get3?type=app&act=ssp")
    Single<AdBean> getAdJson(@Query("app") String app,
                             @Query("nsc") String nsc,
                             @Query("nci") String nci,
                             @QueryMap HashMap<String, String> mapData);

    /**
     * Paged similar-book recommendations for a book. The relative path has no leading slash, so
     * Retrofit resolves it against the base URL's path rather than the host root; with a base URL
     * that has no path both forms give the same URL. The sign goes in the query, while the signed
     * values are posted as form fields.
     */
    @FormUrlEncoded
    @POST("v8/book3/recommend.api")
    Single<BaseBookResp<BookClassificationModel>> getRecommendLikeBooks(@Field("bid") String bid,
                                                                        @Field("timestamp") String timestamp,
                                                                        @Field("start") int start,
                                                                        @Field("nsc") String nsc,
                                                                        @Field("nci") String nci,
                                                                        @Field("channel") String channel,
                                                                        @Query("sign") String requestSign,
                                                                        @Query("app") String app,
                                                                        @QueryMap Map<String, String> mapData);


    /**
     * 获取章节列表
     *
     * @param mapData   除了各种渠道标识字段外的所有参数的键值
     * @param bid       小说id
     * @param nsc       渠道
     * @param nci       版本号
     * @param gid       gid
     * @param channel   渠道
     * @param timestamp 时间戳
     * @param sign      签名
     */
    @FormUrlEncoded
    @POST("/v8/book/chapter.api")
    Single<ShanDianBookChapterModel> getBookChapterPackage(@QueryMap Map<String, String> mapData,
                                                           @Field("bid") String bid,
                                                           @Field("nsc") String nsc,
                                                           @Field("nci") String nci,
                                                           @Field("gid") String gid,
                                                           @Field("channel") String channel,
                                                           @Field("timestamp") String timestamp,
                                                           @Query("sign") String sign);

    /**
     * 获取小说内容
     *
     * @param mapData   除了各种渠道标识字段外的所有参数的键值
     * @param bid       小说ID
     * @param chapterid 章节id
     * @param uuid      设备号
     * @param nsc       渠道
     * @param nci       版本号
     * @param gid       gid
     * @param channel   渠道
     * @param timestamp 时间戳
     */
    @FormUrlEncoded
    @POST("/v8/book/content.api")
    Single<ShanDianBookContentModel> getShanDianBookChapterContent(@QueryMap Map<String, String> mapData,
                                                                   @Field("bid") String bid,
                                                                   @Field("chapterid") String chapterid,
                                                                   @Field("nsc") String nsc,
                                                                   @Field("nci") String nci,
                                                                   @Field("gid") String gid,
                                                                   @Field("channel") String channel,
                                                                   @Field("timestamp") String timestamp,
                                                                   @Query("uuid") String uuid,
                                                                   @Query("sign") String sign,
                                                                   @Query("app") String app);

    /**
     * 获取登录之后用户数据
     *
     * @param token auth token
     * @return Single<UserInfoModel>
     */
    @GET("/api/v8/account/index")
    Single<UserInfoModel> getUserInfo(@Query("token") String token);


    /**
     * @param mapData 参数配置和参数数据
     * @param sign    签名
     */
    @FormUrlEncoded
    @POST("/api/v1/account/index")
    Single<UserInfoModel> getUserInfoA(@FieldMap Map<String, String> mapData, @Query("sign") String sign);


    /**
     * 上传将要阅读的书籍
     *
     * @param mapData 参数配置和参数数据
     * @param sign    签名
     */
    @FormUrlEncoded
    @POST("/api/v8/history/sync")
    Single<BaseBookResp> syncBookHistory(@FieldMap Map<String, String> mapData, @Query("sign") String sign);


    /**
     * Buys chapters csid through ceid for a logged-in user. Unlike the other signed calls, sign is
     * a form field and token a query parameter; the repository builds sign from bid, csid, ceid
     * and token in that order, so changing these parameters also means changing that digest.
     */
    @FormUrlEncoded
    @POST("/api/v8/account/buychapter")
    Single<BaseBookResp> buyBookChapter(@Query("token") String token,
                                        @Field("bid") String bid,
                                        @Field("csid") long csid,
                                        @Field("ceid") long ceid,
                                        @Field("sign") String sign);

    /**
     * 更新书架
     *
     * @param mapData 参数配置和参数数据
     * @param sign    签名
     */
    @FormUrlEncoded
    @POST("/api/v8/shelf/update")
    Single<BaseBookResp<List<Object>>> updateBookShelfList(@FieldMap Map<String, String> mapData, @Query("sign") String sign);

    /**
     * 获得书架
     *
     * @param mapData 参数配置和参数数据
     * @param sign    签名
     */
    @FormUrlEncoded
    @POST("/api/v8/shelf/get")
    Single<BaseBookResp<Object>> getBookShelfList(@FieldMap Map<String, String> mapData, @Query("sign") String sign);


    /**
     * 获取书籍详情
     *
     * @param bid       bid
     * @param timestamp 时间戳
     * @param channel   渠道
     * @param nsc       渠道
     * @param nci       版本号
     * @param mapData   用来算参数的
     */
    @FormUrlEncoded
    @POST("/2/v8/book3/detail.api")
    Single<BaseBookResp<BookDetailModel>> getBookDetail(@Field("bid") String bid,
                                                        @Field("timestamp") String timestamp,
                                                        @Field("channel") String channel,
                                                        @Field("nsc") String nsc,
                                                        @Field("nci") String nci,
                                                        @Query("uuid") String uuid,
                                                        @QueryMap Map<String, String> mapData,
                                                        @Query("sign") String sign, @Query("app") String app);



    /*--------------------------  书商城页面接口-------------------*/

    /**
     * 获取标签
     *
     * @return Single<BaseBookResp<TagData>>
     */
    @GET("/api/v8/labeltop/list?label_id=2&start=0&limit=0")
    Single<BaseBookResp<TagData>> loadTags();

    /**
     * 获取书城大图banner
     *
     * @return Single<BaseBookResp<List<BookShopBanner>>
     */
    @GET("/api/v8/banner")
    Single<BaseBookResp<List<BookShopBanner>>> loadBookShopBanner();

    /**
     * 随机获取高分小说数据
     *
     * @param start 起始点
     * @param limit 显示个数
     * @return Single<BaseBookResp<BookShopHighScoreModel>
     */
    @GET("/api/v8/book/rand")
    Single<BaseBookResp<BookShopHighScoreModel>> loadHighScoreData(@Query("start") int start, @Query("limit") int limit);



    /*--------------------------  书籍详情页面接口-------------------*/


    /**
     * 获取评论的本章评论
     *
     * @param mapData 参数配置和参数数据（其中包含 bid、uid、csid）
     * @return 本章评论的json数据
     */
    @GET("/api/v8/comment/chapter/list")
    Single<BaseBookResp<BookCommentsModel<CommentChapterModel>>> getCommentListChapter(@QueryMap Map<String, String> mapData);

    /**
     * 提交评论的本章评论
     *
     * @param mapData 参数配置和参数数据（其中包含 bid、uid、csid）
     * @param sign    签名
     */
    @FormUrlEncoded
    @POST("/api/v8/comment/chapter/add")
    Single<BaseBookResp<List>> postCommentChapter(@FieldMap Map<String, String> mapData, @Query("sign") String sign);

    /**
     * 提交评论的本书籍评论
     *
     * @param mapData 参数配置和参数数据（其中包含 bid、uid、csid）
     * @param sign    签名
     */
    @FormUrlEncoded
    @POST("/api/v8/comment/book/add")
    Single<BaseBookResp> addBookComment(@FieldMap Map<String, String> mapData, @Query("sign") String sign);

    /**
     * 获取评论的评论之后的评论详情页面
     *
     * @param commentId 评论ID
     * @param start     分页
     * @param limit     每页个数
     * @return 评论回复列表
     */
    @GET("/api/v8/comment/book/reply/list")
    Single<BaseBookResp<BookCommentsModel<CommentReplyModel>>> getCommentDetail(@Query("comment_id") int commentId, @Query("start") int start, @Query("limit") int limit);

    /**
     * 书籍评论点赞、点踩
     *
     * @param mapData 参数配置和参数数据
     * @param sign    签名
     * @return Single<BaseBookResp>
     */
    @FormUrlEncoded
    @POST("/api/v8/comment/follow")
    Single<BaseBookResp> vote(@FieldMap Map<String, String> mapData, @Query("sign") String sign);

    /**
     * 评论回复提交
     *
     * @param mapData 参数配置和参数数据
     * @param sign    签名
     * @return Single<BaseBookResp>
     */
    @FormUrlEncoded
    @POST("/api/v8/comment/book/reply/add")
    Single<BaseBookResp> addCommentReply(@FieldMap Map<String, String> mapData, @Query("sign") String sign);


    /*----------------------------------  日志 ---------------------------------*/

    @GET("/v8/log3/detail/?act=open")
    Single<Void> postOpenBookDetailLog(@Query("bid") String bid, @Query("cid") String cid,
                                                @Query("ref") String ref, @Query("_t") String time,
                                                @Query("nsc") String nsc, @Query("nci") String nci,
                                                @QueryMap HashMap<String, String> mapData);


    /**
     * Reading-census log, fire-and-forget like the detail log above. Single<Void> emits nothing
     * useful; the body is ignored. Fixed act=census stays in the path and the QueryMap adds the
     * shared device fields; a key in the map that matches a named parameter is sent twice.
     */
    @GET("/v8/log3/reader/?act=census")
    Single<Void> postReaderTenLog(@Query("bid") String bid, @Query("cid") String cid,
                                           @Query("chapterid") String chapterid, @Query("_t") String time,
                                           @Query("nsc") String nsc, @Query("nci") String nci,
                                           @QueryMap HashMap<String, String> mapData);
}
