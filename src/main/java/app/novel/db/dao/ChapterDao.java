package app.novel.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.novel.DbManager;
import app.novel.db.entity.Chapter;
import app.novel.util.StringUtils;
import cyvato.caipuzuofa2.SApplicationController;

/**
 * The chapters in the app's database, which also cache each chapter's text.
 */
public class ChapterDao {
    private final SQLiteDatabase db;

    public ChapterDao() {
        db = DbManager.getDatabase(SApplicationController.getContext());
    }

    /**
     * A book without an id has no chapters in the cache (they would be another such book's), so
     * its chapters are fetched.
     */
    public Chapter findChapter(String bookId, String title) {
        if (StringUtils.isEmpty(bookId)) {
            return null;
        }
        try (Cursor c = db.query("chapter", null, "book_id = ? AND title = ?",
                new String[]{bookId, String.valueOf(title)}, null, null, null, "1")) {
            if (!c.moveToFirst()) {
                return null;
            }
            Chapter chapter = new Chapter();
            chapter.setChapterId(c.getString(c.getColumnIndexOrThrow("chapter_id")));
            chapter.setBookId(c.getString(c.getColumnIndexOrThrow("book_id")));
            chapter.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
            chapter.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
            chapter.setContent(c.getString(c.getColumnIndexOrThrow("content")));
            return chapter;
        }
    }

    /**
     * Stores the chapter, replacing the row with its id.
     */
    public void saveChapter(Chapter chapter) {
        // The whole row is overwritten, so a chapter without content clears any cached text.
        db.insertWithOnConflict("chapter", null, values(chapter), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Stores the chapter unless a row with its id exists, so a cached text is kept.
     */
    public void insertChapter(Chapter chapter) {
        db.insertWithOnConflict("chapter", null, values(chapter), SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void deleteChapter(Chapter chapter) {
        // A null chapter id is sent as the text "null", so it removes no row whose id is null.
        db.delete("chapter", "chapter_id = ?", new String[]{String.valueOf(chapter.getChapterId())});
    }

    private static ContentValues values(Chapter chapter) {
        ContentValues values = new ContentValues();
        values.put("chapter_id", chapter.getChapterId());
        // A null book id is stored as empty, and findChapter turns empty ids away, so such
        // chapters are never found.
        values.put("book_id", chapter.getBookId() == null ? "" : chapter.getBookId());
        values.put("title", chapter.getTitle());
        values.put("url", chapter.getUrl());
        values.put("content", chapter.getContent());
        return values;
    }
}
