/*
 * Passes chapters to ChapterDao. save and update replace a row by id, insertAll keeps any stored
 * row so cached text survives, and delete removes a row by id.
 */
package app.novel.db.repository;

import java.util.List;

import app.novel.db.dao.ChapterDao;
import app.novel.db.entity.Chapter;

/**
 * Stores the chapters of the book being read.
 */
public class ChapterRepository {
    private final ChapterDao dao = new ChapterDao();

    public void save(Chapter chapter) {
        dao.saveChapter(chapter);
    }

    public void update(Chapter chapter) {
        dao.saveChapter(chapter);
    }

    public void insertAll(List<Chapter> chapters) {
        for (Chapter chapter : chapters) {
            dao.insertChapter(chapter);
        }
    }

    public void delete(Chapter chapter) {
        dao.deleteChapter(chapter);
    }
}
