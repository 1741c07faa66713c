/*
 * Wraps the LogApi proxy built from the shared Retrofit instance, and is itself a lazily created
 * singleton. Most methods pass their arguments straight to LogApi and hand back the cold Single
 * for the caller to subscribe. sendActLog instead reads the stored first-open values, subscribes
 * on its own and ignores the outcome. The two first-open calls percent-encode the deeplink before
 * sending it. openApp and screenshots join their values into a key=value string, run it through
 * SecurityDemo.jiamijietu and post the result as text/plain, and screenshots also reads and clears
 * the isfirst flag.
 */
package com.garvaria.fanxing.model.remote;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.garvaria.fanxing.App;
import com.garvaria.fanxing.model.shandian.BaseBookResp;
import com.garvaria.fanxing.model.shandian.UserInfoModel;
import com.garvaria.fanxing.utils.DeviceUtils;
import com.garvaria.fanxing.utils.FastClickUtils;
import com.garvaria.fanxing.utils.SharedPreUtils;
import com.garvaria.fanxing.uuid.SecurityDemo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

    public class LogRepository {

        private final LogApi mLogApi;

        private LogRepository() {
            // The proxy is created once, when the holder builds the only instance.
            mLogApi = LogRemoteHelper.getInstance().getRetrofit().create(LogApi.class);
        }

        public static LogRepository getInstance() {
            return LogRepositoryHolder.instance;
        }

        public Single<Void> selectSex(String sex, String stn) {
            return mLogApi.selectSex(sex, stn);
        }

        /**
         * Starts true, and within this class only screenshots reads and clears it, so the first
         * screenshots call skips its throttle and foreground checks.
         */
        boolean isfirst = true;

        public void sendActLog(String act) {
            String first_open_time = "1";
            String first_open_deeplink = "null";
            try {
                // When nothing is stored, the fallback is the current time in whole seconds, e.g.
                // 1234567 ms gives "1234".
                first_open_time = SharedPreUtils.getString("First_app_time", String.valueOf(System.currentTimeMillis() / 1000));
                first_open_deeplink = SharedPreUtils.getString("first_open_deeplink", "null");
            } catch (Exception e) {
                // The "1" default never reaches the request, because a throw from either read
                // lands here and replaces the time. In that case the deeplink stays "null".
                first_open_time = String.valueOf(System.currentTimeMillis() / 1000);
            }
            // Subscribes here rather than returning the Single, and the observer ignores both
            // success and error, so a failed log is dropped. With two subscribeOn calls, RxJava
            // starts the request on the one nearest the source, the new thread.
            sendAcitLog(App.getContext(), act, first_open_time, first_open_deeplink)
                    .subscribeOn(Schedulers.newThread())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<Void>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onSuccess(@NonNull Void aVoid) {

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                        }
                    });
        }


        private Single<Void> sendAcitLog(Context context, String act, String first_open_time, String first_open_deeplink) {
            // The deeplink is percent-encoded here, and Retrofit sends it as it is. For example, "a
            // b&c" becomes "a+b%26c". An empty or null value is sent as given.
            if (!StringUtils.isEmpty(first_open_deeplink)) {
                try {
                    first_open_deeplink = URLEncoder.encode(first_open_deeplink, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                }
            }
            // The shared device fields from DeviceUtils become query parameters alongside act and
            // the two first-open values.
            return mLogApi.sendAcitLog(DeviceUtils.getLogCommonFields(context), act, first_open_time, first_open_deeplink);
        }

        /**
         * app首次打开日志接口
         */
        public Single<Void> sendAppFirstLog(final Context context, final String first_open_time,
                                            String first_open_deeplink,
                                            String nsc,
                                            String nci) {
            // The log line prints the deeplink before encoding. The string "null" is not empty, so
            // it is encoded too and comes out unchanged.
            LogUtils.e("sendAcitLog    first_open_deeplink  " + first_open_deeplink);
            if (!StringUtils.isEmpty(first_open_deeplink)) {
                try {
                    first_open_deeplink = URLEncoder.encode(first_open_deeplink, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                }
            }
            return mLogApi.sendAppFirstLog(DeviceUtils.getLogCommonFields(context),
                    first_open_time, first_open_deeplink, nsc, nci);
        }

        public Single<Void> closeApp(HashMap<String, String> map) {
            return mLogApi.closeApp(map);
        }

        public Single<Void> closeReader(HashMap<String, String> map, String act,
                                        String bookid, String chapterId,
                                        String cid) {
            return mLogApi.closeReader(map, act, bookid, chapterId, cid);
        }

        public Single<Void> openReader(HashMap<String, String> map, String act,
                                       String bookid, String chapterId,
                                       String cid) {
            return mLogApi.openReader(map, act, bookid, chapterId, cid);
        }

        public Single<Void> newChapterReader(HashMap<String, String> map, String act,
                                             String bookid, String chapterId,
                                             String cid) {
            return mLogApi.newChapterReader(map, act, bookid, chapterId, cid);
        }

        public Single<Void> addBookShelf(HashMap<String, String> map, String act,
                                         String bookid,
                                         String cid) {
            return mLogApi.addBookShelf(map, act, bookid, cid);
        }

        public Single<Void> bookDetailLog(HashMap<String, String> map,
                                          String uid,
                                          String bid,
                                          String ref,
                                          String refcode,
                                          String cid) {
            return mLogApi.bookDetailLog(map, uid, bid, ref, refcode, cid);
        }

        public Single<Void> sendPermissionLog(String act) {
            LogUtils.e("   权限日志接口   " + act);
            // The app parameter is a fixed literal, so only act varies between calls.
            return mLogApi.sendPermissionLog("FXBook", act);
        }


        public Single<Void> openApp(Context context, String carrier,
                                    String chapter_count, String use_time, String packages) {
            // These two stored values are read fresh on every call and appended raw to the string
            // below.
            String nsc = SharedPreUtils.getString("is_vpn");
            String nci = SharedPreUtils.getString("is_san");
            // Values are joined without escaping. For example, carrier "X" and chapter_count "3"
            // start the string as carrier=X&chapter_count=3&use_time=...
            String s = "carrier=" + carrier + "&" +
                    "chapter_count=" + chapter_count + "&" +
                    "use_time=" + use_time + "&" +
                    "packages=" + packages + "&" +
                    "nsc=" + nsc + "&" +
                    "nci=" + nci;
            // The whole string, not each value, goes through SecurityDemo.jiamijietu, and its
            // result is the entire request body.
            String data = SecurityDemo.jiamijietu(s);
            return mLogApi.openApp(DeviceUtils.getLogCommonFields(context),
                    RequestBody.create(MediaType.parse("text/plain"), data));
        }

        //截屏数据接口
        public Single<UserInfoModel> screenshots(Context context, String page,
                                                 String book_id) {
            String s = "";
            // After the first call, the request is sent only when both the click throttle and
            // the foreground check pass.
            if (!isfirst) {
                // The returned Single never calls its observer, so a subscriber gets neither
                // success nor error. The background case below behaves the same way.
                if (!FastClickUtils.isClickAllowed()) {
                    return new Single<UserInfoModel>() {
                        @Override
                        protected void subscribeActual(@NonNull SingleObserver<? super UserInfoModel> observer) {
                        }
                    };
                }
                if (!com.garvaria.fanxing.utils.StringUtils.isRunForeground(context)) {
                    LogUtils.e(" 后台运行中 ");
                    return new Single<UserInfoModel>() {
                        @Override
                        protected void subscribeActual(@NonNull SingleObserver<? super UserInfoModel> observer) {
                        }
                    };
                }
            } else {
                // Only the first call lands here, and the flag is never set back to true.
                isfirst = false;
            }
            String nsc = SharedPreUtils.getString("is_vpn");
            String nci = SharedPreUtils.getString("is_san");
            // For page "read" and book_id "42", this builds page=read&bid=42&nsc=...&nci=...
            // before SecurityDemo.jiamijietu runs on it.
            s = "page=" + page + "&" +
                    "bid=" + book_id + "&" +
                    "nsc=" + nsc + "&" +
                    "nci=" + nci;
            String data = SecurityDemo.jiamijietu(s);
            return mLogApi.screenshots(DeviceUtils.getLogCommonFields(context),
                    RequestBody.create(MediaType.parse("text/plain"), data));
        }


        /**
         * 异常上报
         */
        public Single<BaseBookResp<Object>> uploadExceptionToServer(Map<String, String> param, String app, String pbv, String timestamp, String info) {
            return mLogApi.uploadExceptionToServer(param, app, pbv, timestamp, info);
        }

        /**
         * Its static field is initialized once, on the first getInstance call, which builds the
         * repository and its LogApi proxy.
         */
        private static abstract class LogRepositoryHolder {
            static final LogRepository instance = new LogRepository();
        }
    }
