/*
 * Fetches a book's detail page through BookRepository.fetch. Each link under #chapters becomes a
 * Chapter that carries the book's id, the link text as its title and the absolute link address.
 * The list reaches the callback on the main thread.
 */
package app.core.repository;

import org.jsoup.nodes.Element;

import java.util.ArrayList;

import app.novel.callback.ResultCallback;
import app.novel.db.entity.Book;
import app.novel.db.entity.Chapter;

public class ChapterRepository {
    /**
     * The chapters (title and address) listed on the book's detail page.
     */
    public static void loadChapters(Book book, ResultCallback callback) {
        BookRepository.fetch(book.getChapterUrl(), callback, doc -> {
            ArrayList<Chapter> chapters = new ArrayList<>();
            for (Element a : doc.select("#chapters a")) {
                Chapter chapter = new Chapter();
                chapter.setBookId(book.getId());
                chapter.setTitle(a.text());
                chapter.setUrl(a.absUrl("href"));
                chapters.add(chapter);
            }
            return chapters;
        });
    }
}
