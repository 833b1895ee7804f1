package app.novel.loader;

import android.os.Handler;
import android.os.Looper;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import app.novel.callback.ResultCallback;
import cyvato.caipuzuofa2.SApplicationController;

/**
 * Fetches a chapter's text off the main thread: the `#content` of a novel-site chapter page, or
 * the whole page text for another address. The result comes back on the main thread.
 */
public class ContentLoader {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void load(String url, ResultCallback callback) {
        SApplicationController.getInstance().executeBackground(() -> {
            try {
                Document doc = Jsoup.connect(url).timeout(15000).get();
                Element content = doc.selectFirst("#content");
                String text = content != null ? content.wholeText() : doc.body().wholeText();
                mainHandler.post(() -> callback.onSuccess(text, 0));
            } catch (Exception e) {
                mainHandler.post(() -> callback.onError(e));
            }
        });
    }
}
