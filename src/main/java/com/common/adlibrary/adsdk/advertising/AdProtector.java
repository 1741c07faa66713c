/*
 * Guards against excessive ad clicking by storing each click in a local database and, when click
 * counts over sliding time windows reach thresholds from Constant_Ad, storing a timed punishment
 * whose end time is cached in memory as resumeTime. init must run first to obtain the DbController
 * and load any stored resume time. addClickRecord then inserts a click and runs checkPunish, which
 * consults isPunishing and the click and punishment histories before calling addNewPunishment.
 * checkShutdown separately tracks repeated clicks on the same ad id and can also raise a warning.
 * Click, interstitial and punishment events are reported through RemoteRepository as RxJava
 * Singles subscribed on the io scheduler and observed on the main thread.
 */
package com.common.adlibrary.adsdk.advertising;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.common.adlibrary.adsdk.bean.AdBean;
import com.common.adlibrary.database.AdClick;
import com.common.adlibrary.database.DbController;
import com.common.adlibrary.database.Punish;
import com.common.adlibrary.net.RemoteRepository;
import com.common.adlibrary.utils.Constant_Ad;
import com.common.adlibrary.utils.DeviceUtils;
import com.common.adlibrary.utils.MD5Util;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

public class AdProtector {

    /**
     * Set only by init; insertAdClick, checkPunish and addNewPunishment dereference it, so init
     * must run before any of them.
     */
    private static DbController mDbController;    //数据库访问类
    private static boolean hasInit = false;      //是否执行过初始化
    /**
     * null means no punishment is active; isPunishing clears it lazily once the stored time has
     * passed.
     */
    private static Date resumeTime = null;       //解禁时间指针
    /**
     * lastImpId and impIdClickTimes hold the current run of consecutive checkShutdown calls with
     * the same ad id.
     */
    private static String lastImpId = null;
    private static int impIdClickTimes = 0;

    public final static String PUNISH_TYPE_NOTICE = "notice";
    public final static String PUNISH_TYPE_WARN = "warn";
    /**
     * Multiplied by 24 this gives 8760 hours, the window in which past warnings are counted to
     * pick the escalation level.
     */
    public final static int    MAX_SEARCH_DAYS    = 365;

    // 调试输出，当前不输出任何内容
    private static void debug(String info) {
    }

    /**
     * Initializing AdProtector
     * @param context
     */
    public static void init(Context context) {

        // Later calls return here, so the context passed on the first call decides which
        // DbController is used.
        if(hasInit)	return;

        mDbController = DbController.getInstance(context);

        // Restores a punishment stored in an earlier session, so it still applies after a restart.
        setResumeTime(mDbController.getPuDate());

        hasInit = true;
    }

    private static void setResumeTime(Date rt) {
        resumeTime = rt;
    }

    /**
     * 广义的广告位指的是广告网络的广告位id
     * @param listac	点击记录
     * @param pos	广告位，不填是查询APP中所有广告的点击
     * @param hours	向前查询的小时数
     * @return int	返回点击个数
     */
    private static int countAdClick(List<AdClick> listac, String pos, int hours) {
        // A null or empty history counts as zero clicks.
        if (listac == null || listac.size() == 0) {
            return 0;
        }
        int count = 0;

        Calendar calendar = Calendar.getInstance();
        // The cutoff is now minus hours; for hours 24 at 15:00 it is 15:00 the day before, and
        // only clicks strictly after it count. An empty or null pos counts clicks at every
        // position.
        calendar.add(Calendar.HOUR_OF_DAY, -1 * hours);
        Date date = calendar.getTime();

        for (AdClick bean : listac) {
            if (bean.getTime().after(date)){
                if (StringUtils.isEmpty(pos) || bean.getPosition().equals(pos))
                    count++;
            }
        }
        return count;
    }

