/*
 * Maps AdClick objects to the AD_CLICK table for greenDAO. createTable and dropTable manage the
 * schema, the bindValues overloads write an entity into an insert or update statement, and readKey
 * and the readEntity overloads turn a cursor row back into fields. One column order is shared by
 * Properties, the CREATE statement, the bind indexes (position plus one) and the cursor offsets,
 * so a column change must be made in all of them together. The key is the nullable _id row id,
 * written back after insert.
 */
package com.common.adlibrary.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AD_CLICK".
 */
public class AdClickDao extends AbstractDao<AdClick, Long> {

    public static final String TABLENAME = "AD_CLICK";

    /**
     * Properties of entity AdClick.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is declared INTEGER PRIMARY KEY, so it aliases SQLite's rowid, and an insert that
         * leaves it unbound gets a fresh id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Adid = new Property(1, String.class, "adid", false, "ADID");
        public final static Property Adtype = new Property(2, String.class, "adtype", false, "ADTYPE");
        public final static Property Adnetwork = new Property(3, String.class, "adnetwork", false, "ADNETWORK");
        public final static Property Position = new Property(4, String.class, "position", false, "POSITION");
        /**
         * Stored as epoch milliseconds; greenDAO turns Date query values into the same unit.
         */
        public final static Property Time = new Property(5, Date.class, "time", false, "TIME");
    }


    public AdClickDao(DaoConfig config) {
        super(config);
    }

    public AdClickDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AD_CLICK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ADID\" TEXT," + // 1: adid
                "\"ADTYPE\" TEXT," + // 2: adtype
                "\"ADNETWORK\" TEXT," + // 3: adnetwork
                "\"POSITION\" TEXT," + // 4: position
                "\"TIME\" INTEGER);"); // 5: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AD_CLICK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdClick entity) {
        // A statement may be reused across entities, and a null field binds nothing. Clearing
        // first makes that field NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, so column position n binds at n + 1; for example, position
            // 4 binds at 5.
            stmt.bindLong(1, id);
        }
 
        String adid = entity.getAdid();
        if (adid != null) {
            stmt.bindString(2, adid);
        }
 
        String adtype = entity.getAdtype();
        if (adtype != null) {
            stmt.bindString(3, adtype);
        }
 
        String adnetwork = entity.getAdnetwork();
        if (adnetwork != null) {
            stmt.bindString(4, adnetwork);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(5, position);
        }
 
        Date time = entity.getTime();
        if (time != null) {
            stmt.bindLong(6, time.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AdClick entity) {
        // Same binding as the DatabaseStatement overload above, for the plain Android statement;
        // the two must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String adid = entity.getAdid();
        if (adid != null) {
            stmt.bindString(2, adid);
        }
 
        String adtype = entity.getAdtype();
        if (adtype != null) {
            stmt.bindString(3, adtype);
        }
 
        String adnetwork = entity.getAdnetwork();
        if (adnetwork != null) {
            stmt.bindString(4, adnetwork);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(5, position);
        }
 
        Date time = entity.getTime();
        if (time != null) {
            stmt.bindLong(6, time.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. For example, with offset
        // 3 the id is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AdClick readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a NULL id, string or time comes back as
        // null instead of being read as a number or a Date.
        AdClick entity = new AdClick( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // adid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // adtype
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // adnetwork
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // position
            cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AdClick entity, int offset) {
        // Every field of the given instance is overwritten, including with null for NULL columns,
        // so nothing from its earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAdtype(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAdnetwork(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPosition(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AdClick entity, long rowId) {
        // Writing the new row id into the entity lets a later update or delete of the same object
        // find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AdClick entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AdClick entity) {
        // Unlike getKey, this reads the entity without a null check, so callers must not pass
        // null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
