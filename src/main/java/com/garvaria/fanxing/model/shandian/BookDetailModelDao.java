/*
 * Maps BookDetailModel objects to rows of one SQLite table through greenDAO. createTable and
 * dropTable manage the schema, the two bindValues methods write an entity's fields into a prepared
 * statement, and the readEntity methods build or refresh an entity from a cursor row. Every path
 * relies on one fixed column order: Property ordinal n is table column n, bind index n + 1 and
 * cursor column offset + n. A field that is added or moved therefore has to change the Properties
 * list, the CREATE statement, both bindValues bodies and both readEntity methods together. The id
 * is the row key, and it is written back into the entity after an insert.
 */
package com.garvaria.fanxing.model.shandian;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvaria.fanxing.model.bean.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK_DETAIL_MODEL".
*/
public class BookDetailModelDao extends AbstractDao<BookDetailModel, Long> {

    /**
     * Only the DAO uses this constant. The CREATE and DROP statements below spell the table name
     * out again, so a rename has to change all three places.
     */
    public static final String TABLENAME = "BOOK_DETAIL_MODEL";

    /**
     * Properties of entity BookDetailModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which sets this column's cursor offset and its bind
         * index (ordinal + 1). The flag true marks the primary key. The last argument is the SQL
         * column name used when building queries, here "_id" rather than "ID".
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Bid = new Property(1, String.class, "bid", false, "BID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(3, String.class, "author", false, "AUTHOR");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property Thumb = new Property(5, String.class, "thumb", false, "THUMB");
        public final static Property Updated = new Property(6, String.class, "updated", false, "UPDATED");
        public final static Property Cid = new Property(7, String.class, "cid", false, "CID");
        public final static Property Catename = new Property(8, String.class, "catename", false, "CATENAME");
        public final static Property Allfree = new Property(9, String.class, "allfree", false, "ALLFREE");
        public final static Property Chapterprice = new Property(10, String.class, "chapterprice", false, "CHAPTERPRICE");
        public final static Property Hascopyright = new Property(11, String.class, "hascopyright", false, "HASCOPYRIGHT");
        public final static Property Vipchapeterstart = new Property(12, String.class, "vipchapeterstart", false, "VIPCHAPETERSTART");
        public final static Property Click = new Property(13, String.class, "click", false, "CLICK");
        public final static Property Wordcount = new Property(14, String.class, "wordcount", false, "WORDCOUNT");
        public final static Property Press = new Property(15, String.class, "press", false, "PRESS");
        public final static Property Contenttype = new Property(16, String.class, "contenttype", false, "CONTENTTYPE");
        public final static Property Isserial = new Property(17, String.class, "isserial", false, "ISSERIAL");
        public final static Property Lastchapter = new Property(18, String.class, "lastchapter", false, "LASTCHAPTER");
        public final static Property Day = new Property(19, String.class, "day", false, "DAY");
        public final static Property Week = new Property(20, String.class, "week", false, "WEEK");
        public final static Property Month = new Property(21, String.class, "month", false, "MONTH");
        public final static Property Shelf = new Property(22, String.class, "shelf", false, "SHELF");
        public final static Property Retentionrate = new Property(23, String.class, "retentionrate", false, "RETENTIONRATE");
        public final static Property Toplist = new Property(24, String.class, "toplist", false, "TOPLIST");
        public final static Property Score = new Property(25, String.class, "score", false, "SCORE");
        public final static Property Scorenumber = new Property(26, String.class, "scorenumber", false, "SCORENUMBER");
        public final static Property Lastchaptertitle = new Property(27, String.class, "lastchaptertitle", false, "LASTCHAPTERTITLE");
        /**
         * Apart from the id, this is the only primitive property. It is a long, which is why its
         * column is NOT NULL and why the value is bound and read without a null check.
         */
        public final static Property Viewuser = new Property(28, long.class, "viewuser", false, "VIEWUSER");
        /**
         * This has the highest ordinal, 29, so it is the last CREATE column, it binds at index 30
         * and it is read from cursor column offset + 29.
         */
        public final static Property Toplist_code = new Property(29, String.class, "toplist_code", false, "TOPLIST_CODE");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a DaoSession.
     */
    public BookDetailModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession to AbstractDao together with the config.
     */
    public BookDetailModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS, so running
        // it against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in Property ordinal order, and the trailing comments give each
        // ordinal. _id is an auto-incrementing INTEGER PRIMARY KEY and VIEWUSER is the only other
        // NOT NULL column; every remaining column is nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_DETAIL_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"BID\" TEXT," + // 1: bid
                "\"TITLE\" TEXT," + // 2: title
                "\"AUTHOR\" TEXT," + // 3: author
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"THUMB\" TEXT," + // 5: thumb
                "\"UPDATED\" TEXT," + // 6: updated
                "\"CID\" TEXT," + // 7: cid
                "\"CATENAME\" TEXT," + // 8: catename
                "\"ALLFREE\" TEXT," + // 9: allfree
                "\"CHAPTERPRICE\" TEXT," + // 10: chapterprice
                "\"HASCOPYRIGHT\" TEXT," + // 11: hascopyright
                "\"VIPCHAPETERSTART\" TEXT," + // 12: vipchapeterstart
                "\"CLICK\" TEXT," + // 13: click
                "\"WORDCOUNT\" TEXT," + // 14: wordcount
                "\"PRESS\" TEXT," + // 15: press
                "\"CONTENTTYPE\" TEXT," + // 16: contenttype
                "\"ISSERIAL\" TEXT," + // 17: isserial
                "\"LASTCHAPTER\" TEXT," + // 18: lastchapter
                "\"DAY\" TEXT," + // 19: day
                "\"WEEK\" TEXT," + // 20: week
                "\"MONTH\" TEXT," + // 21: month
                "\"SHELF\" TEXT," + // 22: shelf
                "\"RETENTIONRATE\" TEXT," + // 23: retentionrate
                "\"TOPLIST\" TEXT," + // 24: toplist
                "\"SCORE\" TEXT," + // 25: score
                "\"SCORENUMBER\" TEXT," + // 26: scorenumber
                "\"LASTCHAPTERTITLE\" TEXT," + // 27: lastchaptertitle
                "\"VIEWUSER\" INTEGER NOT NULL ," + // 28: viewuser
                "\"TOPLIST_CODE\" TEXT);"); // 29: toplist_code
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that does not exist makes execSQL fail. When it
        // is true, that case becomes a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_DETAIL_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * Copies one entity into a greenDAO DatabaseStatement whose parameters follow the CREATE
     * column order.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BookDetailModel entity) {
        // Bindings are cleared first because null string fields are skipped rather than bound.
        // Without this step, a reused statement would keep the previous entity's value in a
        // skipped slot instead of writing NULL.
        stmt.clearBindings();
 
        // Bind indices are 1-based, one above the Property ordinal. The id is a primitive long and
        // is always bound, so the entity's current id value is the one written.
        stmt.bindLong(1, entity.getId());
 
        // Each nullable string is bound only when it is present. A skipped slot stays unbound
        // after clearBindings, so its column receives NULL.
        String bid = entity.getBid();
        if (bid != null) {
            stmt.bindString(2, bid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(6, thumb);
        }
 
        String updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindString(7, updated);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(8, cid);
        }
 
        String catename = entity.getCatename();
        if (catename != null) {
            stmt.bindString(9, catename);
        }
 
        String allfree = entity.getAllfree();
        if (allfree != null) {
            stmt.bindString(10, allfree);
        }
 
        String chapterprice = entity.getChapterprice();
        if (chapterprice != null) {
            stmt.bindString(11, chapterprice);
        }
 
        String hascopyright = entity.getHascopyright();
        if (hascopyright != null) {
            stmt.bindString(12, hascopyright);
        }
 
        String vipchapeterstart = entity.getVipchapeterstart();
        if (vipchapeterstart != null) {
            stmt.bindString(13, vipchapeterstart);
        }
 
        String click = entity.getClick();
        if (click != null) {
            stmt.bindString(14, click);
        }
 
        String wordcount = entity.getWordcount();
        if (wordcount != null) {
            stmt.bindString(15, wordcount);
        }
 
        String press = entity.getPress();
        if (press != null) {
            stmt.bindString(16, press);
        }
 
        String contenttype = entity.getContenttype();
        if (contenttype != null) {
            stmt.bindString(17, contenttype);
        }
 
        String isserial = entity.getIsserial();
        if (isserial != null) {
            stmt.bindString(18, isserial);
        }
 
        String lastchapter = entity.getLastchapter();
        if (lastchapter != null) {
            stmt.bindString(19, lastchapter);
        }
 
        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(20, day);
        }
 
        String week = entity.getWeek();
        if (week != null) {
            stmt.bindString(21, week);
        }
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(22, month);
        }
 
        String shelf = entity.getShelf();
        if (shelf != null) {
            stmt.bindString(23, shelf);
        }
 
        String retentionrate = entity.getRetentionrate();
        if (retentionrate != null) {
            stmt.bindString(24, retentionrate);
        }
 
        String toplist = entity.getToplist();
        if (toplist != null) {
            stmt.bindString(25, toplist);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(26, score);
        }
 
        String scorenumber = entity.getScorenumber();
        if (scorenumber != null) {
            stmt.bindString(27, scorenumber);
        }
 
        String lastchaptertitle = entity.getLastchaptertitle();
        if (lastchaptertitle != null) {
            stmt.bindString(28, lastchaptertitle);
        }
        // viewuser is a primitive long stored in a NOT NULL column, so it is bound with no null
        // check.
        stmt.bindLong(29, entity.getViewuser());
 
        // This shows the index rule: toplist_code has ordinal 29, so it binds at index 30 here and
        // is read back from offset + 29.
        String toplist_code = entity.getToplist_code();
        if (toplist_code != null) {
            stmt.bindString(30, toplist_code);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, but for Android's
     * SQLiteStatement. The two bodies must stay identical, or rows written through one path would
     * differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookDetailModel entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        String bid = entity.getBid();
        if (bid != null) {
            stmt.bindString(2, bid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(6, thumb);
        }
 
        String updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindString(7, updated);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(8, cid);
        }
 
        String catename = entity.getCatename();
        if (catename != null) {
            stmt.bindString(9, catename);
        }
 
        String allfree = entity.getAllfree();
        if (allfree != null) {
            stmt.bindString(10, allfree);
        }
 
        String chapterprice = entity.getChapterprice();
        if (chapterprice != null) {
            stmt.bindString(11, chapterprice);
        }
 
        String hascopyright = entity.getHascopyright();
        if (hascopyright != null) {
            stmt.bindString(12, hascopyright);
        }
 
        String vipchapeterstart = entity.getVipchapeterstart();
        if (vipchapeterstart != null) {
            stmt.bindString(13, vipchapeterstart);
        }
 
        String click = entity.getClick();
        if (click != null) {
            stmt.bindString(14, click);
        }
 
        String wordcount = entity.getWordcount();
        if (wordcount != null) {
            stmt.bindString(15, wordcount);
        }
 
        String press = entity.getPress();
        if (press != null) {
            stmt.bindString(16, press);
        }
 
        String contenttype = entity.getContenttype();
        if (contenttype != null) {
            stmt.bindString(17, contenttype);
        }
 
        String isserial = entity.getIsserial();
        if (isserial != null) {
            stmt.bindString(18, isserial);
        }
 
        String lastchapter = entity.getLastchapter();
        if (lastchapter != null) {
            stmt.bindString(19, lastchapter);
        }
 
        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(20, day);
        }
 
        String week = entity.getWeek();
        if (week != null) {
            stmt.bindString(21, week);
        }
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(22, month);
        }
 
        String shelf = entity.getShelf();
        if (shelf != null) {
            stmt.bindString(23, shelf);
        }
 
        String retentionrate = entity.getRetentionrate();
        if (retentionrate != null) {
            stmt.bindString(24, retentionrate);
        }
 
        String toplist = entity.getToplist();
        if (toplist != null) {
            stmt.bindString(25, toplist);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(26, score);
        }
 
        String scorenumber = entity.getScorenumber();
        if (scorenumber != null) {
            stmt.bindString(27, scorenumber);
        }
 
        String lastchaptertitle = entity.getLastchaptertitle();
        if (lastchaptertitle != null) {
            stmt.bindString(28, lastchaptertitle);
        }
        stmt.bindLong(29, entity.getViewuser());
 
        String toplist_code = entity.getToplist_code();
        if (toplist_code != null) {
            stmt.bindString(30, toplist_code);
        }
    }

    /**
     * Reads only the primary key, from the first of this entity's columns. offset is where those
     * columns begin in the cursor row; it is 0 unless other columns come before them.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity through the all-fields constructor, whose argument order must match the
     * column order. Each text column is tested with isNull so that a SQL NULL becomes a Java null.
     * id and viewuser are read directly as longs because their columns are NOT NULL.
     */
    @Override
    public BookDetailModel readEntity(Cursor cursor, int offset) {
        BookDetailModel entity = new BookDetailModel( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // author
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumb
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // updated
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // catename
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // allfree
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // chapterprice
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // hascopyright
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // vipchapeterstart
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // click
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // wordcount
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // press
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // contenttype
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // isserial
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // lastchapter
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // day
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // week
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // month
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // shelf
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // retentionrate
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // toplist
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // score
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // scorenumber
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // lastchaptertitle
            cursor.getLong(offset + 28), // viewuser
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29) // toplist_code
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the cursor row instead of creating a new
     * one. It uses the same offsets as the constructor-based readEntity, so the two methods must
     * change together.
     */
    @Override
    public void readEntity(Cursor cursor, BookDetailModel entity, int offset) {
        // offset + 0 is the _id column. Setting the id here ties the refreshed instance to the row
        // it was read from.
        entity.setId(cursor.getLong(offset + 0));
        entity.setBid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumb(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdated(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCatename(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAllfree(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setChapterprice(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHascopyright(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVipchapeterstart(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setClick(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWordcount(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPress(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setContenttype(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIsserial(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLastchapter(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDay(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setWeek(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setMonth(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setShelf(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setRetentionrate(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setToplist(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setScore(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setScorenumber(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setLastchaptertitle(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setViewuser(cursor.getLong(offset + 28));
        entity.setToplist_code(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
     }
    
    /**
     * Runs after an insert with the new row id. Storing that id in the entity lets later updates
     * and deletes of the same object find its row, and the same value is returned boxed as the
     * key.
     */
    @Override
    protected final Long updateKeyAfterInsert(BookDetailModel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key instead of a NullPointerException. Otherwise the primitive
     * id is boxed, so a non-null entity always has a non-null key, even when its id is still 0.
     */
    @Override
    public Long getKey(BookDetailModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Throws on every call instead of answering. The message ties this to the key being non-null,
     * which a primitive long id always is.
     */
    @Override
    public boolean hasKey(BookDetailModel entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returns the constant true, with no per-entity check. This is the flag the base class reads
     * to decide whether entity instances may be updated.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
