package com.garvaria.fanxing.model.bean;

import android.content.Context;

import com.garvaria.fanxing.model.bean.like.CateDao;
import com.garvaria.fanxing.model.shandian.BookDetailModelDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app's greenDAO schema (tables CATE, BOOK_DETAIL_MODEL and BOOK_RECORD_BEAN).
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes DevOpenHelper.onUpgrade drop every table, which loses the stored reading
     * progress.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Every DAO class must appear in all three lists: here, in dropAllTables and in the
        // constructor. Only registered classes get a config that DaoSession can clone.
        CateDao.createTable(db, ifNotExists);
        BookDetailModelDao.createTable(db, ifNotExists);
        BookRecordBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CateDao.dropTable(db, ifExists);
        BookDetailModelDao.dropTable(db, ifExists);
        BookRecordBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CateDao.class);
        registerDaoClass(BookDetailModelDao.class);
        registerDaoClass(BookRecordBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope: within one session, loading the same key again gives back the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens the database; creates all tables on first use and, for development, drops and
     * recreates them on a schema version change (stored data is lost).
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // onCreate runs only on a new database, so creating without IF NOT EXISTS cannot meet
            // an existing table.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // ifExists is true so a table that was never created does not stop the drop. The
            // recreate starts every table empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
