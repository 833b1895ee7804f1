/*
 * Reads and writes Book rows in the book table of the shared database, one row per id. queryAll
 * copies every column of each row into a Book, ordered by sort_code. update writes every field
 * back and replaces any row with the same id. When the book has no id, update first gives it a new
 * one, so the passed object changes. Each BookDao fetches the database once, through DbManager.
 */
package app.novel.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.novel.DbManager;
import app.novel.db.entity.Book;
import app.novel.util.StringUtils;
import cyvato.caipuzuofa2.SApplicationController;

/**
 * The books of the shelf in the app's database.
 */
public class BookDao {
    private final SQLiteDatabase db;

    public BookDao() {
        db = DbManager.getDatabase(SApplicationController.getContext());
    }

    /**
     * All stored books in shelf order.
     */
    public ArrayList<Book> queryAll() {
        ArrayList<Book> books = new ArrayList<>();
        // BookAdapter.move numbers the books 1, 2, 3 in list order, and that numbering is the
        // order this sort returns.
        try (Cursor c = db.query("book", null, null, null, null, null, "sort_code")) {
            while (c.moveToNext()) {
                Book book = new Book();
                book.setId(c.getString(c.getColumnIndexOrThrow("id")));
                book.setName(c.getString(c.getColumnIndexOrThrow("name")));
                book.setAuthor(c.getString(c.getColumnIndexOrThrow("author")));
                book.setType(c.getString(c.getColumnIndexOrThrow("type")));
                book.setDesc(c.getString(c.getColumnIndexOrThrow("desc")));
                book.setImgUrl(c.getString(c.getColumnIndexOrThrow("img_url")));
                book.setChapterUrl(c.getString(c.getColumnIndexOrThrow("chapter_url")));
                book.setSource(c.getString(c.getColumnIndexOrThrow("source")));
                book.setSortCode(c.getInt(c.getColumnIndexOrThrow("sort_code")));
                book.setNoReadNum(c.getInt(c.getColumnIndexOrThrow("no_read_num")));
                book.setChapterTotalNum(c.getInt(c.getColumnIndexOrThrow("chapter_total_num")));
                book.setHisttoryChapterNum(c.getInt(c.getColumnIndexOrThrow("history_chapter_num")));
                book.setLastReadPosition(c.getInt(c.getColumnIndexOrThrow("last_read_position")));
                books.add(book);
            }
        }
        return books;
    }

    /**
     * Stores the book, replacing the row with its id; a book with no id gets a new one.
     */
    public void update(Book book) {
        // A blank id is replaced by a generated one written into the Book itself, so the caller
        // holds the row's key afterwards.
        if (StringUtils.isBlank(book.getId())) {
            book.setId(StringUtils.generateId(25));
        }
        ContentValues values = new ContentValues();
        values.put("id", book.getId());
        values.put("name", book.getName());
        values.put("author", book.getAuthor());
        values.put("type", book.getType());
        values.put("desc", book.getDesc());
        values.put("img_url", book.getImgUrl());
        values.put("chapter_url", book.getChapterUrl());
        values.put("source", book.getSource());
        values.put("sort_code", book.getSortCode());
        values.put("no_read_num", book.getNoReadNum());
        values.put("chapter_total_num", book.getChapterTotalNum());
        values.put("history_chapter_num", book.getHisttoryChapterNum());
        values.put("last_read_position", book.getLastReadPosition());
        // CONFLICT_REPLACE deletes the old row with this id and inserts the new one, so every
        // column comes from the Book, null fields included.
        db.insertWithOnConflict("book", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
