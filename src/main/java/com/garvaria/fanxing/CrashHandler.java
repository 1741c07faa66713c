/*
 * Process-wide uncaught-exception handler kept as one eagerly created instance. init must be
 * called with a context to remember the previous default handler and install this one, and App
 * does this at startup. On a crash it stamps the time, turns the stack trace into text and stores
 * it through BookRepository. It then passes the crash to the previous handler or, if there was
 * none, kills the process after a pause. uploadExceptionToServer separately sends a log string
 * with device info and the app version on an IO thread.
 */
package com.garvaria.fanxing;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.garvaria.fanxing.model.local.BookRepository;
import com.garvaria.fanxing.model.remote.LogRepository;
import com.garvaria.fanxing.model.shandian.BaseBookResp;
import com.garvaria.fanxing.utils.DeviceUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance = new CrashHandler();
    private Context context;
    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultCrashHandler;

    //private to guarentee singleton
    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * Prints the trace into a StringWriter through a PrintWriter. It returns an empty string if
     * printing throws, and the finally block closes the writer either way.
     */
    private String getStackTraceInfo(Throwable ex) {
        StringWriter stringWriter=new StringWriter();

        PrintWriter printWriter=null;
        try {
            printWriter=new PrintWriter(stringWriter);
            ex.printStackTrace(printWriter);
        }catch (Exception e){
            return "";
        }
        finally {
            if (printWriter!=null)
                printWriter.close();
        }

        return stringWriter.toString();
    }

    public void init(Context context) {
        // The current handler is read before this one replaces it, so uncaughtException can chain
        // to it.
        this.mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        long now = System.currentTimeMillis();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(now));
        String stackTraceInfo = getStackTraceInfo(e);
        // The stored entry is the timestamp, two spaces, then the full trace text.
        String errorLog = time + "  " + stackTraceInfo;

        // This runs on the crashing thread; a save that throws must not keep the default handler
        // below from being reached.
        try {
            BookRepository.getInstance().saveCrashLog("crash_log",
                    "log",errorLog);
        } catch (Exception ignored) {
        }
        e.printStackTrace();

        if (mDefaultCrashHandler != null) {
            LogUtils.e("111");
            // Passing the crash on lets the previous handler finish the crash handling.
            mDefaultCrashHandler.uncaughtException(t, e);
        } else {
            LogUtils.e("222");
            // With no previous handler, it waits 2000 ms and then kills its own process. An
            // interrupt only cuts the wait short.
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e1) {
            }
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
    public void uploadExceptionToServer(String log)
    {
        // Stays null if building the request throws, and the method then returns without sending
        // anything.
        Single<BaseBookResp<Object>> single = null;
        try {
            single = LogRepository.getInstance()
                    .uploadExceptionToServer(DeviceUtils.getDeviceInfoMap(), "FXBook"
                            ,DeviceUtils.getVersionName(context)
                            ,String.valueOf(System.currentTimeMillis() / 1000l)
                            ,log);
        } catch (Exception e) {

        }
        if (single == null)
            return;

        // The request runs on the IO scheduler and its result arrives on the main thread. onError
        // ignores failures, and the Disposable is not kept, so nothing here can cancel the
        // request.
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseBookResp<Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseBookResp<Object> objectBaseBookResp) {
                        LogUtils.e("uploadExceptionToServer");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                });
    }
}
