/*
 * Maps Cate objects to rows of the SQLite table CATE through greenDAO's AbstractDao, keyed by a
 * Long id. Properties, the CREATE TABLE statement, both binding methods and both cursor readers
 * share one column order, index 0 being _id and 22 LASTCHAPTERTITLE. Binding positions are that
 * index plus one because SQL parameters start at 1. On insert a null id stays unbound so SQLite
 * assigns one, and updateKeyAfterInsert copies it back into the object. Null fields travel as SQL
 * NULL in both directions.
 */
package com.garvaria.fanxing.model.bean.like;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvaria.fanxing.model.bean.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CATE".
 */
public class CateDao extends AbstractDao<Cate, Long> {

    /**
     * createTable and dropTable write the table name literally rather than using this constant, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "CATE";

    /**
     * Properties of entity Cate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal used as the cursor offset, the Java type, the field
         * name, whether it is the primary key and the column name; only Id is the primary key, and
         * its column is named _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Bid = new Property(1, String.class, "bid", false, "BID");
        public final static Property Rank = new Property(2, Integer.class, "rank", false, "RANK");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Catid = new Property(4, Integer.class, "catid", false, "CATID");
        public final static Property Catename = new Property(5, String.class, "catename", false, "CATENAME");
        public final static Property Author = new Property(6, String.class, "author", false, "AUTHOR");
        public final static Property Updatetime = new Property(7, Integer.class, "updatetime", false, "UPDATETIME");
        public final static Property Description = new Property(8, String.class, "description", false, "DESCRIPTION");
        public final static Property Thumb = new Property(9, String.class, "thumb", false, "THUMB");
        public final static Property Click = new Property(10, String.class, "click", false, "CLICK");
        public final static Property Day = new Property(11, Integer.class, "day", false, "DAY");
        public final static Property Week = new Property(12, Integer.class, "week", false, "WEEK");
        public final static Property Month = new Property(13, Integer.class, "month", false, "MONTH");
        public final static Property Shelf = new Property(14, Integer.class, "shelf", false, "SHELF");
        /**
         * Score and Retentionrate are the only Double properties, matching the two REAL columns in
         * createTable.
         */
        public final static Property Score = new Property(15, Double.class, "score", false, "SCORE");
        public final static Property Retentionrate = new Property(16, Double.class, "retentionrate", false, "RETENTIONRATE");
        public final static Property Wordcount = new Property(17, String.class, "wordcount", false, "WORDCOUNT");
        public final static Property Press = new Property(18, String.class, "press", false, "PRESS");
        public final static Property Contenttype = new Property(19, String.class, "contenttype", false, "CONTENTTYPE");
        public final static Property Isserial = new Property(20, Integer.class, "isserial", false, "ISSERIAL");
        public final static Property Lastchapter = new Property(21, String.class, "lastchapter", false, "LASTCHAPTER");
        public final static Property Lastchaptertitle = new Property(22, String.class, "lastchaptertitle", false, "LASTCHAPTERTITLE");
    }


    public CateDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors only hand their arguments to AbstractDao; this one also passes the session
     * that created the DAO.
     */
    public CateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "CATE" (...), so
        // running it when the table already exists does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order and types here must match Properties and the cursor offsets in readEntity;
        // AUTOINCREMENT on _id means SQLite never reuses the id of a deleted row, and every other
        // column is nullable with no default.
        db.execSQL("CREATE TABLE " + constraint + "\"CATE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BID\" TEXT," + // 1: bid
                "\"RANK\" INTEGER," + // 2: rank
                "\"TITLE\" TEXT," + // 3: title
                "\"CATID\" INTEGER," + // 4: catid
                "\"CATENAME\" TEXT," + // 5: catename
                "\"AUTHOR\" TEXT," + // 6: author
                "\"UPDATETIME\" INTEGER," + // 7: updatetime
                "\"DESCRIPTION\" TEXT," + // 8: description
                "\"THUMB\" TEXT," + // 9: thumb
                "\"CLICK\" TEXT," + // 10: click
                "\"DAY\" INTEGER," + // 11: day
                "\"WEEK\" INTEGER," + // 12: week
                "\"MONTH\" INTEGER," + // 13: month
                "\"SHELF\" INTEGER," + // 14: shelf
                "\"SCORE\" REAL," + // 15: score
                "\"RETENTIONRATE\" REAL," + // 16: retentionrate
                "\"WORDCOUNT\" TEXT," + // 17: wordcount
                "\"PRESS\" TEXT," + // 18: press
                "\"CONTENTTYPE\" TEXT," + // 19: contenttype
                "\"ISSERIAL\" INTEGER," + // 20: isserial
                "\"LASTCHAPTER\" TEXT," + // 21: lastchapter
                "\"LASTCHAPTERTITLE\" TEXT);"); // 22: lastchaptertitle
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Example: dropTable(db, true) runs DROP TABLE IF EXISTS "CATE", while with false a
        // missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Cate entity) {
        // Clearing first matters when a statement is reused: a field that is null for this entity
        // would otherwise keep the value bound for the previous one instead of becoming NULL.
        stmt.clearBindings();
 
        // With id null, slot 1 stays unbound, so the insert passes NULL to the INTEGER PRIMARY KEY
        // column and SQLite picks the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bid = entity.getBid();
        if (bid != null) {
            stmt.bindString(2, bid);
        }
 
        // Integer fields are widened into bindLong, and readEntity reads them back with getInt, so
        // stored values stay within int range.
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(3, rank);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        Integer catid = entity.getCatid();
        if (catid != null) {
            stmt.bindLong(5, catid);
        }
 
        String catename = entity.getCatename();
        if (catename != null) {
            stmt.bindString(6, catename);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(7, author);
        }
 
        Integer updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindLong(8, updatetime);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(9, description);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(10, thumb);
        }
 
        String click = entity.getClick();
        if (click != null) {
            stmt.bindString(11, click);
        }
 
        Integer day = entity.getDay();
        if (day != null) {
            stmt.bindLong(12, day);
        }
 
        Integer week = entity.getWeek();
        if (week != null) {
            stmt.bindLong(13, week);
        }
 
        Integer month = entity.getMonth();
        if (month != null) {
            stmt.bindLong(14, month);
        }
 
        Integer shelf = entity.getShelf();
        if (shelf != null) {
            stmt.bindLong(15, shelf);
        }
 
        // Doubles use bindDouble and land in the REAL columns, the only non-integer numeric
        // columns.
        Double score = entity.getScore();
        if (score != null) {
            stmt.bindDouble(16, score);
        }
 
        Double retentionrate = entity.getRetentionrate();
        if (retentionrate != null) {
            stmt.bindDouble(17, retentionrate);
        }
 
        String wordcount = entity.getWordcount();
        if (wordcount != null) {
            stmt.bindString(18, wordcount);
        }
 
        String press = entity.getPress();
        if (press != null) {
            stmt.bindString(19, press);
        }
 
        String contenttype = entity.getContenttype();
        if (contenttype != null) {
            stmt.bindString(20, contenttype);
        }
 
        Integer isserial = entity.getIsserial();
        if (isserial != null) {
            stmt.bindLong(21, isserial);
        }
 
        String lastchapter = entity.getLastchapter();
        if (lastchapter != null) {
            stmt.bindString(22, lastchapter);
        }
 
        // Position 23 is the last one, property ordinal 22 plus one; adding a column means
        // extending both bindValues overloads, createTable, Properties and both readEntity methods
        // together.
        String lastchaptertitle = entity.getLastchaptertitle();
        if (lastchaptertitle != null) {
            stmt.bindString(23, lastchaptertitle);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, written against Android's SQLiteStatement
     * directly; the two bodies must stay identical so a row is written the same way whichever
     * overload AbstractDao calls.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Cate entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bid = entity.getBid();
        if (bid != null) {
            stmt.bindString(2, bid);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(3, rank);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        Integer catid = entity.getCatid();
        if (catid != null) {
            stmt.bindLong(5, catid);
        }
 
        String catename = entity.getCatename();
        if (catename != null) {
            stmt.bindString(6, catename);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(7, author);
        }
 
        Integer updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindLong(8, updatetime);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(9, description);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(10, thumb);
        }
 
        String click = entity.getClick();
        if (click != null) {
            stmt.bindString(11, click);
        }
 
        Integer day = entity.getDay();
        if (day != null) {
            stmt.bindLong(12, day);
        }
 
        Integer week = entity.getWeek();
        if (week != null) {
            stmt.bindLong(13, week);
        }
 
        Integer month = entity.getMonth();
        if (month != null) {
            stmt.bindLong(14, month);
        }
 
        Integer shelf = entity.getShelf();
        if (shelf != null) {
            stmt.bindLong(15, shelf);
        }
 
        Double score = entity.getScore();
        if (score != null) {
            stmt.bindDouble(16, score);
        }
 
        Double retentionrate = entity.getRetentionrate();
        if (retentionrate != null) {
            stmt.bindDouble(17, retentionrate);
        }
 
        String wordcount = entity.getWordcount();
        if (wordcount != null) {
            stmt.bindString(18, wordcount);
        }
 
        String press = entity.getPress();
        if (press != null) {
            stmt.bindString(19, press);
        }
 
        String contenttype = entity.getContenttype();
        if (contenttype != null) {
            stmt.bindString(20, contenttype);
        }
 
        Integer isserial = entity.getIsserial();
        if (isserial != null) {
            stmt.bindLong(21, isserial);
        }
 
        String lastchapter = entity.getLastchapter();
        if (lastchapter != null) {
            stmt.bindString(22, lastchapter);
        }
 
        String lastchaptertitle = entity.getLastchaptertitle();
        if (lastchaptertitle != null) {
            stmt.bindString(23, lastchaptertitle);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns; offset is where those columns
        // start in the cursor, so with offset 0 the key is column 0, and a NULL there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Cate readEntity(Cursor cursor, int offset) {
        // Android leaves what getInt, getLong and getDouble return for NULL up to the cursor
        // implementation, so each column is tested with isNull first to keep null as null.
        // Example: with offset 5, title comes from column 8 and lastchaptertitle from column 27.
        Cate entity = new Cate(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // rank
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // catid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // catename
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // author
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // updatetime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // description
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // thumb
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // click
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // day
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // week
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // month
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // shelf
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // score
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // retentionrate
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // wordcount
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // press
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // contenttype
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // isserial
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // lastchapter
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // lastchaptertitle
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Cate entity, int offset) {
        // Fills an existing object in place using the same offsets as the constructor-based
        // reader; every field is overwritten, and a column that is NULL sets its field to null
        // rather than keeping the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRank(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCatid(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCatename(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAuthor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdatetime(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setDescription(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setThumb(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setClick(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDay(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setWeek(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setMonth(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setShelf(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setScore(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setRetentionrate(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setWordcount(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPress(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setContenttype(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIsserial(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setLastchapter(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLastchaptertitle(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Cate entity, long rowId) {
        // rowId is what SQLite returned for the insert; since _id is an INTEGER PRIMARY KEY it is
        // the row's key, so storing it here gives the object the id its row received.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Cate entity) {
        // Returns null both for a null entity and for one not yet inserted, whose id is still
        // null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Cate entity) {
        // Unlike getKey this dereferences entity, so it expects a non-null argument; an id of null
        // means the object has no row yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks Cate as updatable, so AbstractDao allows update calls on this DAO
        // and matches rows by the id.
        return true;
    }
    
}
