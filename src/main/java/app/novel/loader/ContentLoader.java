package app.novel.loader;

import org.jsoup.nodes.Element;

import app.core.repository.BookRepository;
import app.novel.callback.ResultCallback;

/**
 * Fetches a chapter's text off the main thread: the `#content` of a novel-site chapter page, or
 * the whole page text for another address. The result comes back on the main thread.
 */
public class ContentLoader {

    /**
     * Runs the parse step on the fetched document and hands the text to callback.
     */
    public static void load(String url, ResultCallback callback) {
        BookRepository.fetch(url, callback, doc -> {
            Element content = doc.selectFirst("#content");
            // Pages with no #content element fall back to the whole body text, so any address
            // yields some text.
            return content != null ? content.wholeText() : doc.body().wholeText();
        });
    }
}