    /**
     * 返回指定时间后的惩罚条目
     * @param listpu	惩罚记录
     * @param type	惩罚类型，空值时统计所有类型
     * @param hours	向前查询的小时数
     * @return int
     */
    private static int countPunish(List<Punish> listpu, String type, int hours) {
        if(listpu == null || listpu.size() == 0) {
            return 0;
        }
        int count = 0;

        // punish_time is compared as epoch seconds; for hours 8760 the cutoff is 31,536,000
        // seconds before now, and only entries strictly newer count.
        long nowTime = System.currentTimeMillis() / 1000;
        int date = (int) (nowTime - 3600 * hours);

        for (Punish pNode : listpu) {
            if(pNode.getPunish_time() > date) {
                if (StringUtils.isEmpty(type) || pNode.getPunish_type().equals(type)) {
                    count++;
                }
            }
        }
        return count;
    }

    private static void resetResumeTime() {
        resumeTime = null;
    }
    /**
     * Returns true only while now is before resumeTime; once that time has passed it clears
     * resumeTime so later calls skip the date check.
     */
    public static boolean isPunishing() {
        if(resumeTime != null) {		//有惩罚时间标记
            Date now = new Date();
            if(now.before(resumeTime)) {
                return true;
            } else {
                resetResumeTime();
                return false;
            }
        }
        return false;
    }

