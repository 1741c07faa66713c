/*
 * Maps the Punish entity to the SQLite table PUNISH for greenDAO. Properties gives each column's
 * ordinal and name for queries, and createTable and dropTable manage the schema. bindValues copies
 * entity fields into insert statement parameters 1 to 10, and readEntity reads cursor columns
 * offset+0 to offset+9 back into an entity. The property ordinals, the column order in CREATE
 * TABLE, the bind indexes and the cursor offsets must all stay aligned; changing one alone moves
 * values into the wrong fields. The key is the Long id, stored in the _id column.
 */
package com.common.adlibrary.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PUNISH".
 */
public class PunishDao extends AbstractDao<Punish, Long> {

    public static final String TABLENAME = "PUNISH";

    /**
     * Properties of entity Punish.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; only Id
         * is the primary key, mapped to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Properties of type int map to INTEGER NOT NULL columns, while the String ones map to
         * nullable TEXT.
         */
        public final static Property Punish_time = new Property(1, int.class, "punish_time", false, "PUNISH_TIME");
        public final static Property Keep_time = new Property(2, int.class, "keep_time", false, "KEEP_TIME");
        public final static Property Resume_time = new Property(3, int.class, "resume_time", false, "RESUME_TIME");
        public final static Property Punish_type = new Property(4, String.class, "punish_type", false, "PUNISH_TYPE");
        public final static Property Redundancyone = new Property(5, String.class, "redundancyone", false, "REDUNDANCYONE");
        public final static Property Redundancytwo = new Property(6, String.class, "redundancytwo", false, "REDUNDANCYTWO");
        public final static Property Redundancythree = new Property(7, String.class, "redundancythree", false, "REDUNDANCYTHREE");
        public final static Property Redundancyfour = new Property(8, String.class, "redundancyfour", false, "REDUNDANCYFOUR");
        public final static Property Redundancyfive = new Property(9, String.class, "redundancyfive", false, "REDUNDANCYFIVE");
    }


    public PunishDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This constructor also keeps the session that created the DAO.
     */
    public PunishDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The "IF NOT EXISTS" prefix lets the create run against a database that already has the
        // table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes the column an alias of SQLite's rowid, so inserting with
        // no id gets the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"PUNISH\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PUNISH_TIME\" INTEGER NOT NULL ," + // 1: punish_time
                "\"KEEP_TIME\" INTEGER NOT NULL ," + // 2: keep_time
                "\"RESUME_TIME\" INTEGER NOT NULL ," + // 3: resume_time
                "\"PUNISH_TYPE\" TEXT," + // 4: punish_type
                "\"REDUNDANCYONE\" TEXT," + // 5: redundancyone
                "\"REDUNDANCYTWO\" TEXT," + // 6: redundancytwo
                "\"REDUNDANCYTHREE\" TEXT," + // 7: redundancythree
                "\"REDUNDANCYFOUR\" TEXT," + // 8: redundancyfour
                "\"REDUNDANCYFIVE\" TEXT);"); // 9: redundancyfive
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The "IF EXISTS" prefix keeps the drop from failing when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUNISH\"";
        db.execSQL(sql);
    }

    /**
     * Parameter indexes are the column ordinal plus one, e.g. punish_type has ordinal 4 and binds
     * to parameter 5. clearBindings runs first so a reused statement keeps nothing from the
     * previous entity; null fields are skipped, which leaves their parameters NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Punish entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With a null id the parameter stays NULL, and SQLite then assigns a new rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The int time fields are widened to long for bindLong and are always bound, since their
        // columns are NOT NULL.
        stmt.bindLong(2, entity.getPunish_time());
        stmt.bindLong(3, entity.getKeep_time());
        stmt.bindLong(4, entity.getResume_time());
 
        String punish_type = entity.getPunish_type();
        if (punish_type != null) {
            stmt.bindString(5, punish_type);
        }
 
        String redundancyone = entity.getRedundancyone();
        if (redundancyone != null) {
            stmt.bindString(6, redundancyone);
        }
 
        String redundancytwo = entity.getRedundancytwo();
        if (redundancytwo != null) {
            stmt.bindString(7, redundancytwo);
        }
 
        String redundancythree = entity.getRedundancythree();
        if (redundancythree != null) {
            stmt.bindString(8, redundancythree);
        }
 
        String redundancyfour = entity.getRedundancyfour();
        if (redundancyfour != null) {
            stmt.bindString(9, redundancyfour);
        }
 
        String redundancyfive = entity.getRedundancyfive();
        if (redundancyfive != null) {
            stmt.bindString(10, redundancyfive);
        }
    }

    /**
     * Same binding for Android's SQLiteStatement type; it must stay in step with the
     * DatabaseStatement version above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Punish entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPunish_time());
        stmt.bindLong(3, entity.getKeep_time());
        stmt.bindLong(4, entity.getResume_time());
 
        String punish_type = entity.getPunish_type();
        if (punish_type != null) {
            stmt.bindString(5, punish_type);
        }
 
        String redundancyone = entity.getRedundancyone();
        if (redundancyone != null) {
            stmt.bindString(6, redundancyone);
        }
 
        String redundancytwo = entity.getRedundancytwo();
        if (redundancytwo != null) {
            stmt.bindString(7, redundancytwo);
        }
 
        String redundancythree = entity.getRedundancythree();
        if (redundancythree != null) {
            stmt.bindString(8, redundancythree);
        }
 
        String redundancyfour = entity.getRedundancyfour();
        if (redundancyfour != null) {
            stmt.bindString(9, redundancyfour);
        }
 
        String redundancyfive = entity.getRedundancyfive();
        if (redundancyfive != null) {
            stmt.bindString(10, redundancyfive);
        }
    }

    /**
     * The key is the first column of the entity's block in the cursor row, read as null when that
     * column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset marks where this entity's ten columns begin in the cursor row. The int columns are
     * read without null checks because the schema declares them NOT NULL.
     */
    @Override
    public Punish readEntity(Cursor cursor, int offset) {
        Punish entity = new Punish( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // punish_time
            cursor.getInt(offset + 2), // keep_time
            cursor.getInt(offset + 3), // resume_time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // punish_type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // redundancyone
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // redundancytwo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // redundancythree
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // redundancyfour
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // redundancyfive
        );
        return entity;
    }
     
    /**
     * Refreshes an existing Punish in place using the same column offsets as the constructor-based
     * read.
     */
    @Override
    public void readEntity(Cursor cursor, Punish entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPunish_time(cursor.getInt(offset + 1));
        entity.setKeep_time(cursor.getInt(offset + 2));
        entity.setResume_time(cursor.getInt(offset + 3));
        entity.setPunish_type(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRedundancyone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRedundancytwo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRedundancythree(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRedundancyfour(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRedundancyfive(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /**
     * Stores the new rowid on the entity, e.g. an insert that returns 7 leaves getId() equal to 7,
     * so later updates and deletes find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(Punish entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity or for one not yet inserted.
     */
    @Override
    public Long getKey(Punish entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returns false for a Punish that has no id yet, i.e. one not inserted.
     */
    @Override
    public boolean hasKey(Punish entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true permits update and refresh calls for this entity type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
