package com.garvaria.fanxing.model.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK_RECORD_BEAN".
*/
public class BookRecordBeanDao extends AbstractDao<BookRecordBean, String> {

    public static final String TABLENAME = "BOOK_RECORD_BEAN";

    /**
     * Properties of entity BookRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key. It is the book's bid, so saving a record for the same book replaces the
         * old one.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        /**
         * The int columns are NOT NULL, so every row has a value and reading them needs no isNull
         * check.
         */
        public final static Property CurrentChapter = new Property(1, int.class, "currentChapter", false, "CURRENT_CHAPTER");
        public final static Property TotalChapterCount = new Property(2, int.class, "totalChapterCount", false, "TOTAL_CHAPTER_COUNT");
    }


    public BookRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BookRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A TEXT key is not the rowid, so SQLite keeps its hidden rowid beside it and never
        // generates a bookId.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_RECORD_BEAN\" (" + //
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: bookId
                "\"CURRENT_CHAPTER\" INTEGER NOT NULL ," + // 1: currentChapter
                "\"TOTAL_CHAPTER_COUNT\" INTEGER NOT NULL );"); // 2: totalChapterCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity for an insert or update; must stay identical to the SQLiteStatement
     * overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BookRecordBean entity) {
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        // Left unbound when null, and the NOT NULL key then makes the insert fail.
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
        // Always bound, since an int cannot be null and the column is NOT NULL.
        stmt.bindLong(2, entity.getCurrentChapter());
        stmt.bindLong(3, entity.getTotalChapterCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookRecordBean entity) {
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
        stmt.bindLong(2, entity.getCurrentChapter());
        stmt.bindLong(3, entity.getTotalChapterCount());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Column 0 counts from offset, so a joined query can read this entity from a later slice
        // of the row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new entity from the row slice starting at offset; arguments follow the column
     * positions 0 to 2.
     */
    @Override
    public BookRecordBean readEntity(Cursor cursor, int offset) {
        BookRecordBean entity = new BookRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
            cursor.getInt(offset + 1), // currentChapter
            cursor.getInt(offset + 2) // totalChapterCount
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookRecordBean entity, int offset) {
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCurrentChapter(cursor.getInt(offset + 1));
        entity.setTotalChapterCount(cursor.getInt(offset + 2));
     }
    
    /**
     * The key is the bid the entity already carries, so the SQLite row id is not used.
     */
    @Override
    protected final String updateKeyAfterInsert(BookRecordBean entity, long rowId) {
        return entity.getBookId();
    }
    
    @Override
    public String getKey(BookRecordBean entity) {
        if(entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookRecordBean entity) {
        // Throws on a null entity, unlike getKey. A record without a bookId has no key, so it
        // cannot be updated or deleted as an entity.
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows a saved record to be updated, keyed by BOOK_ID.
        return true;
    }
    
}
