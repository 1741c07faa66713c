/*
 * Wraps the Retrofit book API in a singleton and adds request details that callers do not pass:
 * the stored uuid preference, a fixed app name and, for some calls, a request sign. Local signing
 * builds the field map, joins it with SignUtil, appends a fixed secret suffix, MD5-hashes the
 * result with IOUtils and upper-cases it. The map is then sent as form fields, with the sign as a
 * query parameter. Other methods forward a sign the caller computed, or need none.
 */
package com.garvaria.fanxing.ui.reader.remote;

import android.content.Context;
import android.text.TextUtils;

import com.garvaria.fanxing.model.bean.BookClassificationModel;
import com.garvaria.fanxing.model.bean.BookShopBanner;
import com.garvaria.fanxing.model.bean.BookShopHighScoreModel;
import com.garvaria.fanxing.model.shandian.BaseBookResp;
import com.garvaria.fanxing.model.shandian.BookDetailModel;
import com.garvaria.fanxing.model.shandian.GoodsModel;
import com.garvaria.fanxing.model.shandian.UserInfoModel;
import com.garvaria.fanxing.model.tag.TagData;
import com.garvaria.fanxing.ui.reader.model.chapter.ShanDianChapter;
import com.garvaria.fanxing.ui.reader.model.content.ShanDianContentData;
import com.garvaria.fanxing.utils.DeviceUtils;
import com.garvaria.fanxing.utils.IOUtils;
import com.garvaria.fanxing.utils.SharedPreUtils;
import com.common.adlibrary.utils.SignUtil;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShanDianRemoteRepository {
    private final ShanDianBookApi mShanDianBookApi;

    public static ShanDianRemoteRepository getInstance() {
        return RepositoryHolder.INSTANCE;
    }

    /**
     * 获取具体书籍的多张小说数据
     *
     * @param mapData   除了各种渠道标识字段外的所有参数的键值
     * @param bid       书籍bid
     * @param nsc       渠道
     * @param nci       版本号
     * @param gid       gid
     * @param channel   渠道
     * @param timestamp 时间戳
     * @param sign      签名
     */
    public Single<List<ShanDianChapter>> getShanDianBookChapters(Map<String, String> mapData, String bid,
                                                                 String nsc,
                                                                 String nci,
                                                                 String gid,
                                                                 String channel,
                                                                 String timestamp,
                                                                 String sign) {
        // A null chapter list becomes an empty ArrayList, so subscribers get a list rather than
        // null.
        return mShanDianBookApi.getBookChapterPackage(mapData, bid, nsc, nci, gid, channel, timestamp, sign)
                .map(shanDianBookChapterModel -> shanDianBookChapterModel.getData().getChapters() == null ? new ArrayList<>(1) : shanDianBookChapterModel.getData().getChapters());
    }


    /**
     * 获取具体小说的当前章节内容
     *
     * @param mapData   除了各种渠道标识字段外的所有参数的键值
     * @param bid       书籍bid
     * @param chapterid 章节ID
     * @param nsc       渠道
     * @param nci       版本号
     * @param gid       gid
     * @param channel   渠道
     * @param timestamp 时间戳
     * @param sign      签名
     */
    public Single<ShanDianContentData> getShanDianChapterInfo(Map<String, String> mapData, String bid,
                                                    String chapterid, String nsc, String nci, String gid,
                                                    String channel, String timestamp, String sign) {
        return mShanDianBookApi.getShanDianBookChapterContent(mapData, bid, chapterid, nsc, nci, gid, channel, timestamp,
                SharedPreUtils.getString("uuid"), sign, "FXBook").map(data -> {
                    // RxJava's map may not return null, so a missing body or missing data becomes
                    // an IllegalStateException on the subscriber's error path.
                    if (data == null || data.getData()==null) {
                        throw new IllegalStateException("Server returned null data for chapter");
                    }
                    return data.getData();
                });
    }


    /**
     * 获取登录后的用户字段
     *
     * @param mapData 参数配置和参数数据
     */
    public Single<UserInfoModel> getUserInfoA(Map<String, String> mapData, String sign) {
        // The caller supplies both the fields and their sign; nothing is added or signed here.
        return mShanDianBookApi.getUserInfoA(mapData, sign);
    }



    /**
     * 购买章节接口，需要授权登录
     *
     * @param token token
     * @param bid   bid
     * @param csid  单章csid
     * @param ceid  范围章节的结束id
     * @return 购买结果
     */
    public Single<BaseBookResp> buyBookChapter(String token, String bid, long csid, long ceid) {
        // Hashes bid, csid, ceid and token joined with no separators, then a fixed suffix. For
        // example, bid "b1", csid 5, ceid 9 and token "t" give "b159t" plus the suffix, so the
        // order of these values decides the sign.
        String sign = IOUtils.md5((bid + csid + ceid + token + "magic"));
        // The token goes in the query string; bid, both ids and the sign go in the form body.
        return mShanDianBookApi.buyBookChapter(token, bid, csid, ceid, sign);
    }


    /*--------------------------  书商城页面接口-------------------*/


    /**
     * 获取标签
     *
     * @return Single<BaseBookResp<TagData>>
     */
    public Single<BaseBookResp<TagData>> loadTags() {
        return mShanDianBookApi.loadTags();
    }


    /**
     * 获取书城banner
     *
     * @return Single<BaseBookResp<List < BookShopBanner>>
     */
    public Single<BaseBookResp<List<BookShopBanner>>> getBookShopBanner() {
        return mShanDianBookApi.loadBookShopBanner();
    }

    /**
     * 获取详情页面最底部排行榜那些 相似推荐小说数据
     *
     * @param bid       书籍ID
     * @param timestamp 时间戳
     * @param start     表示从哪一个数据开始
     * @param nsc       渠道
     * @param nci       版本号
     * @param channel   渠道
     * @param requestSign   请求的签名
     * @param mapData   渠道等信息
     * @return 推荐书籍数据
     */
    public Single<BaseBookResp<BookClassificationModel>> getRecommendLikeBooks(String bid, String timestamp, int start,String nsc,String nci,
                                                                               String channel, String requestSign, Map<String, String> mapData) {
        // The app parameter is fixed here, while the sign and the remaining channel fields come
        // from the caller.
        return mShanDianBookApi.getRecommendLikeBooks(bid, timestamp, start, nsc, nci, channel, requestSign, "FXBook", mapData);
    }


    /**
     * 获取随机高评分的书籍数据
     *
     * @param start 显示的起始点
     * @param limit 显示的个数
     * @return Single<BaseBookResp<BookShopHighScoreModel>
     */
    public Single<BaseBookResp<BookShopHighScoreModel>> loadHighScoreBooks(int start, int limit) {
        return mShanDianBookApi.loadHighScoreData(start, limit);
    }

    // 书籍详情页面的接口
    public Single<BaseBookResp<BookDetailModel>> getShanDianBookDetail(String bid, String time, String nsc, String nci, String channel, Map<String, String> data, String sign) {
        // This method takes nsc and nci before channel but forwards channel ahead of them, as the
        // API expects. The uuid is read from preferences and the app name is fixed.
        return mShanDianBookApi.getBookDetail(bid, time, channel, nsc, nci, SharedPreUtils.getString("uuid"), data, sign, "FXBook");
    }

    public Single<GoodsModel> getGoods() {
        return mShanDianBookApi.getGoods();
    }


    /**
     * 发布书籍评论
     *
     * @param mapData 参数配置和参数数据
     * @return Single<BaseBookResp>
     */
    public Single<BaseBookResp> addBookComment(Map<String, String> mapData) {
        // A null map returns null instead of a Single, so callers must check before subscribing.
        if (mapData == null) return null;
        String joinedPairs = SignUtil.putPairsSequenceAndTogether(mapData);
        // The same map object is signed and then sent, so any entry added after this line would
        // not be covered by the sign.
        String sign = IOUtils.md5(joinedPairs + "&secret=YOUR_SIGN_SECRET").toUpperCase();
        return mShanDianBookApi.addBookComment(mapData, sign);
    }

    /**
     * 评论的评论提交
     *
     * @param content 内容
     * @param uid     用户唯一ID
     * @param id      评论ID
     * @return Single<BaseBookResp>
     */
    public Single<BaseBookResp> addCommentReply(String content, int id, String uid) {
        // A fresh map with exactly three fields; the id becomes text by concatenation, so 42
        // becomes "42".
        Map<String, String> mapData = new HashMap<>();
        mapData.put("content", content);
        mapData.put("comment_id", id + "");
        mapData.put("uid", uid);
        // Signed the same way as addBookComment.
        String joinedPairs = SignUtil.putPairsSequenceAndTogether(mapData);
        String sign = IOUtils.md5(joinedPairs + "&secret=YOUR_SIGN_SECRET").toUpperCase();
        return mShanDianBookApi.addCommentReply(mapData, sign);
    }


    /**
     * 上传将要阅读的书籍
     *
     * @param bid       bid
     * @param chapterId 文章的id
     * @param uuid      设备号
     * @param uid       用户ID
     * @param timestamp 时间戳
     * @return Single<BaseBookResp>
     */
    public Single<BaseBookResp> syncBookHistory(String bid, int chapterId, String chapterTitle, String uuid, String uid, long timestamp) {
        Map<String, String> mapData = new HashMap<>();
        mapData.put("bid", bid);
        // chapterId and timestamp become decimal strings through concatenation; for example, 12345
        // becomes "12345".
        mapData.put("chapter_id", chapterId + "");
        try {
            mapData.put("chapter_title", chapterTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mapData.put("uuid", uuid);
        // uid is added only when it is non-empty, so a sync without a user both sends and signs
        // one field fewer.
        if (!TextUtils.isEmpty(uid)) {
            mapData.put("uid", uid);
        }
        mapData.put("timestamp", timestamp + "");
        // The sign is computed only after every field is in the map, because it must cover exactly
        // what is sent.
        String joinedPairs = SignUtil.putPairsSequenceAndTogether(mapData);
        String sign = IOUtils.md5(joinedPairs + "&secret=YOUR_SIGN_SECRET").toUpperCase();

        return mShanDianBookApi.syncBookHistory(mapData, sign);
    }

    public Single<Void> postOpenBookDetailLog(Context context, String bid, String cid, String ref, String time, String nsc) {
        // The nci parameter is filled from the stored "is_san" preference, not from a caller
        // value. The shared log fields come from DeviceUtils for the given context.
        return mShanDianBookApi.postOpenBookDetailLog(bid, cid, ref, time, nsc, SharedPreUtils.getString("is_san"), DeviceUtils.getLogCommonFields(context));
    }

    public Single<Void> postReaderTenLog(Context context, String bid, String cid, String chapterid, String time, String nsc) {
        // Same query setup as postOpenBookDetailLog, with chapterid in place of ref.
        return mShanDianBookApi.postReaderTenLog(bid, cid, chapterid, time, nsc, SharedPreUtils.getString("is_san"), DeviceUtils.getLogCommonFields(context));
    }

    private ShanDianRemoteRepository() {
        // Creating the proxy from the helper's Retrofit means its base URL, timeouts, Gson
        // converter and RxJava adapter apply to every call.
        mShanDianBookApi = ShanDianRemoteHelper.getInstance().getRetrofit().create(ShanDianBookApi.class);
    }

    /**
     * INSTANCE is built on the first getInstance call, which in turn triggers creation of the
     * helper's Retrofit.
     */
    private abstract static class RepositoryHolder {
        static final ShanDianRemoteRepository INSTANCE = new ShanDianRemoteRepository();
    }

}
