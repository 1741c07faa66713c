package com.garvaria.fanxing.model.local;

import com.garvaria.fanxing.App;
import com.garvaria.fanxing.model.bean.BookRecordBean;
import com.garvaria.fanxing.model.bean.BookRecordBeanDao;
import com.garvaria.fanxing.model.bean.DaoMaster;
import com.garvaria.fanxing.utils.Constant;
import com.garvaria.fanxing.utils.FileUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Local storage of the app: downloaded chapter texts and crash logs as files, reading progress
 * in the greenDAO database.
 */
public class BookRepository {
    /**
     * A new name opens a fresh, empty database; records stored under the old name are not read.
     */
    private static final String DB_NAME = "fanxing.db";
    private static final String SUFFIX_TXT = ".txt";

    private final BookRecordBeanDao mBookRecordBeanDao;

    /**
     * The holder class creates the instance on the first call, and class initialisation makes that
     * thread-safe.
     */
    public static BookRepository getInstance() {
        return BookRepositoryHolder.INSTANCE;
    }

    /**
     * Opens the writable database on the thread that first calls getInstance.
     */
    private BookRepository() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(App.getContext(), DB_NAME);
        mBookRecordBeanDao = new DaoMaster(helper.getWritableDb()).newSession().getBookRecordBeanDao();
    }

    /**
     * Saves the text of one chapter to Constant.BOOK_CACHE_PATH/bookId/chapterTitle.txt,
     * replacing an earlier copy.
     */
    public void saveChapterInfo(String bookId, String chapterTitle, String body) {
        // append is false, so a second save of the same chapter overwrites the first.
        writeFile(getChapterFile(bookId, chapterTitle), body, false);
    }

    /**
     * Text saved by saveChapterInfo for this chapter, or null when it is not cached.
     */
    public String getChapterInfo(String bookId, String chapterTitle) {
        File file = getChapterFile(bookId, chapterTitle);
        // Null, not an empty string, marks an uncached chapter.
        if (!file.exists()) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            // Reads in chunks of 8192 chars until read returns -1 at the end of the file.
            char[] buffer = new char[8192];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                text.append(buffer, 0, count);
            }
        } catch (IOException e) {
            // A read failure gives null too, the same as a chapter that is not cached.
            e.printStackTrace();
            return null;
        }
        return text.toString();
    }

    /**
     * Appends text to FileUtils.getCachePath()/folder/name.txt.
     */
    public void saveCrashLog(String folder, String name, String text) {
        File file = new File(FileUtils.getCachePath() + File.separator + folder + File.separator + name + SUFFIX_TXT);
        // append is true, so logs saved under the same folder and name pile up in one file.
        writeFile(file, text, true);
    }

    /**
     * Inserts the record, or replaces the one stored for the same book.
     */
    public void saveBookRecord(BookRecordBean bean) {
        mBookRecordBeanDao.insertOrReplace(bean);
    }

    /**
     * The record of this book, or null when none is stored.
     */
    public BookRecordBean getBookRecord(String bid) {
        // bid is the primary key, so this finds the row that saveBookRecord replaced.
        return mBookRecordBeanDao.load(bid);
    }

    private File getChapterFile(String bookId, String chapterTitle) {
        // BOOK_CACHE_PATH is joined to bookId with no separator, so it must end in one. Book
        // "123", chapter "Ch 1" gives BOOK_CACHE_PATH + "123/Ch 1.txt".
        return new File(Constant.BOOK_CACHE_PATH + bookId + File.separator + chapterTitle + SUFFIX_TXT);
    }

    private void writeFile(File file, String text, boolean append) {
        // Creates the book's or log's folder on first write.
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // A write failure is only printed; the caller gets no sign of it.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, append))) {
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static class BookRepositoryHolder {
        static final BookRepository INSTANCE = new BookRepository();
    }
}
