package app.core.repository;

import android.os.Handler;
import android.os.Looper;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;

import app.data.model.KeyValue;
import app.novel.callback.ResultCallback;
import app.novel.db.entity.Book;
import cyvato.caipuzuofa2.SApplicationController;

/**
 * Reads the novel site's pages off the main thread; results come back on the main thread.
 */
public class BookRepository {
    /**
     * Bound to the main looper, so every callback runs on the UI thread, whatever thread fetched
     * the page.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface Parser {
        Object parse(Document doc);
    }

    /**
     * The page is fetched and parsed on a background thread. Either the result or the first
     * exception, including one thrown by the parser, reaches the callback once. flag is always 0.
     */
    public static void fetch(String url, ResultCallback callback, Parser parser) {
        SApplicationController.getInstance().executeBackground(() -> {
            try {
                // A 15000 ms limit on the request.
                Object result = parser.parse(Jsoup.connect(url).timeout(15000).get());
                mainHandler.post(() -> callback.onSuccess(result, 0));
            } catch (Exception e) {
                mainHandler.post(() -> callback.onError(e));
            }
        });
    }

    /**
     * The book types of the site's front page (url, the site's address): name as key, the type
     * page's path as value.
     */
    public static void fetchTypes(String url, ResultCallback callback) {
        // Adds a trailing slash to the address when it has none.
        fetch(url.endsWith("/") ? url : url + "/", callback, doc -> {
            ArrayList<KeyValue> types = new ArrayList<>();
            for (Element a : doc.select("#types a")) {
                KeyValue type = new KeyValue();
                type.setKey(a.text());
                // The href is stored as written in the page, not made absolute, unlike the book
                // links.
                type.setValue(a.attr("href"));
                types.add(type);
            }
            return types;
        });
    }

    /**
     * The books listed on a type or search page; each book's chapterUrl is its detail page.
     */
    public static void fetchBooks(String url, ResultCallback callback) {
        fetch(url, callback, doc -> {
            ArrayList<Book> books = new ArrayList<>();
            for (Element li : doc.select("#books li")) {
                // An li with no link throws here. That ends the parse, and the whole page is
                // reported through onError.
                Element a = li.selectFirst("a");
                Book book = new Book();
                book.setName(a.text());
                book.setAuthor(li.select(".author").text());
                // absUrl resolves the link against the page address and gives an empty string when
                // it cannot.
                book.setChapterUrl(a.absUrl("href"));
                books.add(book);
            }
            return books;
        });
    }

    /**
     * Fills the book's cover, type and description (and name, author) from its detail page.
     */
    public static void loadBookDetail(Book book, ResultCallback callback) {
        // Changes the passed book in place on the background thread and hands that same object to
        // onSuccess.
        fetch(book.getChapterUrl(), callback, doc -> {
            book.setName(doc.select("#info h1").text());
            book.setAuthor(doc.select("#info .author").text());
            book.setType(doc.select("#info .type").text());
            book.setDesc(doc.select("#intro").text());
            // The abs: prefix gives the cover as an absolute address, or an empty string when
            // there is no image.
            book.setImgUrl(doc.select("#info img").attr("abs:src"));
            return book;
        });
    }
}
