/*
 * Web view callbacks for KRQTJFragment that reach its state through static accessors. A one-shot
 * flag clears history, the header shows only for page types 0 and 1, a load error hides the web
 * view, and any SSL error cancels the load.
 */
package cyvato.caipuzuofa2;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public class FragmentWebViewClient extends KRQTJFragment.BaseWebViewClient {
    public final KRQTJFragment fragment;

    public FragmentWebViewClient(KRQTJFragment fragment) {
        // BaseWebViewClient is an inner class of KRQTJFragment, so its constructor needs the
        // enclosing instance through fragment.super().
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void doUpdateVisitedHistory(WebView webview, String url, boolean isReload) {
        super.doUpdateVisitedHistory(webview, url, isReload);
        // The flag is reset first so only the next update clears history. clearHistory keeps the
        // current entry, so the page just recorded becomes the only one.
        if (this.fragment.clearHistoryOnNextUpdate) {
            this.fragment.clearHistoryOnNextUpdate = false;
            KRQTJFragment.getWebView(this.fragment).clearHistory();
        }
    }

    @Override
    public void onPageFinished(WebView webview, String url) {
        if (KRQTJFragment.getPageType(this.fragment) == 0 || KRQTJFragment.getPageType(this.fragment) == 1) {
            KRQTJFragment.getViewHolder(this.fragment).headerView.setVisibility(View.VISIBLE);
        } else {
            KRQTJFragment.getViewHolder(this.fragment).headerView.setVisibility(View.GONE);
        }
        super.onPageFinished(webview, url);
    }

    @Override
    public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
        KRQTJFragment.getWebView(this.fragment).setVisibility(View.GONE);
    }

    @Override
    public void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror) {
        // Do not load pages whose certificate failed validation
        sslerrorhandler.cancel();
    }
}