    /**
     * 在新线程中上报广告点击
     * @param activity
     * @param adid
     * @param adnetworkid
     * @param adnetwork
     * @param adtype
     * @param clickUniqueID
     */
    public static void sendClickLog(Activity activity, String adid, String adnetworkid, String adnetwork, String adtype, String clickUniqueID){
        // Runs the report on a plain new thread; the request itself is additionally moved to the
        // io scheduler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendAdClickLog(activity, adid, adnetworkid, adnetwork, adtype, clickUniqueID);
            }
        }).start();
    }

    private static void sendAdClickLog(Activity activity, String adid, String adnetworkid, String adnetwork, String adtype, String clickUniqueID) {
        // If hashing throws, the raw clickUniqueID is sent instead of its MD5.
        String Md5clickUniqueID = clickUniqueID;
        try {
            Md5clickUniqueID = MD5Util.getMD5(clickUniqueID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Subscribing starts the request; onSuccess and onError run on the main thread.
        RemoteRepository.getInstance().getAdClickEveryTime(AdFactory.getNsca(), AdFactory.getNcia(), adid, adtype, adnetwork, adnetworkid, Md5clickUniqueID, DeviceUtils.getLogCommonFields(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new SingleObserver<AdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(AdBean bean) {
                        handleAdClickResult(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(" 每次点击上报失败  :  " + e);
                    }
                });


    }

    private static void handleAdClickResult(AdBean response) {
        response.getCode();
    }


    /**
     * 点击上报
     * @param mActivity
     * @param adid
     * @param adnetworkid
     * @param adnetwork
     * @param adtype
     */
    public static void sendMaxInterstitialLog(Activity mActivity, String adid, String adnetworkid, String adnetwork, String adtype) {
        // Same Single pattern as the click report, but the response is only logged.
        RemoteRepository.getInstance().getAdMaxInterstitialLog(adid, adnetworkid, adnetwork, adtype, DeviceUtils.getLogCommonFields(mActivity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        handleMaxInterstitialResponse(responseBody);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i(" 每次点击上报失败  :  " + e);
                    }
                });

    }

    private static void handleMaxInterstitialResponse(ResponseBody responseBody) {
        LogUtils.i("每次点击上报成功     " + responseBody);
    }

    private static void sendPunishLog(Activity activity, String type, String punish_time, String resume_time) {
        // Durations and times arrive already converted to strings by addNewPunishment.
        RemoteRepository.getInstance().getAdPunish(
                        AdFactory.getNsca(),
                        AdFactory.getNcia(),
                        type,
                        punish_time,
                        resume_time,
                        DeviceUtils.getLogCommonFields(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new SingleObserver<AdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(AdBean bean) {
                        handleAdClickResult(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(" 惩罚事件  上报失败  :  " + e);
                    }
                });


    }

    /**
     * 如果同一个 ad_id 连续出现多次，说明不合理的频繁点击
     * 如果超过指定次数，就添加惩罚
     * @param activity
     * @param ad_id
     * @param pos
     * @param limit
     * @return {boolean} true: need to show shutdown decision
     */
    public synchronized static boolean checkShutdown(Activity activity, String ad_id, String pos, int limit) {
        // Null ids or a limit of 1 or less return false without touching the run counter.
        if (ad_id == null || pos == null) return false;
        if (limit <= 1) return false;

        // With limit 3 and ids A, A, A, the counter goes 1, 2, 3 and the third call adds a warning
        // and returns true. A different id B restarts the count at 1. The counter is not reset
        // after a warning, so a fourth A also returns true and adds another warning.
        if (lastImpId != null && lastImpId.equals(ad_id)) {   //2次相同impId的点击

            ++impIdClickTimes;

            if (impIdClickTimes >= limit) {
                addNewPunishment(activity, PUNISH_TYPE_WARN, Constant_Ad.shutdownWarnLevel);
                return true;
            } else {
                return false;
            }
        } else {
            lastImpId = ad_id;
            impIdClickTimes = 1;
            return false;
        }
    }

    /**
     * 插入一个广告点击对象
     * @param adid
     * @param adtype
     * @param adnetwork
     * @param position
     */
    private static void insertAdClick(String adid, String adtype, String adnetwork, String position) {
        Date now = new Date();
        AdClick ac = new AdClick();
        ac.setAdid(adid);
        ac.setAdtype(adtype);
        ac.setAdnetwork(adnetwork);
        ac.setPosition(position);
        // The stored time is what countAdClick later compares against its cutoff.
        ac.setTime(now);
        mDbController.insertAdckick(ac);
    }



    /**
     * 核心业务逻辑，其他地方调用广告点击只需要一句
     * 保存点击历史记录并根据情况进行惩罚
     * @param activity
     * @param adid
     * @param adtype
     * @param adnetwork
     * @param position
     */
    public static void addClickRecord(Activity activity, String adid, String adtype, String adnetwork, String position) {
        // The click is inserted before checking so that it counts in every window checkPunish
        // examines.
        insertAdClick(adid, adtype, adnetwork, position);
        checkPunish(activity, position);
    }

    private static void addNewPunishment(Activity activity, String type, int times) {
        int punishHours = 0;  //this will show how much time for this punishment
        if (type.equals(PUNISH_TYPE_WARN)) {
            // Warning length is 24 * 2^min(times, 5) hours: times 0 gives 24 h, 2 gives 96 h, 5 or
            // more gives 768 h.
            int shift = times > 5 ? 5 : times;
            punishHours = 24 * (int) (Math.pow(2,shift));
        } else {   //notice
            // A notice takes its duration from Constant_Ad.noticeHours, so the times argument is
            // ignored (callers pass -1).
            punishHours = Constant_Ad.noticeHours;
        }

        // Seconds are used only for the stored duration and the server report.
        int punishSeconds = punishHours * 60 * 60;//second

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY, punishHours);
        Date resumeDate = calendar.getTime();

        // addPuDate stores the resume date, the duration and the punishment type.
        mDbController.addPuDate(resumeDate, punishSeconds, type);


        // The resume time is read back from the database rather than taken from resumeDate, so
        // memory and the stored state stay the same.
        setResumeTime(mDbController.getPuDate());



        // Reporting runs off the calling thread; the stored punishment is already in effect before
        // it starts.
        new Thread(() -> {

            //统计惩罚数据
            sendPunishLog(activity, type, Integer.toString(punishSeconds), Long.toString(resumeDate.getTime() / 1000));

        }).start();


    }

    /**
     * 惩罚检测：根据点击和惩罚记录决定是否添加新的惩罚
     */

    private static void checkPunish(Activity activity, String position) {
        // 如果正在惩罚，不再添加新的惩罚
        if(AdProtector.isPunishing()) {
            debug("【保护结果】正在惩罚期内，不添加新的惩罚");
            return ;
        }

        // Reached only when no punishment is active, so a click adds at most one punishment. The
        // checks below run in order and the first match returns, so warnings take precedence over
        // notices.
        List<AdClick> adClickList = mDbController.getAllAdClick();

        List<Punish> punishList = mDbController.getAllPunish();


        // 查询过去24小时广告点击累次
        if (countAdClick(adClickList, null, 24) >= Constant_Ad.clicksPerDayForWarn) {
            // 广告惩罚
            debug("广告警告：如果24小时内，广告位点击达到" + Constant_Ad.clicksPerDayForWarn + "次");
            // The level is the number of warnings in the past 365 days, capped at 5; with 2
            // earlier warnings the new one lasts 96 hours.
            int pwlevel = Math.min(countPunish(punishList, PUNISH_TYPE_WARN, MAX_SEARCH_DAYS * 24), 5);

            addNewPunishment(activity, PUNISH_TYPE_WARN, pwlevel);


            return;
        }
        // 查询过去24小时多少笔提醒记录
        if(countPunish(punishList, PUNISH_TYPE_NOTICE, 24) >= Constant_Ad.noticesPerDayForWarn){
            debug("广告警告：过去24小时，提醒" + Constant_Ad.noticesPerDayForWarn + "次");
            // Too many notices within 24 hours become a warning, so repeated notices escalate to
            // longer punishments.
            int pwlevel = Math.min(countPunish(punishList, PUNISH_TYPE_WARN, MAX_SEARCH_DAYS * 24), 5);

            addNewPunishment(activity, PUNISH_TYPE_WARN, pwlevel);


            return;
        }

        // 7天内有超出多少点击
        if (countAdClick(adClickList, null, 24*7) >= Constant_Ad.clicksPerWeekForWarn) {
            // 广告惩罚
            debug("广告警告：如果7日内，广告位点击达到" + Constant_Ad.clicksPerWeekForWarn + "次");

            // Same escalation as the daily check, but over a 168-hour window.
            int pwlevel = Math.min(countPunish(punishList, PUNISH_TYPE_WARN, MAX_SEARCH_DAYS * 24), 5);

            addNewPunishment(activity, PUNISH_TYPE_WARN, pwlevel);



            return;
        }

        // 14天内有超出多少点击
        if (countAdClick(adClickList, null, 24*14) >= Constant_Ad.clicksPerTwoWeeksForWarn) {
            // 广告惩罚
            debug("广告警告：如果14日内，广告位点击达到" + Constant_Ad.clicksPerTwoWeeksForWarn + "次");

            // Same escalation over a 336-hour window.
            int pwlevel = Math.min(countPunish(punishList, PUNISH_TYPE_WARN, MAX_SEARCH_DAYS * 24), 5);

            addNewPunishment(activity, PUNISH_TYPE_WARN, pwlevel);

            return;
        }

        //同一广告位一小时内的点击
        if (countAdClick(adClickList, position, 1) >= Constant_Ad.positionClicksPerHourForNotice) {
            debug("广告提示：如果一小时内，同一个广告位点击达到" + Constant_Ad.positionClicksPerHourForNotice + "次");

            // -1 is ignored for notices, whose length comes from Constant_Ad.noticeHours.
            addNewPunishment(activity, PUNISH_TYPE_NOTICE, -1);

            return;
        }

        //总提示
        if (countAdClick(adClickList, null, 1) >= Constant_Ad.clicksPerHourForNotice) {
            // Counts clicks at every position, unlike the previous check, which counted only the
            // current one.
            debug("广告提示：如果一小时内，广告点击达到" + Constant_Ad.clicksPerHourForNotice + "次");

            addNewPunishment(activity, PUNISH_TYPE_NOTICE, -1);

            return;
        }

        // Reached only when no threshold matched. With 10 or more clicks in the last 360 hours (15
        // days), deleteLongBeforeAdClick decides which old records to remove.
        if (countAdClick(adClickList, null, 360) >= 10) {
            // 清理旧的点击记录
            mDbController.deleteLongBeforeAdClick();
        }

    }
}
