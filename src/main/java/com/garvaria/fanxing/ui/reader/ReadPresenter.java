/*
 * Presenter for the reader screen that fetches a book's detail, chapter list and chapter bodies
 * from ShanDianRemoteRepository, and reorders the locally stored bookshelf. Every request signs
 * its parameters the same way: the SignUtil string plus a fixed secret, MD5-hashed and uppercased.
 * Results go to the attached ShanDianView. The detail and category calls are registered with
 * addDisposable, while the chapter download keeps its own Subscription in mChapterSub so that
 * detachView and the next loadChapter can cancel it.
 */
package com.garvaria.fanxing.ui.reader;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvaria.fanxing.model.local.BookRepository;
import com.garvaria.fanxing.presenter.contract.ReadContract;
import com.garvaria.fanxing.ui.base.RxPresenter;
import com.garvaria.fanxing.ui.reader.model.book.ShanDianBook;
import com.garvaria.fanxing.ui.reader.model.chapter.ShanDianChapter;
import com.garvaria.fanxing.ui.reader.model.content.ShanDianContentData;
import com.garvaria.fanxing.ui.reader.remote.ShanDianRemoteRepository;
import com.garvaria.fanxing.utils.DeviceUtils;
import com.garvaria.fanxing.utils.IOUtils;
import com.garvaria.fanxing.utils.RxUtils;
import com.garvaria.fanxing.utils.SharedPreUtils;
import com.common.adlibrary.utils.SignUtil;
import com.garvaria.fanxing.utils.ToastUtils;
import com.garvaria.fanxing.widget.page.TxtChapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class ReadPresenter extends RxPresenter<ReadContract.ShanDianView> implements ReadContract.ShanDianPresenter {



    private Subscription mChapterSub ;
    /**
     * Read once when the presenter is constructed, so a later change to the stored value is not
     * seen by this instance; it is sent and signed as nci in every request.
     */
    String nci=SharedPreUtils.getString("is_san");
    @Override
    public void addBookShelf(String bid) {
        // 获取书架
        String bookStr=SharedPreUtils.getString("bookshelfArr");
        // 获取UID
        String uid=SharedPreUtils.getString("uid");
        // With no stored bookshelf, the view is told the book is not yet on it and receives no
        // list.
        if(!TextUtils.isEmpty(bookStr)){
            List<ShanDianBook> shanDianBooks= new Gson().fromJson(bookStr,new TypeToken<List<ShanDianBook>>(){}.getType());
            boolean isCheck=false;
            if(shanDianBooks!=null&&shanDianBooks.size()>0){
                for (int i = 0; i <shanDianBooks.size() ; i++) {
                    if (bid.equals(shanDianBooks.get(i).getBid())){
                        ShanDianBook newShanDian=shanDianBooks.get(i);
                        shanDianBooks.remove(i);
                        // Reverse, append, reverse moves the found book to the front and keeps the
                        // others in order: [A,B,C] with bid B becomes [A,C], then [C,A], then
                        // [C,A,B], then [B,A,C].
                        Collections.reverse(shanDianBooks);
                        shanDianBooks.add(newShanDian);
                        Collections.reverse(shanDianBooks);
                        isCheck=true;
                        SharedPreUtils.putString("bookshelfArr",shanDianBooks.toString());
                        // 书架中已有这本书 ---把这一本移到最前
                    }
                }
            }
            // The first argument says whether a user id is stored; the second is true when the
            // book was not found on the shelf.
            mView.exitAndCheckAddedBookShelf(!TextUtils.isEmpty(uid),!isCheck,shanDianBooks);
        }else {
            mView.exitAndCheckAddedBookShelf(!TextUtils.isEmpty(uid),true,null);

        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels an in-flight chapter download, which addDisposable does not track.
        if(mChapterSub!=null){
            mChapterSub.cancel();
        }
    }

    @Override
    public void loadBookDetail(String bid,String nsc, Context mcontext) {
        //详情
        String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> map = new HashMap<>();
        map.put("channel", DeviceUtils.getChannelCode());
        map.put("timestamp", timestamp);
        map.put("bid", bid);
        map.put("nsc", nsc);
        map.put("nci", nci);
        // The signed map includes nci from preferences and the device channel code, which are also
        // passed as separate arguments.
        String toSign = SignUtil.putPairsSequenceAndTogether(map);
        String sign = IOUtils.md5(toSign + "&secret=YOUR_SIGN_SECRET").toUpperCase();

        addDisposable(ShanDianRemoteRepository.getInstance()
                .getShanDianBookDetail(bid,timestamp,nsc,nci,DeviceUtils.getChannelCode(),map,sign)
                       .doOnSuccess(data -> {
                })
                .compose(RxUtils::toSimpleSingle)
                .subscribe(resp -> {
                    // Responses whose code is not 200 are dropped without notifying the view.
                    if(resp.getCode()==200){
                        mView.showBookDetailUI(resp.getData());
                    }
                }, throwable -> {
                    // A failed detail request reports through the same error callback as chapter
                    // loading, plus a network toast.
                    mView.errorShanDianChapter();
                    ToastUtils.show("当前网络状态不好,请检查网络");
                }));

    }

    @Override
    public void loadCategory(Context mcontext,Map<String, String> param,String bid,String nsc,String gid) {
        //章节
        String timestamp = String.valueOf(System.currentTimeMillis());
        String channelCode = DeviceUtils.getChannelCode();
        Map map = new HashMap();
        map.put("bid", bid);
        map.put("nsc", nsc);
        map.put("nci", nci);
        map.put("gid", gid);
        map.put("channel", channelCode);
        map.put("timestamp", timestamp);
        String toSign = SignUtil.putPairsSequenceAndTogether(map);
        String sign = IOUtils.md5(toSign + "&secret=YOUR_SIGN_SECRET").toUpperCase();

        addDisposable(ShanDianRemoteRepository.getInstance()
                .getShanDianBookChapters(param,bid,nsc,nci,gid,channelCode,timestamp,sign)
                .doOnSuccess(data -> {
                    // Each returned chapter is tagged with the requested bid before it reaches the
                    // view.
                    for(ShanDianChapter chapter : data){
                        chapter.setBookId(bid);
                    }
                })
                .compose(RxUtils::toSimpleSingle)
                .subscribe(chapters -> {
                    mView.showShanDianCategory(chapters);
                }, throwable -> {
                    mView.errorShanDianChapter();
                }));
    }


    @Override
    public void loadChapter(Context mcontext, Map<String, String> param,String bookId,String nsc,String gid, List<TxtChapter> bookChapters) {
        //内容
        final int size = bookChapters.size();
        // 取消上次的任务，防止多次加载
        if (mChapterSub != null) mChapterSub.cancel();

        // 将要下载章节的网址
        List<Single<ShanDianContentData>> chapterInfos= new ArrayList<>(bookChapters.size());
        // Titles are queued in request order, and concat delivers results in that same order, so
        // polling one title per result pairs each body with its chapter.
        final Deque<String> chapterNames = new ArrayDeque<>(bookChapters.size());
        //内容接口
        String timestamp = String.valueOf(System.currentTimeMillis());
        // One timestamp and one channel code are shared by every chapter request in this batch.
        String channelCode = DeviceUtils.getChannelCode();
        for (int i = 0; i < size; ++i) {
            TxtChapter bookChapter = bookChapters.get(i);

            String chapterid = "" + bookChapter.getId();
            Map map = new HashMap();
            map.put("bid", bookId);
            map.put("chapterid", chapterid);
            map.put("nsc", nsc);
            map.put("nci", nci);
            map.put("gid", gid);
            map.put("channel", channelCode);
            map.put("timestamp", timestamp);
            // parameterMap carries the same keys as the signed map except nsc and nci, which are
            // passed as separate arguments.
            Map<String, String> parameterMap = new HashMap<>();
            parameterMap.put("bid", bookId);
            parameterMap.put("chapterid", chapterid);
            parameterMap.put("gid", gid);
            parameterMap.put("channel", channelCode);
            parameterMap.put("timestamp", timestamp);
            String toSign = SignUtil.putPairsSequenceAndTogether(map);
            String sign = IOUtils.md5(toSign + "&secret=YOUR_SIGN_SECRET").toUpperCase();
            chapterInfos.add(ShanDianRemoteRepository.getInstance()
                    .getShanDianChapterInfo(parameterMap, bookChapter.getBookId(), chapterid,nsc,nci,gid,channelCode,timestamp,sign));
            chapterNames.add(bookChapter.getTitle());
        }

        // 通过 concat 同时只能执行一个任务，请求、保存。
        Single.concat(chapterInfos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShanDianContentData>() {
                    // Holds the title of the chapter whose result is expected next, starting with
                    // the first queued title.
                    String chapterName = chapterNames.poll();

                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests all items at once; concat still subscribes to the Singles one
                        // at a time.
                        s.request(Integer.MAX_VALUE);
                        // Stored so that detachView or a later loadChapter call can cancel this
                        // download.
                        mChapterSub = s;
                    }

                    @Override
                    public void onNext(ShanDianContentData response) {
                        // 存储章节到本地
                        BookRepository.getInstance()
                                .saveChapterInfo(bookId,chapterName,response.getBody());

                        // Called once per saved chapter, not once per batch.
                        mView.finishShanDianChapter();

                        chapterName = chapterNames.poll();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The view hears of an error only when the failing chapter is the first in
                        // the list. chapterName still holds the title being fetched, so a failure
                        // on a later chapter ends the batch silently.
                        if (bookChapters.get(0).getTitle().equals(chapterName)) {
                            mView.errorShanDianChapter();

                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
