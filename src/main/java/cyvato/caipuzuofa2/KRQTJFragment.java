/*
 * Holds the web view, page type and header view as public fields; the static getters read them for
 * code outside the fragment.
 */
package cyvato.caipuzuofa2;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * Web page fragment served by FragmentWebViewClient. No screen hosts it.
 */
public class KRQTJFragment extends Fragment {
    public boolean clearHistoryOnNextUpdate;
    public WebView webView;
    public int pageType;
    public ViewHolder viewHolder;

    public static WebView getWebView(KRQTJFragment fragment) {
        return fragment.webView;
    }

    public static int getPageType(KRQTJFragment fragment) {
        return fragment.pageType;
    }

    public static ViewHolder getViewHolder(KRQTJFragment fragment) {
        return fragment.viewHolder;
    }

    public static class ViewHolder {
        public View headerView;
    }

    /**
     * An inner class, so each client needs an enclosing fragment to be created, as in fragment.new
     * BaseWebViewClient().
     */
    public class BaseWebViewClient extends WebViewClient {
    }
}
