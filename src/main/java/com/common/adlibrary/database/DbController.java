/*
 * Keeps one greenDAO session over the SQLite file "adclickrecord.db" and exposes it for two
 * tables: ad click records (AdClick through AdClickDao) and penalty records (Punish through
 * PunishDao). The constructor opens the writable database and builds the session and both DAOs, so
 * every later method works on that one session. The click methods insert, update, delete and count
 * rows, and many of them filter on a time window measured back from now. The penalty methods store
 * a penalty with times in epoch seconds and read back the one with the latest resume time.
 * getInstance hands every caller the first instance it creates.
 */
package com.common.adlibrary.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.common.adlibrary.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DbController {
    String dbname = "adclickrecord.db";
    private Context context;
    /**
     * Volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a reference to a half-built controller.
     */
    private static volatile DbController mDbController;
    private AdClickDao clickRecordDao;
    private PunishDao punishmentDao;
    private DaoMaster.DevOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    public DbController(Context context) {
        this.context = context;
        mHelper = new DaoMaster.DevOpenHelper(context, dbname, null);
        // getWritableDatabase opens the database file, or creates it, here in the constructor, so
        // building the controller does disk work on the calling thread.
        mDaoMaster = new DaoMaster(getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
        clickRecordDao = mDaoSession.getAdClickDao();
        punishmentDao = mDaoSession.getPunishDao();

    }

    /**
     * Only the context passed on the first call is used; later calls ignore their argument and
     * return the cached controller.
     */
    public static DbController getInstance(Context context) {

        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer check from each building a controller.
        if (mDbController == null) {
            synchronized (DbController.class) {
                if (mDbController == null) {
                    mDbController = new DbController(context);
                }
            }
        }
        return mDbController;
    }

    private SQLiteDatabase getReadableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, dbname, null);
        }
        return mHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, dbname, null);
        }
        return mHelper.getWritableDatabase();
    }

    /**
     * The id is left null, so the insert gets a new row id, which PunishDao.updateKeyAfterInsert
     * writes back onto the entity.
     */
    public void addPuDate(Date resumeDate, int keepSeconds, String punishType) {
        Punish punish = new Punish();
        punish.setKeep_time(keepSeconds);
        punish.setPunish_type(punishType);
        // Milliseconds are divided down to whole seconds, e.g. 1234567890123 ms becomes
        // 1234567890. Going through Long.toString and Integer.parseInt throws
        // NumberFormatException, rather than wrapping, once the value passes 2147483647.
        punish.setPunish_time(Integer.parseInt(Long.toString(System.currentTimeMillis()/1000)));
        // Same seconds conversion as punish_time, so both columns compare directly. A null
        // resumeDate throws NullPointerException before anything is inserted.
        punish.setResume_time(Integer.parseInt(Long.toString(resumeDate.getTime()/1000)));
        punishmentDao.insert(punish);

    }

    /**
     * Clears only the click table; penalty rows are kept.
     */
    public void deleteAll() {
        clickRecordDao.deleteAll();
    }

    public void deleteLongBeforeAdClick() {
          /*删除所有超过十五天的点击记录*/
        Calendar cal = Calendar.getInstance();
        // Goes back fifteen calendar days from now in the default time zone, and Calendar carries
        // the change across month and year boundaries.
        cal.add(Calendar.DATE, -15);
        Date fifteenDaysAgo = cal.getTime();

        // le also deletes rows stamped exactly at the cutoff. The delete runs in SQL without
        // detaching entities, so click objects this session has already loaded stay in its cache.
        clickRecordDao.queryBuilder().where(AdClickDao.Properties.Time.le(fifteenDaysAgo))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Deletes every click row whose Id equals id; if no row matches, nothing changes.
     */
    public void deletebyId(String id) {
        clickRecordDao.queryBuilder().where(AdClickDao.Properties.Id.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public List<AdClick> getAllAdClick() {

        return clickRecordDao.queryBuilder()
                .list();
    }

    public List<Punish> getAllPunish() {

        return punishmentDao.queryBuilder()
                .list();
    }
    /**
     * Sorts by resume time, newest first, and takes one row, giving the penalty that ends last.
     * Returns null when the penalty table is empty.
     */
    public Punish getLastPunish(){
        List<Punish> list = punishmentDao.queryBuilder()
                .orderDesc(PunishDao.Properties.Resume_time)
                .limit(1).list();
        if (list != null && list.size() > 0)
            return list.get(0);
        return null;
    }

    /**
     * Returns null when no penalty exists; otherwise converts the stored resume seconds to a Date
     * with DateUtil.intTodate.
     */
    public Date getPuDate() {

        Punish lastPunish = getLastPunish();
                if (lastPunish == null) {
                    return null;
                } else {
                    return DateUtil.intTodate(lastPunish.getResume_time());
                }

    }

    /**
     * Returns the new row id. A plain insert fails if a row with the same key already exists,
     * whereas insertOrReplace overwrites that row.
     */
    public long insertAdckick(AdClick mAdClick) {
        return clickRecordDao.insert(mAdClick);
    }

    public void insertOrReplace(AdClick mAdClick) {
        clickRecordDao.insertOrReplace(mAdClick);
    }

    public List<AdClick> searchAllClick() {

        return clickRecordDao.queryBuilder()
                .orderDesc(AdClickDao.Properties.Time)
                .list();
    }

    /**
     * Counts by loading every click row and taking the list size, so memory grows with the table;
     * the sort order does not change the count.
     */
    public int searchAllclicksize() {

        return clickRecordDao.queryBuilder()
                .orderDesc(AdClickDao.Properties.Time)
                .list()
                .size();
    }

    /**
     * Runs the same query as searchAllClick: all click rows, newest first.
     */
    public List<AdClick> searchAllremind() {

        return clickRecordDao.queryBuilder()
                .orderDesc(AdClickDao.Properties.Time)
                .list();
    }

    public int searchAllremindsize() {
        return clickRecordDao.queryBuilder()
                .orderDesc(AdClickDao.Properties.Time)
                .list()
                .size();
    }

    /**
     * Runs the same query as searchAllClick, returning click rows rather than penalty rows.
     */
    public List<AdClick> searchAllwarning() {

        return clickRecordDao.queryBuilder()
                .orderDesc(AdClickDao.Properties.Time)
                .list();
    }

    /**
     * Counts penalty rows whose type is "warn", not click rows.
     */
    public int searchAllwarningsize() {

        return punishmentDao.queryBuilder()
                .where(PunishDao.Properties.Punish_type.eq("warn"))
                .list()
                .size();
    }

    /**
     * unique() returns null when no row matches and throws when more than one does.
     */
    public AdClick searchById(String id) {

        return  clickRecordDao.queryBuilder().where(AdClickDao.Properties.Id.eq(id))
                .build()
                .unique();
    }

    public List<AdClick> searchByPosAndTime(String id) {
        return clickRecordDao.queryBuilder()
                .where(AdClickDao.Properties.Id.eq(id), AdClickDao.Properties.Id.eq(id))
                .list();
    }

    public List<AdClick> searchByText(String id) {
        return clickRecordDao.queryBuilder().where(AdClickDao.Properties.Id.eq(id))
                .list();
    }

    /**
     * A null or empty position counts every click in the last hour; otherwise only clicks at that
     * position count. gt leaves out a click stamped exactly at the cutoff.
     */
    public int searchOneHour(@Nullable String position ) {
        List<AdClick> list;
        if (StringUtils.isEmpty(position)){
            list = clickRecordDao.queryBuilder()
                    .where(AdClickDao.Properties.Time.gt(DateUtil.getBeforeHourTime(1)))
                    .list();
        }else {
            list = clickRecordDao.queryBuilder()
                    .where(AdClickDao.Properties.Time.gt(DateUtil.getBeforeHourTime(1)),AdClickDao.Properties.Position.eq(position))
                    .list();
        }
        return list.size();
    }

    /**
     * 168 hours is seven days (7 × 24).
     */
    public int searchSevenDays() {
        return clickRecordDao.queryBuilder()
                .where(AdClickDao.Properties.Time.gt(DateUtil.getBeforeHourTime(168)))
                .list()
                .size();

    }

    public int searchTwentyFourHour() {
        return clickRecordDao.queryBuilder()
                .where(AdClickDao.Properties.Time.gt(DateUtil.getBeforeHourTime(24)))
                .list()
                .size();
    }


    /**
     * Counts penalty rows of type "notice" whose start time passes the 24-hour cutoff, and logs
     * the count at error level.
     */
    public int searchTwentyFourHourforNoticeTimes() {
        List<Punish> lPunish =   punishmentDao.queryBuilder()
                                                .where(PunishDao.Properties.Punish_time.gt(DateUtil.getBeforeHourTime(24)), PunishDao.Properties.Punish_type.eq("notice"))
                                                .list();
        LogUtils.e("查询过去 24小时前的  提醒  次数  " + lPunish.size());
        if (lPunish.size() > 1) {
            return lPunish.size();
        } else {
            return lPunish.size();
        }
    }

    /**
     * 336 hours is fourteen days (14 × 24).
     */
    public int searchfourteeDays() {
        return clickRecordDao.queryBuilder().where(AdClickDao.Properties.Time.gt(DateUtil.getBeforeHourTime(336)))
                .list()
                .size();
    }

    /**
     * Writes only when a row with the same id already exists, so an unknown click is ignored
     * rather than inserted.
     */
    public void update(AdClick mAdClick) {
        AdClick storedAdClick = clickRecordDao.queryBuilder().where(AdClickDao.Properties.Id.eq(mAdClick.getId()))
                .build()
                .unique();
        if (storedAdClick != null) {
            clickRecordDao.update(mAdClick);
        }
    }

}
