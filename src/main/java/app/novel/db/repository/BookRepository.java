/*
 * Writes the book through BookDao.update; save and update do the same insert-or-replace.
 */
package app.novel.db.repository;

import app.novel.db.dao.BookDao;
import app.novel.db.entity.Book;

/**
 * Stores the book being read.
 */
public class BookRepository {
    private final BookDao dao = new BookDao();

    public void save(Book book) {
        dao.update(book);
    }

    public void update(Book book) {
        dao.update(book);
    }
}
