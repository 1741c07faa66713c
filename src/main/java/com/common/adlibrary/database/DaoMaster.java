/*
 * Registers the two DAO classes with greenDAO and creates or drops both tables together. A
 * DaoMaster wraps one open database, and newSession hands out DaoSession objects built from its
 * DAO configs. DevOpenHelper creates the tables on a fresh database and rebuilds them when the
 * version changes.
 */
package com.common.adlibrary.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows the AD_CLICK and PUNISH tables and opens sessions on
 * them.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and DevOpenHelper. Raising it makes DevOpenHelper drop and
     * recreate both tables, so stored click and punish rows are lost.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    private static void createAllTables(Database db, boolean ifNotExists) {
        AdClickDao.createTable(db, ifNotExists);
        PunishDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    private static void dropAllTables(Database db, boolean ifExists) {
        AdClickDao.dropTable(db, ifExists);
        PunishDao.dropTable(db, ifExists);
    }

    /**
     * Wraps the raw Android database in greenDAO's Database interface, then continues in the
     * constructor below.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap, which DaoSession reads for each DAO class; a class left
        // out here would not be found by that lookup.
        registerDaoClass(AdClickDao.class);
        registerDaoClass(PunishDao.class);
    }

    public DaoSession newSession() {
        // The default session uses a session identity scope, so loading the same row twice in one
        // session can return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // ifExists true lets the rebuild run even when a table is missing.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
